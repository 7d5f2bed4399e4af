// Stand-in of the device API: an application with a stack of screens, and the console that runs it.
package net.rim.device.api.ui;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Vector;

import net.rim.blackberry.api.menuitem.ApplicationMenuItemRepository;
import net.rim.blackberry.api.pdap.BlackBerryContactList;
import net.rim.device.api.browser.plugin.BrowserContentProviderRegistry;
import net.rim.device.api.system.Application;
import net.rim.device.api.system.Console;
import net.rim.device.api.system.SystemListener;
import net.rim.device.api.ui.component.ChoiceField;
import net.rim.device.api.ui.component.ListField;
import net.rim.device.api.ui.component.Menu;

public class UiApplication extends Application {
    private static final String USAGE = "commands: focus N | type TEXT | enter | esc | backspace | click | select N"
            + " | menu | menu N | contacts | contact N | browse URL TYPE FILE | power | quit";
    private final Vector _screens = new Vector();

    public static UiApplication getUiApplication() {
        return (UiApplication) getApplication();
    }

    public void pushScreen(Screen screen) {
        _screens.addElement(screen);
    }

    public void popScreen(Screen screen) {
        _screens.removeElement(screen);
    }

    /** Pops the top screen. */
    public void popScreen() {
        _screens.removeElement(getActiveScreen());
    }

    public Screen getActiveScreen() {
        return _screens.isEmpty() ? null : (Screen) _screens.lastElement();
    }

    /**
     * Activates the application, then runs the commands of standard input, one a line, printing the
     * active screen before each, until quit, the end of input or the last screen is popped.
     */
    public void enterEventDispatcher() {
        activate();
        // Returning here differs from the device, whose event dispatcher keeps the calling thread
        // for as long as the application runs and does not hand control back to the caller.
        while (!_screens.isEmpty()) {
            System.out.println(getActiveScreen());
            String line = Console.readLine();
            if (line == null || line.equals("quit")) {
                return;
            }
            if (!command(getActiveScreen(), line)) {
                System.out.println(USAGE);
            }
        }
    }

    /** Runs one console command on the active screen; false when it is not one. */
    private boolean command(Screen screen, String line) {
        int space = line.indexOf(' ');
        String verb = space < 0 ? line : line.substring(0, space);
        String arg = space < 0 ? "" : line.substring(space + 1);
        int n = -1;
        try {
            n = Integer.parseInt(arg);
        } catch (NumberFormatException e) {
            // not a number: only the commands that take text or nothing go on
        }
        if (verb.equals("type")) {
            for (int i = 0; i < arg.length(); i++) {
                screen.key(arg.charAt(i));
            }
        } else if (line.equals("enter") || line.equals("esc") || line.equals("backspace")) {
            screen.key(line.equals("enter") ? '\n' : line.equals("esc") ? '\u001b' : '\b');
        } else if (line.equals("click")) {
            screen.click();
        } else if (verb.equals("focus") && n >= 0 && n < screen.getFieldCount()) {
            screen.getField(n).setFocus();
        } else if (verb.equals("select") && screen._focus instanceof ChoiceField && n >= 0
                && n < ((ChoiceField) screen._focus).getSize()) {
            ((ChoiceField) screen._focus).setSelectedIndex(n);
        } else if (verb.equals("select") && screen._focus instanceof ListField && n >= 0
                && n < ((ListField) screen._focus).getSize()) {
            ((ListField) screen._focus).setSelectedIndex(n);
        } else if (verb.equals("menu")) {
            Menu menu = new Menu();
            screen.makeMenu(menu, 0);
            if (arg.length() == 0) {
                System.out.println(menu);
            } else if (n >= 0 && n < menu.getSize()) {
                menu.getItem(n).run();
            } else {
                return false;
            }
        } else if (line.equals("contacts")) {
            System.out.println(Console.numbered("[address book]", BlackBerryContactList.contacts()));
        } else if (verb.equals("contact") && n >= 0 && n < BlackBerryContactList.contacts().length) {
            ApplicationMenuItemRepository.getInstance().runOn(BlackBerryContactList.contacts()[n]);
        } else if (verb.equals("browse") && arg.split(" ").length == 3) {
            String[] page = arg.split(" ");
            try {
                BrowserContentProviderRegistry.getInstance().receive(page[0], page[1],
                        Files.readAllBytes(Paths.get(page[2])));
            } catch (IOException e) {
                System.out.println("[browser] " + e);
            }
        } else if (line.equals("power")) {
            for (int i = 0; i < _systemListeners.size(); i++) {
                ((SystemListener) _systemListeners.elementAt(i)).powerOff();
            }
            for (int i = 0; i < _systemListeners.size(); i++) {
                ((SystemListener) _systemListeners.elementAt(i)).powerUp();
            }
        } else {
            return false;
        }
        return true;
    }
}
