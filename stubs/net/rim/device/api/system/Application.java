// Stand-in of the device API: the running application.
package net.rim.device.api.system;

import java.util.Vector;

public class Application {
    static Application _app;
    protected final Vector _systemListeners = new Vector();
    final Vector _globalListeners = new Vector();

    protected Application() {
        _app = this;
    }

    public static Application getApplication() {
        return _app;
    }

    public void addSystemListener(SystemListener listener) {
        _systemListeners.addElement(listener);
    }

    public void addGlobalEventListener(GlobalEventListener listener) {
        _globalListeners.addElement(listener);
    }

    /** Called when the application comes to the foreground. */
    public void activate() {
    }

    /** The application's module: its class's simple name in lower case. */
    String moduleName() {
        String name = getClass().getName();
        return name.substring(name.lastIndexOf('.') + 1).toLowerCase();
    }
}
