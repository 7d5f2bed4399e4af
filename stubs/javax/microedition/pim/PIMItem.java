// Stand-in of the device API: an address book entry, with values kept per field in the order added.
package javax.microedition.pim;

public interface PIMItem {
    int ATTR_NONE = 0;

    int countValues(int field);

    String getString(int field, int index);

    String[] getStringArray(int field, int index);

    void addString(int field, int attributes, String value);

    void addStringArray(int field, int attributes, String[] value);

    void commit() throws PIMException;
}
