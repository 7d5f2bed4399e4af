// Stand-in of the device API: hears a field's changes.
package net.rim.device.api.ui;

public interface FieldChangeListener {
    void fieldChanged(Field field, int context);
}
