// Stand-in of the device API: a field on a screen; it shows itself as its toString.
package net.rim.device.api.ui;

public abstract class Field {
    Manager _manager;
    private FieldChangeListener _changeListener;

    public void setChangeListener(FieldChangeListener listener) {
        _changeListener = listener;
    }

    /** Tells the change listener, if there is one, that this field changed. */
    protected void notifyChange() {
        if (_changeListener != null) {
            _changeListener.fieldChanged(this, 0);
        }
    }

    /** Focuses this field on the screen that holds it. */
    public void setFocus() {
        Manager manager = _manager;
        while (manager != null && !(manager instanceof Screen)) {
            manager = manager._manager;
        }
        if (manager != null) {
            ((Screen) manager)._focus = this;
        }
    }

    /** Nothing on this device sets a cookie on a field. */
    public Object getCookie() {
        return null;
    }

    /** No field on this device adds context items. */
    public ContextMenu getContextMenu() {
        return new ContextMenu();
    }

    /** A key given to this field; true when the field used it. */
    protected boolean keyChar(char key, int status, int time) {
        return false;
    }
}
