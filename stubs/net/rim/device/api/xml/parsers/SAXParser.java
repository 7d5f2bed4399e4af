// Stand-in of the device API: a SAX parser, which is the JDK's.
package net.rim.device.api.xml.parsers;

import java.io.IOException;
import java.io.InputStream;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SAXParser {
    private final javax.xml.parsers.SAXParser _parser;

    SAXParser(javax.xml.parsers.SAXParser parser) {
        _parser = parser;
    }

    /** The JDK's parser has no such setting: an undefined prefix stays an error. */
    public void setAllowUndefinedNamespaces(boolean allow) {
    }

    public void parse(InputStream in, DefaultHandler handler) throws SAXException, IOException {
        _parser.parse(in, handler);
    }
}
