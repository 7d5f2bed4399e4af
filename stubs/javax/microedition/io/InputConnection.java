// Stand-in of the device API: a connection that can be read.
package javax.microedition.io;

import java.io.IOException;
import java.io.InputStream;

public interface InputConnection {
    InputStream openInputStream() throws IOException;
}
