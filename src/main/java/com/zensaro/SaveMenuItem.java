/*
 * Menu item that saves the edited addresses and closes the options screen by calling
 * OptionsScreen.saveAndExit.
 */
package com.zensaro;

import net.rim.device.api.ui.MenuItem;

class SaveMenuItem extends MenuItem
{
    private final OptionsScreen screen;
    SaveMenuItem(OptionsScreen screen, String label, int ordinal, int priority )
    {
        super(label, ordinal, priority);
        this.screen=screen;
    }
    public void run()
    {
        screen.saveAndExit();
    }
}
