// Stand-in of the device API: a browser plug-in, which renders the content types it accepts.
package net.rim.device.api.browser.plugin;

import net.rim.device.api.browser.field.BrowserContent;
import net.rim.device.api.browser.field.RenderingException;
import net.rim.device.api.browser.field.RenderingOptions;

public abstract class BrowserContentProvider {
    public abstract String[] getAccept(RenderingOptions context);

    public abstract String[] getSupportedMimeTypes();

    public abstract BrowserContent getBrowserContent(BrowserContentProviderContext context) throws RenderingException;
}
