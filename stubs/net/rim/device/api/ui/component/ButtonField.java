// Stand-in of the device API: a button, shown as [label].
package net.rim.device.api.ui.component;

import net.rim.device.api.ui.Field;

public class ButtonField extends Field {
    private final String _label;

    public ButtonField(String label) {
        _label = label;
    }

    public String toString() {
        return "[" + _label + "]";
    }
}
