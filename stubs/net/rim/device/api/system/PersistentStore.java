// Stand-in of the device API: the persistent store, in memory, or in the file that the system
// property device.store names, read at first use and written at each commit.
package net.rim.device.api.system;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Hashtable;

public final class PersistentStore {
    private static Hashtable _objects; // key -> PersistentObject
    private static Hashtable _committed; // key -> contents

    public static synchronized PersistentObject getPersistentObject(long key) {
        if (_objects == null) {
            _objects = new Hashtable();
            _committed = new Hashtable();
            String file = System.getProperty("device.store");
            if (file != null && new File(file).exists()) {
                try {
                    ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
                    _committed = (Hashtable) in.readObject();
                    in.close();
                } catch (Exception e) {
                    throw new RuntimeException("cannot read the store " + file + ": " + e);
                }
            }
        }
        Long k = new Long(key);
        PersistentObject po = (PersistentObject) _objects.get(k);
        if (po == null) {
            po = new PersistentObject(k, _committed.get(k));
            _objects.put(k, po);
        }
        return po;
    }

    static synchronized void commit(Long key, Object contents) {
        if (contents == null) {
            _committed.remove(key);
        } else {
            _committed.put(key, contents);
        }
        String file = System.getProperty("device.store");
        if (file != null) {
            try {
                // The whole table is serialized at each commit, so every value in it must be
                // Serializable or this throws; the device store instead requires Persistable
                // contents.
                ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
                out.writeObject(_committed);
                out.close();
            } catch (IOException e) {
                throw new RuntimeException("cannot write the store " + file + ": " + e);
            }
        }
    }
}
