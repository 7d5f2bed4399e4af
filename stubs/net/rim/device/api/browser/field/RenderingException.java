// Stand-in of the device API: a page could not be rendered.
package net.rim.device.api.browser.field;

public class RenderingException extends Exception {
    public RenderingException(String message) {
        super(message);
    }
}
