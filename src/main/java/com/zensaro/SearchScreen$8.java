package com.zensaro;

import net.rim.device.api.ui.MenuItem;

class SearchScreen$8
         extends MenuItem
       {
         private final SearchScreen screen;
         
         SearchScreen$8(SearchScreen screen, String arg0, int arg1, int arg2)
         {
           super(arg0, arg1, arg2);
     this.screen = screen;
         }
         
         /**
          * Shows the history screen held by the owning search screen.
          */
         public void run()
         {
     screen._historyScreen.display();
         }
       }
