// Stand-in of the device API: what the phone is to do, and with which number.
package net.rim.blackberry.api.invoke;

public class PhoneArguments {
    private final String _action;
    private final String _number;

    public PhoneArguments(String action, String number) {
        _action = action;
        _number = number;
    }

    public String toString() {
        return _action + " " + _number;
    }
}
