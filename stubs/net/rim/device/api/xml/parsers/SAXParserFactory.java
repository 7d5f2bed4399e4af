// Stand-in of the device API: makes SAX parsers, handing on to the JDK's, namespace-aware.
package net.rim.device.api.xml.parsers;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class SAXParserFactory {
    public static SAXParserFactory newInstance() {
        return new SAXParserFactory();
    }

    public SAXParser newSAXParser() throws ParserConfigurationException, SAXException {
        javax.xml.parsers.SAXParserFactory factory = javax.xml.parsers.SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        return new SAXParser(factory.newSAXParser());
    }
}
