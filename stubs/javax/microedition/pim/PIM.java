// Stand-in of the device API: opens the address book, the device's one list of contacts.
package javax.microedition.pim;

public abstract class PIM {
    public static final int CONTACT_LIST = 1;
    public static final int WRITE_ONLY = 2;
    public static final int READ_WRITE = 3;

    public static PIM getInstance() {
        return net.rim.blackberry.api.pim.PIM.getInstance();
    }

    public abstract ContactList openPIMList(int type, int mode) throws PIMException;
}
