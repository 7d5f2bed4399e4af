// Stand-in of the device API: the browser.
package net.rim.blackberry.api.browser;

public final class Browser {
    public static BrowserSession getDefaultSession() {
        return new BrowserSession();
    }
}
