// Stand-in of the device API: a rendering session with its options.
package net.rim.device.api.browser.field;

public class RenderingSession {
    private final RenderingOptions _options = new RenderingOptions();

    public RenderingOptions getRenderingOptions() {
        return _options;
    }
}
