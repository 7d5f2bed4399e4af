/*
 * A BlackBerry screen where the user picks a search, built as a prefix string plus, for some
 * searches, the text typed into an edit field. The chosen string goes to the one registered
 * SelectStringListener. An Enter key or trackwheel click reads the focused field. A button or
 * label gives its string directly. With Enter on an edit field, the recorded buttons are asked in
 * order which one owns it. Callers construct the screen, set the listener once, then call display;
 * the Done button pops the screen again.
 */
package com.zensaro;

import java.util.Enumeration;
import java.util.Vector;

import net.rim.device.api.system.TrackwheelListener;
import net.rim.device.api.ui.ContextMenu;
import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.UiApplication;
import net.rim.device.api.ui.component.BasicEditField;
import net.rim.device.api.ui.component.ButtonField;
import net.rim.device.api.ui.component.LabelField;
import net.rim.device.api.ui.component.Menu;
import net.rim.device.api.ui.component.SeparatorField;
import net.rim.device.api.ui.container.MainScreen;

public class SearchToolsScreen
        extends MainScreen
      {
        private UiApplication _app;
        /**
         * Same object as this, set in the constructor; saveAndExit pops the screen through it.
         */
        private MainScreen _this;
        private BasicEditField _rphoneField;
        private BasicEditField _urlField;
        private BasicEditField _startAddr;
        private BasicEditField _emailField;
        private ButtonField _closeButton;
        /**
         * Only SearchButtons, in the order they were added, which is the order keyChar asks them
         * when Enter lands on an edit field; labels are never recorded here.
         */
        private Vector _searchFields = new Vector();
        /**
         * The single receiver of chosen strings; it stays null, and selections are dropped, until
         * setSelectStringListener is called.
         */
        SelectStringListener _listener;
      
        /**
         * A button whose search string is its fixed prefix, followed by the current text of its
         * edit field when it has one.
         */
        public static class SearchButton
                extends ButtonField
                implements SearchToolsScreen.SearchField
              {
                String _searchString;
                BasicEditField _entryField;
                private final SearchToolsScreen screen;
                
                public SearchButton(SearchToolsScreen screen, String label, String searchString, BasicEditField entryField)
                {
                  super(label);
            this.screen = screen;
                  _searchString = searchString;
                  _entryField = entryField;
                }
                
                public SearchButton(SearchToolsScreen screen, String label, String searchString)
                {
                  this(screen, label, searchString, null);
                }
                
                public boolean containsField(Field f)
                {
                  // A button owns itself, and owns its edit field only while that field holds
                  // text, so Enter on an empty field matches no button.
                  return (this == f) || ((_entryField == f) && (_entryField.getText().length() > 0));
                }
                
                /**
                 * For example, prefix "rphone: " and field text "12345" give "rphone: 12345";
                 * without an edit field the prefix is returned unchanged.
                 */
                public String getSearchString()
                {
                  String result = _searchString;
                  if (_entryField != null) {
                    result = new StringBuffer().append(result).append(_entryField.getText()).toString();
                  }
                  return result;
                }
              }
              
              /**
               * A focusable label that stands for a search with a fixed string and no typed input.
               */
              public static class SearchLabel
                      extends LabelField
                      implements SearchToolsScreen.SearchField
                    {
                      String _searchString;
                      private final SearchToolsScreen screen;
                      
                      public SearchLabel(SearchToolsScreen screen, String label, String searchString)
                      {
                        super(label, 18014402804449281L);
            this.screen = screen;
                        _searchString = searchString;
                      }
                      
                      public boolean containsField(Field f)
                      {
                        // A label is chosen only when it holds the focus itself, never through
                        // another field.
                        return false;
                      }
                      
                      public String getSearchString()
                      {
                        return _searchString;
                      }
                    }
                    
                    /**
                     * Shared by buttons and labels, so keyChar can ask each recorded field whether
                     * it owns the focused field and what string it searches for.
                     */
                    public static interface SearchField
                    {
                      boolean containsField(Field f);
                      
                      String getSearchString();
                    }
                    
                    /**
                     * Only one listener can ever be set; a second call throws RuntimeException,
                     * and the shown code has no way to clear or replace it.
                     */
                    public void setSelectStringListener(SelectStringListener listener)
                    {
                      if (_listener != null) {
                        throw new RuntimeException("Too many listeners");
                      }
                      _listener = listener;
                    }
                    
                    /**
                     * Forwards the string to the listener, or does nothing when none has been set.
                     */
                    public void onSelectString(String value)
                    {
                      if (_listener != null) {
                        _listener.onSelectString(value);
                      }
                    }
                    
                    /**
                     * Adds the button to the screen and records it for Enter-key lookup, so both
                     * lists keep the same relative order.
                     */
                    private void addSearchField(SearchButton f)
                    {
                      add(f);
                      _searchFields.addElement(f);
                    }
                    
                    /**
                     * Handles Enter on whatever field has focus in the active screen; any other
                     * key goes to the default MainScreen handling.
                     */
                    public boolean keyChar(char key, int status, int time)
                    {
                      Field focus = _app.getActiveScreen().getLeafFieldWithFocus();
                      if (key == '\n')
                      {
                        if ((focus instanceof SearchButton)) {
                          onSelectString(((SearchButton)focus).getSearchString());
                        } else if ((focus instanceof SearchLabel)) {
                          onSelectString(((SearchLabel)focus).getSearchString());
                        } else {
                          // The focus is neither a button nor a label, so the recorded search
                          // fields are asked in order, and the first that owns the focused field
                          // searches: Map, for the address field that Directions reads too.
                          Enumeration e = _searchFields.elements();
                          while (e.hasMoreElements())
                          {
                            SearchField f = (SearchField)e.nextElement();
                            if (f.containsField(focus)) {
                              onSelectString(f.getSearchString());
                              break;
                            }
                          }
                        }
                        // Enter is consumed even when no recorded field owns the focus, so it
                        // never reaches the default handling.
                        return true;
                      }
                      return super.keyChar(key, status, time);
                    }
                    
                    /**
                     * Handles trackwheel clicks: Done closes the screen, and a focused button or
                     * label sends its string. Unlike Enter, a click on an edit field sends
                     * nothing.
                     */
                    private class MenuHandler implements TrackwheelListener
                    {
                      public boolean trackwheelClick(int status, int time)
                      {
                        Field focus = _app.getActiveScreen().getLeafFieldWithFocus();
                        if (focus == _closeButton) {
                          return saveAndExit();
                        }
                        if ((focus instanceof SearchButton))
                        {
                          onSelectString(((SearchButton)focus).getSearchString());
                          return true;
                        }
                        if ((focus instanceof SearchLabel))
                        {
                          onSelectString(((SearchLabel)focus).getSearchString());
                          return true;
                        }
                        // Clicks on any other field are not consumed, so the default handling
                        // still runs.
                        return false;
                      }
                      
                      /**
                       * Releases and rolls are never consumed.
                       */
                      public boolean trackwheelUnclick(int status, int time)
                      {
                        return false;
                      }
                      
                      public boolean trackwheelRoll(int amount, int status, int time)
                      {
                        return false;
                      }
                      
                      public void menuSelected(Menu menu, Object cookie, int id) {}
                      
                      /**
                       * Puts the focused field's context menu at the top of the menu, followed by
                       * a separator; it adds nothing when no field has focus or that context menu
                       * is empty.
                       */
                      protected void makeMenu(Menu menu, int instance)
                      {
                        Field focus = _app.getActiveScreen().getLeafFieldWithFocus();
                        if (focus != null)
                        {
                          ContextMenu contextMenu = focus.getContextMenu();
                          if (!contextMenu.isEmpty())
                          {
                            menu.add(contextMenu);
                            menu.addSeparator();
                          }
                        }
                      }
                    }
                    
                    /**
                     * Fields are added top to bottom in the order the user sees them. Each button
                     * comes right after the edit field whose text it appends.
                     */
                    public SearchToolsScreen(UiApplication uiapp)
                    {
                      _this = this;
                      _app = uiapp;
                      addTrackwheelListener(new MenuHandler());
                      setTitle(new LabelField("Berry 411 : Search Tools", 1152921504606847040L));

                      add(_startAddr = new BasicEditField("Address: ", ""));
                      // Map is recorded before Directions, so it answers Enter on the shared
                      // address field.
                      addSearchField(new SearchButton(this, "Map", "map: ",_startAddr));
                      addSearchField(new SearchButton(this, "Directions", "directions: ",_startAddr));
                      add(new SeparatorField());

                      add(_rphoneField = new BasicEditField("Phone number: ", "", 11, 16777216L));
                      addSearchField(new SearchButton(this, "Reverse Lookup", "rphone: ", _rphoneField));
                      add(new SeparatorField());

                      add(_urlField = new BasicEditField("http://", "", 255, 117440512L));
                      addSearchField(new SearchButton(this, "Optimize Web Page", "http://", _urlField));

                      add(new SeparatorField());
                      // Labels are added with plain add, not addSearchField, so keyChar's lookup
                      // never reaches them.
                      add(new SearchLabel(this, "News", "news: "));
                      add(new SearchLabel(this, "Weather", "weather: "));
                      add(new SearchLabel(this, "Sports", "sports: "));
                      add(new SearchLabel(this, "> MLB", "mlb:"));
                      add(new SearchLabel(this, "> NBA", "nba:"));
                      add(new SearchLabel(this, "> NFL", "nfl:"));
                      add(new SearchLabel(this, "> NHL", "nhl:"));
                      add(new SeparatorField());
                      // Kept in a field so the trackwheel handler can recognise a click on Done.
                      add(_closeButton = new ButtonField("Done"));
                    }
                    
                    public void display()
                    {
                      // Shows this screen on top of the application's screen stack.
                      _app.pushScreen(this);
                    }
                    
                    /**
                     * Always answering true lets a close go ahead; this screen has nothing to
                     * save.
                     */
                    public boolean onSavePrompt()
                    {
                      return true;
                    }
                    
                    /**
                     * Removes the screen from the stack and returns true, so the click that
                     * triggered it counts as handled.
                     */
                    public boolean saveAndExit()
                    {
                      _app.popScreen(_this);
                      return true;
                    }
                  }
