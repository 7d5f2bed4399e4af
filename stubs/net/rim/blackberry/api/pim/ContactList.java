// Stand-in of the device API: the list of contacts.
package net.rim.blackberry.api.pim;

public interface ContactList extends javax.microedition.pim.ContactList {
    Contact createContact();

    void close() throws PIMException;
}
