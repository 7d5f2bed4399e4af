// Stand-in of the device API: the list of contacts.
package javax.microedition.pim;

public interface ContactList {
    Contact createContact();

    void close() throws PIMException;
}
