package com.zensaro;

import net.rim.device.api.collection.util.BigVector;
import net.rim.device.api.ui.Graphics;
import net.rim.device.api.ui.MenuItem;
import net.rim.device.api.ui.UiApplication;
import net.rim.device.api.ui.component.LabelField;
import net.rim.device.api.ui.component.ListField;
import net.rim.device.api.ui.component.ListFieldCallback;
import net.rim.device.api.ui.component.Menu;
import net.rim.device.api.ui.container.MainScreen;

/**
 * The basic component for display a list of objects on the screen and selecting
 * one.
 */
public class ListScreen extends MainScreen implements ListFieldCallback
{
  UiApplication _app;
  ListField _listField;
  BigVector _items;
  SelectObjectAction _selectObjectAction;
  Object _item;
  SelectObjectListener _listener;
  
  /**
   * Sets the object that will be notified when the user makes a selection.
   * 
   * @param listener
   *          - the object to be notified of the selection
   */
  public void setSelectObjectListener(final SelectObjectListener listener)
  {
    // Only one listener may ever be set. A second call throws, even with the same object, instead
    // of replacing the first.
    if (_listener != null)
    {
      throw new RuntimeException("Too many listeners");
    }
    _listener=listener;
  }

  // Notifies the listener when the user makes a selection.
  private static class SelectObjectAction extends MenuItem
  {
    private final ListScreen screen;
    public SelectObjectAction(ListScreen screen)
    {
      super("Select", 100000, 10);
      this.screen=screen;
    }
    /**
     * Records the selected object, or null when no row is selected, and notifies any listener. It
     * then always pops the top screen, so choosing with nothing selected still closes the list.
     */
    public void run()
    {
      int index=screen._listField.getSelectedIndex();
      if (index!=-1)
      {
        screen._item=screen.get(screen._listField, index);
        if (screen._listener!=null)
          screen._listener.onSelectObject(screen._item);
      } else
        screen._item=null;
      UiApplication.getUiApplication().popScreen();
    }
  }
    
  /*
   * Constructor.
   */
  public ListScreen(UiApplication uiapp, String title, BigVector items)
  {
    _app=uiapp;
    _selectObjectAction=new SelectObjectAction(this);
    setTitle(new LabelField(title, 1152921504606847040L));
    _items=items;

    // The row count is fixed here. display() and setSize must be called to resize it when _items
    // changes.
    _listField=new ListField(_items.size());
    _listField.setEmptyString("*No items*", 2);
    _listField.setCallback(this);
    add(_listField);
  }
  
  /**
   * Returns the last object selected by the user.
   * 
   * @return the last object selected by the user
   */
  public Object getSelectedItem()
  {
    return _item;
  }

  // Sets the number of rows in the ListField.
  public void setSize(int size)
  {
    _listField.setSize(size);
  }
  
  public void display()
  {
    setSize(_items.size());
    _app.pushScreen(this);
  }

  /**
   * Subclasses override this to change which object a row shows. Drawing, prefix search and
   * selection all go through it.
   */
  public Object get(ListField listField, int index)
  {
    return _items.elementAt(index);
  }

  // Returns the number of rows in the ListField.
  public int getNumItems()
  {
    return _items.size();
  }

  public int getPreferredWidth ( ListField listField )
  {
    return Graphics.getScreenWidth();
  }

  public void drawListRow(ListField listField, Graphics graphics, int index, int y, int width)
  {
    // Skips rows beyond the current item count, which occur when the ListField's size is larger
    // than _items.
    if (index>=getNumItems())
    {
      return;
    }
    graphics.drawText(get(listField, index).toString(), 0, y, 0, width);
  }

  /**
   * Returns the index of a row in the ListField that matches the prefix.  If no matching
   * row is found, returns -1.
   * 
   * @param listField
   *          - list to search
   * @param prefix
   *          - prefix to match
   * @param start
   *          - index to start searching at
   */
  public int indexOfList(ListField listField, String prefix, int start)
  {
    // Bounded by _items, so a start at or past the size returns -1. The prefix match is
    // case-sensitive.
    int size=_items.size();
    for (int i=start; i<size; i++)
    {
      if (get(listField, i).toString().startsWith(prefix))
        return i;
    }
    return -1;
  }

  // Creates the menu
  protected void makeMenu(Menu menu, int instance)
  {
    // Select is offered only when the list has items.
    if (_items.size()>0)
      menu.add(_selectObjectAction);
    super.makeMenu(menu, instance);
  }

  /**
   * Empties the caller's BigVector itself, so every other holder of that vector sees it cleared
   * too, and tells the listener, if there is one.
   */
  public void clearList()
  {
    _items.removeAll();
    setSize(0);
    if (_listener != null)
      _listener.onListChange();
  }

  // Traps return -- same as selecting the current row.
  public boolean keyChar(char ch, int status, int time)
  {
    // Enter runs the same action as the Select menu item, including popping the screen, even when
    // the list is empty.
    if (ch == '\n')
    {
      _selectObjectAction.run();
      return true;
    }
    return super.keyChar(ch, status, time);
  }
}
