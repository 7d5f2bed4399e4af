// Stand-in of the device API: orders two objects.
package net.rim.device.api.util;

public interface Comparator {
    int compare(Object o1, Object o2);
}
