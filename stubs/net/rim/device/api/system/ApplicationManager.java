// Stand-in of the device API: the application manager, which knows only the running application.
package net.rim.device.api.system;

public final class ApplicationManager {
    private static final ApplicationManager _manager = new ApplicationManager();

    public static ApplicationManager getApplicationManager() {
        return _manager;
    }

    public ApplicationDescriptor[] getVisibleApplications() {
        return new ApplicationDescriptor[] { new ApplicationDescriptor(Application._app.moduleName()) };
    }

    /** Brings the application to the foreground, which activates it. */
    public void runApplication(ApplicationDescriptor descriptor, boolean grabForeground)
            throws ApplicationManagerException {
        if (grabForeground) {
            System.out.println("[device] " + descriptor.getModuleName() + " to foreground");
            Application._app.activate();
        }
    }

    /** Starting the running application's module brings it to the foreground. */
    public void runApplication(ApplicationDescriptor descriptor) throws ApplicationManagerException {
        runApplication(descriptor, true);
    }

    /** Delivers the event at once to each global event listener of the application. */
    public void postGlobalEvent(long guid, int data0, int data1, Object object0, Object object1) {
        for (int i = 0; i < Application._app._globalListeners.size(); i++) {
            ((GlobalEventListener) Application._app._globalListeners.elementAt(i))
                    .eventOccurred(guid, data0, data1, object0, object1);
        }
    }
}
