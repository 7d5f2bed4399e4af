// Stand-in of the device API: a growable list, kept in the JDK's Vector.
package net.rim.device.api.collection.util;

import java.util.Vector;

import net.rim.device.api.util.Comparator;

public class BigVector extends Vector {
    public BigVector() {
    }

    public BigVector(int initialCapacity) {
        super(initialCapacity);
    }

    public void removeAll() {
        removeAllElements();
    }

    public void sort(final Comparator comparator) {
        super.sort((o1, o2) -> comparator.compare(o1, o2));
    }
}
