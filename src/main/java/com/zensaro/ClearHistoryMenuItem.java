/*
 * Menu item that confirms and then empties the search history through HistoryListScreen.clearList,
 * which also empties the vector shared with other holders.
 */
package com.zensaro;

import net.rim.device.api.ui.MenuItem;
import net.rim.device.api.ui.component.Dialog;

class ClearHistoryMenuItem extends MenuItem
{
    private final HistoryListScreen screen;
    ClearHistoryMenuItem(HistoryListScreen screen, String label, int ordinal, int priority )
    {
        super(label, ordinal, priority);
        this.screen=screen;
    }
    public void run()
    {
      // Yes/No question; clears only on "Yes".
      int choice=Dialog.ask(3, "Clear your entire search history?");
      // Any other answer leaves the history and the shared vector untouched.
      if (choice==4)
        screen.clearList();
    }
}
