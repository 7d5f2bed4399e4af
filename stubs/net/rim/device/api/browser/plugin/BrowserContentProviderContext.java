// Stand-in of the device API: what a browser plug-in is given to render a page.
package net.rim.device.api.browser.plugin;

import javax.microedition.io.HttpConnection;

import net.rim.device.api.browser.field.RenderingApplication;
import net.rim.device.api.browser.field.RenderingSession;

public class BrowserContentProviderContext {
    private final HttpConnection _connection;
    private final RenderingApplication _application;
    private final RenderingSession _session = new RenderingSession();

    BrowserContentProviderContext(HttpConnection connection, RenderingApplication application) {
        _connection = connection;
        _application = application;
    }

    public HttpConnection getHttpConnection() {
        return _connection;
    }

    public RenderingApplication getRenderingApplication() {
        return _application;
    }

    public RenderingSession getRenderingSession() {
        return _session;
    }

    /**
     * Always 0 here, rather than the flags the browser passes to its plug-in.
     */
    public int getFlags() {
        return 0;
    }
}
