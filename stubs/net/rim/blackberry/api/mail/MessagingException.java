// Stand-in of the device API: mail could not be handled.
package net.rim.blackberry.api.mail;

public class MessagingException extends Exception {
    public MessagingException(String message) {
        super(message);
    }
}
