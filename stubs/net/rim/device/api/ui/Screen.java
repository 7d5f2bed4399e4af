// Stand-in of the device API: a screen of fields with one focused field, its listeners and its menu.
package net.rim.device.api.ui;

import java.util.Vector;

import net.rim.device.api.system.KeyListener;
import net.rim.device.api.system.TrackwheelListener;
import net.rim.device.api.ui.component.Menu;

public abstract class Screen extends Manager {
    Field _focus;
    private Field _title;
    private final Vector _keyListeners = new Vector();
    private final Vector _trackwheelListeners = new Vector();

    public void add(Field field) {
        super.add(field);
        if (_focus == null) {
            _focus = field;
        }
    }

    public void setTitle(Field title) {
        _title = title;
    }

    public Field getFieldWithFocus() {
        return _focus;
    }

    public Field getLeafFieldWithFocus() {
        return _focus;
    }

    public void setFocus(Field field, int x, int y, int width, int height) {
        field.setFocus();
    }

    public void addKeyListener(KeyListener listener) {
        _keyListeners.addElement(listener);
    }

    public void addTrackwheelListener(TrackwheelListener listener) {
        _trackwheelListeners.addElement(listener);
    }

    /** Closes the screen. */
    public boolean onClose() {
        UiApplication.getUiApplication().popScreen(this);
        return true;
    }

    /** Escape closes the screen; any other key goes to the focused field. */
    protected boolean keyChar(char key, int status, int time) {
        if (key == '\u001b') {
            return onClose();
        }
        return _focus != null && _focus.keyChar(key, status, time);
    }

    protected void makeMenu(Menu menu, int instance) {
    }

    /** A key: first to the key listeners in the order added, then, if none used it, to keyChar. */
    void key(char key) {
        for (int i = 0; i < _keyListeners.size(); i++) {
            if (((KeyListener) _keyListeners.elementAt(i)).keyChar(key, 0, 0)) {
                return;
            }
        }
        keyChar(key, 0, 0);
    }

    /** A trackwheel click: to the trackwheel listeners; if none used it, the menu is shown. */
    void click() {
        for (int i = 0; i < _trackwheelListeners.size(); i++) {
            if (((TrackwheelListener) _trackwheelListeners.elementAt(i)).trackwheelClick(0, 0)) {
                return;
            }
        }
        Menu menu = new Menu();
        makeMenu(menu, 0);
        menu.show();
    }

    /** The title, then each field numbered, the focused one marked. */
    public String toString() {
        StringBuffer text = new StringBuffer("== ").append(_title == null ? "" : _title.toString()).append(" ==");
        for (int i = 0; i < _fields.size(); i++) {
            String number = (_fields.elementAt(i) == _focus ? ">" : "") + i;
            text.append('\n').append(number.length() < 2 ? " " : "").append(number).append("  ")
                    .append(_fields.elementAt(i));
        }
        return text.toString();
    }
}
