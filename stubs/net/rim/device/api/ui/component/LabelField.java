// Stand-in of the device API: a line of text; the style bits are ignored.
package net.rim.device.api.ui.component;

import net.rim.device.api.ui.Field;

public class LabelField extends Field {
    private final Object _text;

    public LabelField(Object text) {
        _text = text;
    }

    public LabelField(Object text, long style) {
        _text = text;
    }

    public String toString() {
        return String.valueOf(_text);
    }
}
