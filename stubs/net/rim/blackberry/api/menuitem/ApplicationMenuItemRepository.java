// Stand-in of the device API: keeps the menu items that applications add to the address book.
package net.rim.blackberry.api.menuitem;

import java.util.Vector;

public final class ApplicationMenuItemRepository {
    private static final ApplicationMenuItemRepository _repository = new ApplicationMenuItemRepository();
    private final Vector _items = new Vector();

    public static ApplicationMenuItemRepository getInstance() {
        return _repository;
    }

    /** The address book offers the item on its screens; an item added under several ids is one item. */
    public void addMenuItem(long id, ApplicationMenuItem item) {
        if (!_items.contains(item)) {
            _items.addElement(item);
            System.out.println("[address book] menu item " + item);
        }
    }

    /** The address book runs its menu items on a contact. */
    public void runOn(Object contact) {
        for (int i = 0; i < _items.size(); i++) {
            ((ApplicationMenuItem) _items.elementAt(i)).run(contact);
        }
    }
}
