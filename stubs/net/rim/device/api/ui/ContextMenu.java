// Stand-in of the device API: the items that a field adds to its screen's menu.
package net.rim.device.api.ui;

import net.rim.device.api.ui.component.Menu;

public class ContextMenu extends Menu {
    public boolean isEmpty() {
        return getSize() == 0;
    }
}
