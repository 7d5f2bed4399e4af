// Stand-in of the device API: properties that a page gives the browser.
package net.rim.device.api.browser.plugin;

public interface BrowserPageContext {
    boolean getPropertyWithBooleanValue(int propertyKey, boolean booleanValue);

    int getPropertyWithIntValue(int propertyKey, int intValue);

    Object getPropertyWithObjectValue(int propertyKey, Object objectValue);

    String getPropertyWithStringValue(int propertyKey, String stringValue);
}
