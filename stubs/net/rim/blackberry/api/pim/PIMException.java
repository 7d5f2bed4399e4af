// Stand-in of the device API: the address book failed.
package net.rim.blackberry.api.pim;

public class PIMException extends javax.microedition.pim.PIMException {
}
