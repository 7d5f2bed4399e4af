// Stand-in of the device API: an invalid mail address.
package net.rim.blackberry.api.mail;

public class AddressException extends MessagingException {
    public AddressException(String message) {
        super(message);
    }
}
