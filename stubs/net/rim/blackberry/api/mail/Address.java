// Stand-in of the device API: a mail address, which has text on both sides of one @.
package net.rim.blackberry.api.mail;

public class Address {
    private final String _address;

    public Address(String address, String name) throws AddressException {
        int at = address.indexOf('@');
        if (at <= 0 || at != address.lastIndexOf('@') || at == address.length() - 1) {
            throw new AddressException("invalid address " + address);
        }
        _address = address;
    }

    public String toString() {
        return _address;
    }
}
