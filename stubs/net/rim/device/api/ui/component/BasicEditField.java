// Stand-in of the device API: a labelled text that keys edit; the style bits are ignored.
package net.rim.device.api.ui.component;

import net.rim.device.api.ui.Field;

public class BasicEditField extends Field {
    private final String _label;
    private final int _maxChars;
    private String _text;

    public BasicEditField(String label, String initialValue) {
        this(label, initialValue, Integer.MAX_VALUE, 0);
    }

    public BasicEditField(String label, String initialValue, int maxChars, long style) {
        _label = label;
        _text = initialValue;
        _maxChars = maxChars;
    }

    public String getText() {
        return _text;
    }

    public void setText(String text) {
        _text = text;
        notifyChange();
    }

    /** A printable character is appended, up to the maximum length; backspace drops the last. */
    protected boolean keyChar(char key, int status, int time) {
        if (key == '\b' && _text.length() > 0) {
            setText(_text.substring(0, _text.length() - 1));
        } else if (key >= ' ' && _text.length() < _maxChars) {
            setText(_text + key);
        } else {
            return false;
        }
        return true;
    }

    public String toString() {
        return _label + _text;
    }
}
