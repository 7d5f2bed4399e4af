// Stand-in of the device API: the application that renders pages.
package net.rim.device.api.browser.field;

public interface RenderingApplication {
    int getHistoryPosition(BrowserContent content);
}
