// Stand-in of the device API: a contact; an address is a String[7] (2 street, 3 city, 4 state, 5 zip).
package javax.microedition.pim;

public interface Contact extends PIMItem {
    int ADDR = 100;
    int EMAIL = 103;
    int NAME = 106;
    int TEL = 115;
    int ATTR_HOME = 8;
    int ATTR_WORK = 512;
    int NAME_FAMILY = 0;
    int NAME_GIVEN = 1;
}
