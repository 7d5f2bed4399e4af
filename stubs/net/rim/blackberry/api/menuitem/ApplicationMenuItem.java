// Stand-in of the device API: a menu item that an application adds to another's screens.
package net.rim.blackberry.api.menuitem;

public abstract class ApplicationMenuItem {
    public ApplicationMenuItem(int order) {
    }

    public abstract Object run(Object context);

    public abstract String toString();
}
