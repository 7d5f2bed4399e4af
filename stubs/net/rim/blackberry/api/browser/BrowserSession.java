// Stand-in of the device API: a browser session, which prints the pages it is asked to show.
package net.rim.blackberry.api.browser;

public final class BrowserSession {
    BrowserSession() {
    }

    public void displayPage(String url) {
        System.out.println("[browser] " + url);
    }
}
