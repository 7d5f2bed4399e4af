// Stand-in of the device API: rows drawn by a callback, one selected; shown a row a line.
package net.rim.device.api.ui.component;

import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.Graphics;

public class ListField extends Field {
    private int _size;
    private int _selected;
    private String _emptyString = "";
    private ListFieldCallback _callback;

    public ListField() {
    }

    public ListField(int size) {
        _size = size;
    }

    public void setSize(int size) {
        _size = size;
    }

    public int getSize() {
        return _size;
    }

    public void setEmptyString(String text, int style) {
        _emptyString = text;
    }

    public void setCallback(ListFieldCallback callback) {
        _callback = callback;
    }

    /** The selected row, or -1 when there are no rows. */
    public int getSelectedIndex() {
        return _size == 0 ? -1 : Math.min(_selected, _size - 1);
    }

    public void setSelectedIndex(int index) {
        _selected = index;
        notifyChange();
    }

    /** Each row as its callback draws it, the selected one marked, or the empty string. */
    public String toString() {
        if (_size == 0) {
            return _emptyString;
        }
        StringBuffer rows = new StringBuffer();
        for (int i = 0; i < _size; i++) {
            Graphics graphics = new Graphics();
            _callback.drawListRow(this, graphics, i, i * 20, Graphics.getScreenWidth());
            rows.append("\n    ").append(i == getSelectedIndex() ? '*' : ' ').append(i).append(". ").append(graphics);
        }
        return rows.toString();
    }
}
