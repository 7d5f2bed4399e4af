// Stand-in of the device API: an address book entry.
package net.rim.blackberry.api.pim;

public interface PIMItem extends javax.microedition.pim.PIMItem {
}
