// Stand-in of the device API: page content that a browser plug-in fills.
package net.rim.device.api.browser.field;

import java.net.MalformedURLException;
import java.net.URL;

import net.rim.device.api.browser.plugin.BrowserPageContext;
import net.rim.device.api.ui.Field;

public class BrowserContentBaseImpl implements BrowserContent {
    private final String _url;
    private Field _content;
    private String _title;

    public BrowserContentBaseImpl(String url, Field content, RenderingApplication application,
            RenderingOptions options, int flags) {
        _url = url;
        _content = content;
    }

    public void setContent(Field content) {
        _content = content;
    }

    public void setTitle(String title) {
        _title = title;
    }

    /** This browser asks the page context nothing. */
    public void setBrowserPageContext(BrowserPageContext context) {
    }

    /** The link, resolved against the page's URL. */
    public String resolveUrl(String href) {
        try {
            return new URL(new URL(_url), href).toString();
        } catch (MalformedURLException e) {
            return href;
        }
    }

    public String getTitle() {
        return _title;
    }

    public Field getDisplayableContent() {
        return _content;
    }
}
