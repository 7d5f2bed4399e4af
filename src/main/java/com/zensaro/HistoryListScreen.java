/*
 * List screen that shows the search history sorted by search string. display copies the shared
 * item vector into a private sorted vector, and get reads rows from that copy, while the row count
 * still comes from the shared vector. clearList empties both. The menu gains a Clear History entry
 * only while items exist.
 */
package com.zensaro;

import net.rim.device.api.collection.util.BigVector;
import net.rim.device.api.ui.MenuItem;
import net.rim.device.api.ui.UiApplication;
import net.rim.device.api.ui.component.ListField;
import net.rim.device.api.ui.component.Menu;

/**
 * Displays the search history.
 */
public class HistoryListScreen extends ListScreen
{
  private BigVector _sortedItems;
  
  public HistoryListScreen(UiApplication uiapp, String title, BigVector items)
  {
    super(uiapp, title, items);
  }

  // Displays the history items, sorted by the search string.
  public void display()
  {
    int len=super._items.size();
    
    // The copy is rebuilt on each display, so rows reflect the current items in sorted order while
    // the shared vector keeps its own order.
    _sortedItems=new BigVector(len);
    for (int i=0; i<len; i++)
    {
      _sortedItems.addElement(super._items.elementAt(i));
    }
    _sortedItems.sort(new HistoryItem.Comparator());
    super._listField.setSize(len);
    super._app.pushScreen(this);
  }

  public Object get(ListField listField, int index)
  {
    return _sortedItems.elementAt(index);
  }

  public int getNumItems()
  {
    return super._items.size();
  }

  public void clearList()
  {
    super.clearList();
    _sortedItems.removeAll();
  }

  // Menu item for clearing the history.
  MenuItem _clearSearchHistory = new ClearHistoryMenuItem(this, "Clear History", 1000, 30);

  protected void makeMenu( Menu menu, int instance )
  {
    super.makeMenu(menu, instance);
    if (super._items.size() > 0)
    {
      menu.addSeparator();
      menu.add(_clearSearchHistory);
      menu.addSeparator();
    }
  }
}
