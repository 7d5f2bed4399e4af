// Stand-in of the device API: fields one below the other; the style bits are ignored.
package net.rim.device.api.ui.container;

import net.rim.device.api.ui.Manager;

public class VerticalFieldManager extends Manager {
    public VerticalFieldManager(long style) {
    }
}
