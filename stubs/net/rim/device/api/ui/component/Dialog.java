// Stand-in of the device API: dialogs, printed, with their answers read from the console.
package net.rim.device.api.ui.component;

import net.rim.device.api.system.Console;

public final class Dialog {
    public static void alert(String message) {
        System.out.println("[alert] " + message);
    }

    /** A yes/no question: 4 for yes, -1 otherwise. */
    public static int ask(int type, String message) {
        System.out.println("[ask] " + message + " (yes/no)");
        return "yes".equals(Console.readLine()) ? 4 : -1;
    }

    /** The number of the choice read, or -1. */
    public static int ask(String message, Object[] choices, int defaultChoice) {
        return Console.choose("[ask] " + message, choices);
    }
}
