// Stand-in of the device API: an edit field; this device corrects no text.
package net.rim.device.api.ui.component;

public class AutoTextEditField extends EditField {
    public AutoTextEditField(String label, String initialValue, int maxChars, long style) {
        super(label, initialValue, maxChars, style);
    }
}
