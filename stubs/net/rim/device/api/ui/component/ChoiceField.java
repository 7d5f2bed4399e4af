// Stand-in of the device API: a labelled choice of one among several, shown as label and choice.
package net.rim.device.api.ui.component;

import net.rim.device.api.ui.Field;

public abstract class ChoiceField extends Field {
    private final String _label;
    private final Object[] _choices;
    private int _selected;

    ChoiceField(String label, Object[] choices, int initialIndex) {
        _label = label;
        _choices = choices;
        _selected = initialIndex;
    }

    public int getSize() {
        return _choices.length;
    }

    public int getSelectedIndex() {
        return _selected;
    }

    public void setSelectedIndex(int index) {
        _selected = index;
        notifyChange();
    }

    public String toString() {
        return _label + _choices[_selected];
    }
}
