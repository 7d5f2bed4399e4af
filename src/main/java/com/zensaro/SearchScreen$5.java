package com.zensaro;

import net.rim.device.api.ui.MenuItem;
import net.rim.device.api.ui.component.ChoiceField;

class SearchScreen$5
         extends MenuItem
       {
         private final SearchScreen screen;
         
         SearchScreen$5(SearchScreen screen, String arg0, int arg1, int arg2)
         {
           super(arg0, arg1, arg2);
     this.screen = screen;
         }
         
         public void run()
         {
     // The options screen is told which address is selected in the choice field before it is
     // shown.
     screen._optionsScreen.setFocusedAddress(((ChoiceField)screen._choiceField).getSelectedIndex());
     screen._optionsScreen.display();
         }
         
         /**
          * Ranks one above the screen's default menu priority.
          */
         public int getPriority()
         {
     return SearchScreen.DEFAULT_MENU_PRIORITY + 1;
         }
       }
