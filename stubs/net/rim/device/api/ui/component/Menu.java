// Stand-in of the device API: a menu; shown, it prints its items numbered and runs the one read.
package net.rim.device.api.ui.component;

import java.util.Vector;

import net.rim.device.api.system.Console;
import net.rim.device.api.ui.ContextMenu;
import net.rim.device.api.ui.MenuItem;

public class Menu {
    private final Vector _items = new Vector();
    private int _selected = -1;

    public void add(MenuItem item) {
        _items.addElement(item);
    }

    public void add(ContextMenu contextMenu) {
        for (int i = 0; i < contextMenu.getSize(); i++) {
            add(contextMenu.getItem(i));
        }
    }

    /** Separators are not shown on this device. */
    public void addSeparator() {
    }

    public int getSize() {
        return _items.size();
    }

    public MenuItem getItem(int index) {
        return (MenuItem) _items.elementAt(index);
    }

    public void show() {
        _selected = Console.choose("[menu]", items());
        if (_selected >= 0) {
            getItem(_selected).run();
        }
    }

    /** The item chosen when the menu was last shown, or null. */
    public Object getSelectedCookie() {
        return _selected < 0 ? null : getItem(_selected);
    }

    public int getSelectedId() {
        return _selected;
    }

    public String toString() {
        return Console.numbered("[menu]", items());
    }

    private Object[] items() {
        Object[] items = new Object[_items.size()];
        _items.copyInto(items);
        return items;
    }
}
