// Stand-in of the device API: a field that holds other fields, in the order added.
package net.rim.device.api.ui;

import java.util.Vector;

public class Manager extends Field {
    final Vector _fields = new Vector();

    public void add(Field field) {
        field._manager = this;
        _fields.addElement(field);
    }

    public int getFieldCount() {
        return _fields.size();
    }

    public Field getField(int index) {
        return (Field) _fields.elementAt(index);
    }
}
