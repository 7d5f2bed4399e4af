// Stand-in of the device API: the code modules, of which only the running application's is installed.
package net.rim.device.api.system;

public final class CodeModuleManager {
    /** Positive only for the running application's module. */
    public static int getModuleHandle(String name) {
        return name.equals(Application._app.moduleName()) ? 1 : 0;
    }

    public static ApplicationDescriptor[] getApplicationDescriptors(int handle) {
        return handle == 1 ? ApplicationManager.getApplicationManager().getVisibleApplications() : null;
    }
}
