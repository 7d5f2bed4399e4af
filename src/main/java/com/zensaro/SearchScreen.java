/*
 * Runs the app's main screen, where a query typed into an edit field or picked from elsewhere is
 * opened in the browser near a chosen address. Each keystroke in the search field refills the
 * suggestion list, whose rows this class draws as its own ListFieldCallback. Enter, a search tool,
 * a history item and a plug-in event all end in search or addHistory. Both record the query in the
 * stored history vector, and onListChange writes that vector back after every change. The chosen
 * address index is stored as soon as it changes, and refreshView reloads it.
 */
package com.zensaro;

import java.util.Date;
import java.util.Vector;

import net.rim.blackberry.api.browser.Browser;
import net.rim.device.api.collection.util.BigVector;
import net.rim.device.api.system.GlobalEventListener;
import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.FieldChangeListener;
import net.rim.device.api.ui.Graphics;
import net.rim.device.api.ui.MenuItem;
import net.rim.device.api.ui.UiApplication;
import net.rim.device.api.ui.component.EditField;
import net.rim.device.api.ui.component.LabelField;
import net.rim.device.api.ui.component.ListField;
import net.rim.device.api.ui.component.ListFieldCallback;
import net.rim.device.api.ui.component.Menu;
import net.rim.device.api.ui.component.ObjectChoiceField;
import net.rim.device.api.ui.container.MainScreen;

/**
 * The main screen: a search field with keyword suggestions below it, the saved address to search
 * near, and the menu that opens the other screens.
 */
