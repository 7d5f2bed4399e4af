// Stand-in of the device API: one entry of the persistent store.
package net.rim.device.api.system;

public final class PersistentObject {
    private final Long _key;
    private Object _contents;

    PersistentObject(Long key, Object contents) {
        _key = key;
        _contents = contents;
    }

    public Object getContents() {
        return _contents;
    }

    public void setContents(Object contents) {
        _contents = contents;
    }

    public void commit() {
        PersistentStore.commit(_key, _contents);
    }
}
