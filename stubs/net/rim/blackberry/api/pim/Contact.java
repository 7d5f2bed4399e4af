// Stand-in of the device API: a contact, with its values kept per field in the order added.
package net.rim.blackberry.api.pim;

import java.util.Vector;

import net.rim.blackberry.api.pdap.BlackBerryContactList;

public class Contact implements javax.microedition.pim.Contact, PIMItem {
    private final Vector _values = new Vector(); // { Integer field, value } in the order added

    public int countValues(int field) {
        int count = 0;
        for (int i = 0; i < _values.size(); i++) {
            if (((Object[]) _values.elementAt(i))[0].equals(new Integer(field))) {
                count++;
            }
        }
        return count;
    }

    private Object value(int field, int index) {
        for (int i = 0; i < _values.size(); i++) {
            Object[] value = (Object[]) _values.elementAt(i);
            if (value[0].equals(new Integer(field)) && index-- == 0) {
                return value[1];
            }
        }
        throw new IndexOutOfBoundsException("no such value of field " + field);
    }

    public String getString(int field, int index) {
        return (String) value(field, index);
    }

    public String[] getStringArray(int field, int index) {
        return (String[]) value(field, index);
    }

    /**
     * The attributes are dropped and the field is not checked, whereas JSR 75 keeps attributes per
     * value and throws IllegalArgumentException for an invalid field.
     */
    public void addString(int field, int attributes, String value) {
        _values.addElement(new Object[] { new Integer(field), value });
    }

    public void addStringArray(int field, int attributes, String[] value) {
        _values.addElement(new Object[] { new Integer(field), value });
    }

    /** Adds the contact to the address book. */
    public void commit() throws PIMException {
        // Only adds the contact to an in-memory list, where the device API stores it persistently.
        BlackBerryContactList.add(this);
    }

    /** Its values, an array's parts joined with commas, separated by semicolons. */
    public String toString() {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < _values.size(); i++) {
            Object value = ((Object[]) _values.elementAt(i))[1];
            if (i > 0) {
                text.append("; ");
            }
            if (value instanceof String[]) {
                String[] parts = (String[]) value;
                String separator = "";
                for (int p = 0; p < parts.length; p++) {
                    if (parts[p] != null) {
                        text.append(separator).append(parts[p]);
                        separator = ",";
                    }
                }
            } else {
                text.append(value);
            }
        }
        return text.toString();
    }
}