public class SearchScreen extends MainScreen implements SelectStringListener, SelectObjectListener,
  GlobalEventListener, FieldChangeListener, ListFieldCallback
{
  /**
   * Every menu item is built with this priority; EditAddressesMenuItem reports one more than it.
   */
  static final int DEFAULT_MENU_PRIORITY=10;

  // Preference keys. The chosen address index is the one Berry411 reads. The history key's last
  // digit differs from the other keys', as that digit is its legacy key.
  static final int PREF_LOCATION=46615730;
  static final int PREF_HISTORY=745851827;

  UiApplication _app;
  EditField _search;
  ObjectChoiceField _choiceField;
  EmailScreen _emailScreen;
  OptionsScreen _optionsScreen;
  PluginsScreen _pluginsScreen;
  HistoryListScreen _historyScreen;
  private SearchToolsScreen _toolsScreen;
  private ListField _suggestionField;
  /**
   * Replaced on every edit of the search field; the list field's size is set to match it, because
   * the callbacks below index into it.
   */
  private Vector _suggestions=new Vector();
  /**
   * Loaded from the store in the constructor and handed to HistoryListScreen; after each change it
   * is written back whole.
   */
  private BigVector _history;
  /**
   * Set only by search, so Edit Search can put the last query back.
   */
  private String _searchText="";

  /**
   * The ordinals order the menu: search items at 100s, tools and history at 200s, addresses and
   * plug-ins at 300s, email at 400, and Close at 200000 so it comes last.
   */
  private MenuItem _searchItem=new SearchMenuItem(this, "Search", 100, DEFAULT_MENU_PRIORITY);
  private MenuItem _editSearchItem=new EditSearchMenuItem(this, "Edit Search", 110, DEFAULT_MENU_PRIORITY);
  private MenuItem _toolsItem=new SearchToolsMenuItem(this, "Search Tools", 200, DEFAULT_MENU_PRIORITY);
  private MenuItem _historyItem=new SearchHistoryMenuItem(this, "Search History", 210, DEFAULT_MENU_PRIORITY);
  private MenuItem _addressesItem=new EditAddressesMenuItem(this, "Edit Addresses", 300, DEFAULT_MENU_PRIORITY);
  private MenuItem _pluginsItem=new EditPluginsMenuItem(this, "Edit Plugins", 310, DEFAULT_MENU_PRIORITY);
  private MenuItem _emailItem=new EmailMenuItem(this, "Email to a Friend", 400, DEFAULT_MENU_PRIORITY);
  private MenuItem _closeItem=new CloseSearchMenuItem(this, "Close", 200000, DEFAULT_MENU_PRIORITY);

  public SearchScreen()
  {
    _app=UiApplication.getUiApplication();
    setTitle(new LabelField("Berry 411", 1152921504606847040L));

    _search=new EditField("Search: ", "");
    _search.setChangeListener(this);
    add(_search);

    _suggestionField=new ListField();
    _suggestionField.setCallback(this);
    add(_suggestionField);

    PreferencesStore store=PreferencesStore.getInstance();
    // The stored address index picks the starting choice; with nothing stored it is 0, the first
    // label.
    _choiceField=new ObjectChoiceField("Near: ", OptionsScreen.locationLabels,
      store.getIntPreference(PREF_LOCATION, 0));
    _choiceField.setChangeListener(this);
    add(_choiceField);

    _emailScreen=new EmailScreen(_app);
    _optionsScreen=new OptionsScreen(_app);
    _pluginsScreen=new PluginsScreen(_app);

    // Must be loaded before the history screen is built and before the global listener is added,
    // since both use it.
    _history=store.getVectorPreference(PREF_HISTORY);
    _historyScreen=new HistoryListScreen(_app, "Search History", _history);
    _historyScreen.setSelectObjectListener(this);

    // Registered last, once _history exists, because eventOccurred adds to it at once.
    _app.addGlobalEventListener(this);
  }

  public static void launchBrowserHelper(String url)
  {
    Browser.getDefaultSession().displayPage(url);
  }

  /**
   * Returns the last query searched for, or "" before the first search.
   */
  String getSearchText()
  {
    return _searchText;
  }

  /**
   * Remembers the query, adds it to the history, opens its results near the chosen address and
   * empties the search field.
   */
  void search(String query)
  {
    _searchText=query;
    // Searches made on this screen are recorded with type 0; plug-in events pass their own type.
    addHistory(query, 0);
    String near=UserLocation.getInstance().getAddress(_choiceField.getSelectedIndex());
    // Query and address are both encoded, so "pizza hut" is sent as "pizza+hut".
    launchBrowserHelper("http://berry411.example/berry/yp?q="+Utils.URLEncode(query)+"&near="+
      Utils.URLEncode(near));
    _search.setText("");
  }

  /**
   * A search the history already holds counts once more instead of being added twice. Every change
   * is stored.
   */
  void addHistory(String search, int searchType)
  {
    // Linear scan with a case-sensitive equals, so "Pizza" and "pizza" become two items.
    for (int i=0; i<_history.size(); i++)
    {
      HistoryItem item=(HistoryItem)_history.elementAt(i);
      if (item.search.equals(search))
      {
        // The existing item is updated in place, so its position in the history does not change.
        item.numSearches++;
        item.lastSearch=new Date().getTime();
        onListChange();
        return;
      }
    }
    _history.addElement(new HistoryItem(search, searchType));
    onListChange();
  }

  /**
   * Built on first use; the listener is set only once, when the screen is created.
   */
  SearchToolsScreen getToolsScreen()
  {
    if (_toolsScreen==null)
    {
      _toolsScreen=new SearchToolsScreen(_app);
      _toolsScreen.setSelectStringListener(this);
    }
    return _toolsScreen;
  }

  /**
   * Reloads what the browser plug-in or the address book may have changed: the addresses, which
   * the address screen is pointed at again, and the chosen address.
   */
  public void refreshView()
  {
    // The address list is reloaded before the stored index is applied, so the choice field selects
    // within the new addresses.
    _optionsScreen.userLocation=UserLocation.refreshInstance();
    _choiceField.setSelectedIndex(PreferencesStore.getInstance().getIntPreference(PREF_LOCATION, 0));
    _optionsScreen.refreshAddresses();
  }

  // A search tool was chosen.
  public void onSelectString(String value)
  {
    search(value);
  }

  // A history item was chosen.
  public void onSelectObject(Object item)
  {
    search(item.toString());
  }

  public void onListChange()
  {
    PreferencesStore.getInstance().setVectorPreference(PREF_HISTORY, _history);
  }

  // The browser plug-in posts a history item, with its search type as data0.
  public void eventOccurred(long guid, int data0, int data1, Object object0, Object object1)
  {
    // Events with any other guid are ignored; object0 must be the search string.
    if (guid==Berry411.GLOBAL_EVENT_GUID)
      addHistory((String)object0, data0);
  }

  /**
   * Typing in the search field lists the keywords it starts; choosing an address stores it, so the
   * address book's actions search near it too.
   */
  public void fieldChanged(Field field, int context)
  {
    if (field==_search)
    {
      String text=_search.getText();
      // The text is lowercased before matching; an empty field gives an empty vector, which clears
      // the list.
      _suggestions=text.length()>0 ? SearchPresets.findKeywordMatches(text.toLowerCase()) : new Vector();
      // The row count must match _suggestions, or drawListRow and get would index past its end.
      _suggestionField.setSize(_suggestions.size());
    }
    else if (field==_choiceField)
    {
      // Stored on every change, not on close, so the stored index is always the current choice.
      PreferencesStore.getInstance().setIntPreference(PREF_LOCATION, _choiceField.getSelectedIndex());
    }
  }

  // Enter searches the search field's text, or the selected suggestion.
  public boolean keyChar(char key, int status, int time)
  {
    // Only Enter is handled here; every other key goes to the default handling.
    if (key=='\n')
    {
      Field focus=getLeafFieldWithFocus();
      if (focus==_search)
      {
        // "  pizza " searches "pizza"; a blank field searches nothing but still consumes Enter.
        String query=_search.getText().trim();
        if (query.length()>0)
          search(query);
        return true;
      }
      // -1 when no row is selected, which together with the focus check stops a search on an empty
      // list.
      int index=_suggestionField.getSelectedIndex();
      if (focus==_suggestionField && index>=0)
      {
        search((String)_suggestions.elementAt(index));
        return true;
      }
    }
    // Reached for other keys and for Enter on any other field, such as the address choice.
    return super.keyChar(key, status, time);
  }

  public void drawListRow(ListField listField, Graphics graphics, int index, int y, int width)
  {
    // Each row is the suggestion string at that index, drawn from the left edge within the given
    // width.
    graphics.drawText((String)_suggestions.elementAt(index), 0, y, 0, width);
  }

  public Object get(ListField listField, int index)
  {
    return _suggestions.elementAt(index);
  }

  public int getPreferredWidth(ListField listField)
  {
    // The list asks for the full screen width.
    return Graphics.getScreenWidth();
  }

  public int indexOfList(ListField listField, String prefix, int start)
  {
    // Returns the first suggestion at or after start that begins with the prefix,
    // case-sensitively, or -1 if none does.
    for (int i=start; i<_suggestions.size(); i++)
    {
      if (((String)_suggestions.elementAt(i)).startsWith(prefix))
        return i;
    }
    return -1;
  }

  /**
   * The same eight items are added whatever the instance.
   */
  protected void makeMenu(Menu menu, int instance)
  {
    menu.add(_searchItem);
    menu.add(_editSearchItem);
    menu.add(_toolsItem);
    menu.add(_historyItem);
    menu.add(_addressesItem);
    menu.add(_pluginsItem);
    menu.add(_emailItem);
    menu.add(_closeItem);
  }

  /**
   * The menu items are static classes that hold the screen they act on, passed in at construction.
   */
  private static class CloseSearchMenuItem extends MenuItem
  {
    private final SearchScreen screen;

    CloseSearchMenuItem(SearchScreen screen, String label, int ordinal, int priority)
    {
      super(label, ordinal, priority);
      this.screen=screen;
    }

    public void run()
    {
      screen.onClose();
    }
  }

  private static class EditSearchMenuItem extends MenuItem
  {
    private final SearchScreen screen;

    EditSearchMenuItem(SearchScreen screen, String label, int ordinal, int priority)
    {
      super(label, ordinal, priority);
      this.screen=screen;
    }

    public void run()
    {
      // Puts the last query back into the field and focuses it, so Enter can run it again or it
      // can be edited first.
      screen._search.setText(screen.getSearchText());
      screen.setFocus(screen._search, 0, 0, 0, 0);
    }
  }

  private static class SearchMenuItem extends MenuItem
  {
    private final SearchScreen screen;

    SearchMenuItem(SearchScreen screen, String label, int ordinal, int priority)
    {
      super(label, ordinal, priority);
      this.screen=screen;
    }

    public void run()
    {
      // Like Edit Search, it only refills and focuses the field; the search itself runs on Enter.
      screen._search.setText(screen.getSearchText());
      screen.setFocus(screen._search, 0, 0, 0, 0);
    }
  }

  private static class EmailMenuItem extends MenuItem
  {
    private final SearchScreen screen;

    EmailMenuItem(SearchScreen screen, String label, int ordinal, int priority)
    {
      super(label, ordinal, priority);
      this.screen=screen;
    }

    public void run()
    {
      // An address is chosen before the email screen is shown.
      screen._emailScreen.chooseAddress();
      screen._app.pushScreen(screen._emailScreen);
    }
  }

  private static class EditAddressesMenuItem extends MenuItem
  {
    private final SearchScreen screen;

    EditAddressesMenuItem(SearchScreen screen, String label, int ordinal, int priority)
    {
      super(label, ordinal, priority);
      this.screen=screen;
    }

    public void run()
    {
      // The address screen opens on the address currently chosen here.
      screen._optionsScreen.setFocusedAddress(screen._choiceField.getSelectedIndex());
      screen._optionsScreen.display();
    }

    /**
     * The priority passed to the constructor is ignored in favor of DEFAULT_MENU_PRIORITY+1, which
     * is 11.
     */
    public int getPriority()
    {
      return SearchScreen.DEFAULT_MENU_PRIORITY+1;
    }
  }

  private static class SearchToolsMenuItem extends MenuItem
  {
    private final SearchScreen screen;

    SearchToolsMenuItem(SearchScreen screen, String label, int ordinal, int priority)
    {
      super(label, ordinal, priority);
      this.screen=screen;
    }

    public void run()
    {
      // Goes through getToolsScreen so the tools screen exists and reports its choices back before
      // it is shown.
      screen.getToolsScreen().display();
    }
  }

  private static class EditPluginsMenuItem extends MenuItem
  {
    private final SearchScreen screen;

    EditPluginsMenuItem(SearchScreen screen, String label, int ordinal, int priority)
    {
      super(label, ordinal, priority);
      this.screen=screen;
    }

    public void run()
    {
      screen._pluginsScreen.display();
    }
  }

  private static class SearchHistoryMenuItem extends MenuItem
  {
    private final SearchScreen screen;

    SearchHistoryMenuItem(SearchScreen screen, String label, int ordinal, int priority)
    {
      super(label, ordinal, priority);
      this.screen=screen;
    }

    public void run()
    {
      // The history screen was built in the constructor with this screen as its selection
      // listener, so a chosen item comes back to onSelectObject.
      screen._historyScreen.display();
    }
  }
}
