// Stand-in of the device API: starts the device's own applications; here the phone, which prints.
package net.rim.blackberry.api.invoke;

public final class Invoke {
    public static void invokeApplication(int application, PhoneArguments arguments) {
        System.out.println("[phone] " + arguments);
    }
}
