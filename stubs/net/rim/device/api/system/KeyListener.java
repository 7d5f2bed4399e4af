// Stand-in of the device API: hears the keys of a screen.
package net.rim.device.api.system;

public interface KeyListener {
    boolean keyChar(char key, int status, int time);

    boolean keyDown(int keycode, int time);

    boolean keyRepeat(int keycode, int time);

    boolean keyStatus(int keycode, int time);

    boolean keyUp(int keycode, int time);
}
