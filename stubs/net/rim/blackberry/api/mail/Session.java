// Stand-in of the device API: the mail session.
package net.rim.blackberry.api.mail;

public class Session {
    public static Session getDefaultInstance() {
        return new Session();
    }

    public Store getStore() {
        return new Store();
    }
}
