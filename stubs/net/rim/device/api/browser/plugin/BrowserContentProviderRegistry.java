// Stand-in of the device API: the browser's plug-ins, and the browser receiving a page.
package net.rim.device.api.browser.plugin;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import javax.microedition.io.HttpConnection;

import net.rim.device.api.browser.field.BrowserContent;
import net.rim.device.api.browser.field.RenderingApplication;
import net.rim.device.api.browser.field.RenderingException;
import net.rim.device.api.browser.field.RenderingOptions;
import net.rim.device.api.ui.Manager;

public final class BrowserContentProviderRegistry implements RenderingApplication {
    private static final BrowserContentProviderRegistry _registry = new BrowserContentProviderRegistry();
    private final Vector _providers = new Vector();
    private final RenderingOptions _options = new RenderingOptions();
    private int _pages;

    public static BrowserContentProviderRegistry getInstance() {
        return _registry;
    }

    public void register(BrowserContentProvider provider) {
        _providers.addElement(provider);
        String[] types = provider.getAccept(_options);
        for (int i = 0; i < types.length; i++) {
            System.out.println("[browser] plug-in for " + types[i]);
        }
    }

    /** The number of pages shown so far. */
    public int getHistoryPosition(BrowserContent content) {
        return _pages;
    }

    /**
     * The browser receives a page: the first plug-in that accepts its type renders it, and the
     * result's title and fields are printed.
     */
    public void receive(final String url, String type, final byte[] page) throws MalformedURLException {
        final URL parsed = new URL(url);
        _pages++;
        for (int i = 0; i < _providers.size(); i++) {
            BrowserContentProvider provider = (BrowserContentProvider) _providers.elementAt(i);
            if (!java.util.Arrays.asList(provider.getAccept(_options)).contains(type)) {
                continue;
            }
            // A connection served from the given bytes in memory, answering only its URL, host and
            // input stream; on the device the plug-in gets the browser's real HTTP connection,
            // with its headers and response code.
            HttpConnection connection = new HttpConnection() {
                public String getURL() {
                    return url;
                }

                public String getHost() {
                    return parsed.getHost();
                }

                public InputStream openInputStream() {
                    return new ByteArrayInputStream(page);
                }
            };
            try {
                BrowserContent content = provider.getBrowserContent(new BrowserContentProviderContext(connection, this));
                StringBuffer text = new StringBuffer("[browser] ").append(content.getTitle());
                Manager fields = (Manager) content.getDisplayableContent();
                for (int f = 0; f < fields.getFieldCount(); f++) {
                    text.append("\n  ").append(fields.getField(f));
                }
                System.out.println(text);
            } catch (RenderingException e) {
                System.out.println("[browser] " + e.getMessage());
            }
            return;
        }
        System.out.println("[browser] " + url + " (" + type + ")");
    }
}
