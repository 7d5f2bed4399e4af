package com.zensaro;

import net.rim.device.api.ui.MenuItem;

class SearchScreen$4
         extends MenuItem
       {
         private final SearchScreen screen;
         
         SearchScreen$4(SearchScreen screen, String arg0, int arg1, int arg2)
         {
           super(arg0, arg1, arg2);
     this.screen = screen;
         }
         
         /**
          * chooseAddress runs before the push, so its setup is in place when the email screen
          * appears.
          */
         public void run()
         {
     screen._emailScreen.chooseAddress();
     screen._app.pushScreen(screen._emailScreen);
         }
       }
