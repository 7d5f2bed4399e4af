// Stand-in of the device API: what the browser shows for a page.
package net.rim.device.api.browser.field;

import net.rim.device.api.ui.Field;

public interface BrowserContent {
    String getTitle();

    Field getDisplayableContent();
}
