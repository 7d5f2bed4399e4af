// Stand-in of the device API: the mail store, whose folders are asked for by type (4: Sent).
package net.rim.blackberry.api.mail;

public class Store {
    public Folder[] list(int type) {
        return new Folder[] { new Folder() };
    }
}
