/*
 * Menu item that closes the email screen by calling its onClose, which pops the top screen.
 */
package com.zensaro;

import net.rim.device.api.ui.MenuItem;

class CloseMenuItem extends MenuItem
{
  private final EmailScreen screen;
  CloseMenuItem(EmailScreen screen, String label, int ordinal, int priority )
  {
    super(label, ordinal, priority);
    this.screen=screen;
  }

  public void run()
  {
    screen.onClose();
  }
}
