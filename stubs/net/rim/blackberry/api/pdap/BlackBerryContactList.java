// Stand-in of the device API: the address book, the device's one list of contacts.
package net.rim.blackberry.api.pdap;

import java.util.Vector;

import net.rim.blackberry.api.pim.Contact;
import net.rim.blackberry.api.pim.ContactList;
import net.rim.device.api.system.Console;

public class BlackBerryContactList implements ContactList {
    private static final Vector _contacts = new Vector();

    /** A new contact, which its commit adds to the list. */
    public Contact createContact() {
        return new Contact();
    }

    /** The stand-in holds nothing open, so closing releases nothing. */
    public void close() {
    }

    /** Prints the contacts numbered and returns the one read, or null. */
    public Contact choose(Object filter, int type, boolean allowMultiple) {
        int n = Console.choose("[address book] choose a contact", contacts());
        return n < 0 ? null : (Contact) _contacts.elementAt(n);
    }

    public static void add(Contact contact) {
        if (!_contacts.contains(contact)) {
            _contacts.addElement(contact);
        }
    }

    /** The contacts, in the order added. */
    public static Object[] contacts() {
        Object[] contacts = new Object[_contacts.size()];
        _contacts.copyInto(contacts);
        return contacts;
    }
}
