// Stand-in of the device API: opens the address book, the device's one list of contacts.
package net.rim.blackberry.api.pim;

import net.rim.blackberry.api.pdap.BlackBerryContactList;

public class PIM extends javax.microedition.pim.PIM {
    public static PIM getInstance() {
        return new PIM();
    }

    public ContactList openPIMList(int type, int mode) throws PIMException {
        return new BlackBerryContactList();
    }
}
