/*
 * Menu item that runs EmailScreen.chooseAddress, appending a picked contact's email to the To
 * field.
 */
package com.zensaro;

import net.rim.device.api.ui.MenuItem;

class AddRecipientMenuItem extends MenuItem
{
  private final EmailScreen screen;
  AddRecipientMenuItem(EmailScreen screen, String label, int ordinal, int priority)
  {
    super(label, ordinal, priority);
    this.screen=screen;
  }

  public void run()
  {
    screen.chooseAddress();
  }
}
