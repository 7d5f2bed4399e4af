// Stand-in of the device API: a choice among objects, shown by their text.
package net.rim.device.api.ui.component;

public class ObjectChoiceField extends ChoiceField {
    public ObjectChoiceField(String label, Object[] choices, int initialIndex) {
        super(label, choices, initialIndex);
    }
}
