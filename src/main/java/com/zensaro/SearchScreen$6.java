package com.zensaro;

import net.rim.device.api.ui.MenuItem;

class SearchScreen$6
         extends MenuItem
       {
         private final SearchScreen screen;
         
         SearchScreen$6(SearchScreen screen, String arg0, int arg1, int arg2)
         {
           super(arg0, arg1, arg2);
     this.screen = screen;
         }
         
         /**
          * Opens the tools screen, fetched through getToolsScreen on every selection.
          */
         public void run()
         {
     screen.getToolsScreen().display();
         }
       }
