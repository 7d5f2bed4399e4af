package com.zensaro;

import net.rim.device.api.ui.MenuItem;
import net.rim.device.api.ui.Screen;
import net.rim.device.api.ui.component.BasicEditField;

class SearchScreen$3
         extends MenuItem
       {
         private final SearchScreen screen;
         
         SearchScreen$3(SearchScreen screen, String arg0, int arg1, int arg2)
         {
           super(arg0, arg1, arg2);
     this.screen = screen;
         }
         
         /**
          * Same as the edit item: set the field's text from getSearchText first, then focus it for
          * editing.
          */
         public void run()
         {
     ((BasicEditField)screen._search).setText(screen.getSearchText());
     ((Screen)screen).setFocus(screen._search, 0, 0, 0, 0);
         }
       }
