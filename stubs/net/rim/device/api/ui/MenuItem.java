// Stand-in of the device API: an item of a menu.
package net.rim.device.api.ui;

public abstract class MenuItem implements Runnable {
    private final String _text;
    private final int _priority;

    public MenuItem(String text, int ordinal, int priority) {
        _text = text;
        _priority = priority;
    }

    public int getPriority() {
        return _priority;
    }

    public String toString() {
        return _text;
    }
}
