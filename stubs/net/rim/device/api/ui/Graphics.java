// Stand-in of the device API: drawing, which records the text drawn.
package net.rim.device.api.ui;

public class Graphics {
    private final StringBuffer _text = new StringBuffer();

    public static int getScreenWidth() {
        return 320;
    }

    public void drawText(String text, int x, int y, int flags, int width) {
        _text.append(text);
    }

    /** The text drawn so far. */
    public String toString() {
        return _text.toString();
    }
}
