// Stand-in of the device API: the address book failed.
package javax.microedition.pim;

public class PIMException extends Exception {
}
