package com.zensaro;

import net.rim.device.api.ui.MenuItem;

/**
 * Menu item that closes the owning search screen through its own onClose.
 */
class SearchScreen$1
         extends MenuItem
       {
         private final SearchScreen screen;
         
         SearchScreen$1(SearchScreen screen, String arg0, int arg1, int arg2)
         {
           super(arg0, arg1, arg2);
     this.screen = screen;
         }
         
         public void run()
         {
     screen.onClose();
         }
       }
