// Stand-in of the device API: marks what may be kept in the persistent store.
package net.rim.device.api.util;

public interface Persistable extends java.io.Serializable {
}
