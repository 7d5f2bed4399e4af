// Stand-in of the device API: a line between fields.
package net.rim.device.api.ui.component;

import net.rim.device.api.ui.Field;

public class SeparatorField extends Field {
    public String toString() {
        return "----";
    }
}
