package com.zensaro;

import net.rim.device.api.ui.MenuItem;
import net.rim.device.api.ui.Screen;
import net.rim.device.api.ui.component.BasicEditField;

class SearchScreen$2
         extends MenuItem
       {
         private final SearchScreen screen;
         
         SearchScreen$2(SearchScreen screen, String arg0, int arg1, int arg2)
         {
           super(arg0, arg1, arg2);
     this.screen = screen;
         }
         
         /**
          * Refills the search field from getSearchText before moving focus to it, so the user
          * edits the existing query.
          */
         public void run()
         {
     ((BasicEditField)screen._search).setText(screen.getSearchText());
     ((Screen)screen).setFocus(screen._search, 0, 0, 0, 0);
         }
       }
