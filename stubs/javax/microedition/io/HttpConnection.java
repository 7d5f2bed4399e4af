// Stand-in of the device API: the HTTP connection of a page.
package javax.microedition.io;

public interface HttpConnection extends InputConnection {
    String getURL();

    String getHost();
}
