// Stand-in device: the console through which a person uses it; not part of the device API.
package net.rim.device.api.system;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public final class Console {
    private static BufferedReader _in;

    /** The next line of standard input, or null at its end. */
    public static String readLine() {
        try {
            if (_in == null) {
                _in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
            }
            return _in.readLine();
        } catch (IOException e) {
            return null;
        }
    }

    /** The heading, then the items numbered from 0, a line each. */
    public static String numbered(String heading, Object[] items) {
        StringBuffer text = new StringBuffer(heading);
        for (int i = 0; i < items.length; i++) {
            text.append("\n  ").append(i).append("  ").append(items[i]);
        }
        return text.toString();
    }

    /** Prints the items and reads the number of one; blank, not a number or out of range: -1. */
    public static int choose(String heading, Object[] items) {
        System.out.println(numbered(heading, items));
        try {
            int n = Integer.parseInt(readLine().trim());
            return n >= 0 && n < items.length ? n : -1;
        } catch (RuntimeException e) { // end of input or not a number
            return -1;
        }
    }
}
