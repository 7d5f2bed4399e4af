// Stand-in of the device API: describes an application module.
package net.rim.device.api.system;

public final class ApplicationDescriptor {
    private final String _module;

    ApplicationDescriptor(String module) {
        _module = module;
    }

    /** A copy of the original's descriptor under another name; the module stays the original's. */
    public ApplicationDescriptor(ApplicationDescriptor original, String name, String[] args, Object icon,
            int position, String nameResourceBundle, int nameResourceId, int flags) {
        _module = original._module;
    }

    public String getModuleName() {
        return _module;
    }
}
