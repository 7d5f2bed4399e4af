// Stand-in of the device API: the browser's rendering options; this browser sets none.
package net.rim.device.api.browser.field;

public class RenderingOptions {
}
