/*
 * Editor for three user locations (work, home, other), each shown as street, city and state fields
 * filled from UserLocation. parseAddress splits a stored string into those parts, and saveAndExit
 * joins the fields back as "street,city,state", passes all three to UserLocation.setAddresses and
 * pops the screen. The inner MenuHandler gets key and trackwheel input: Escape saves and exits, a
 * click on the Save button does the same, and other clicks show a menu with Save plus the focused
 * field's context menu.
 */
package com.zensaro;

import net.rim.device.api.system.KeyListener;
import net.rim.device.api.system.TrackwheelListener;
import net.rim.device.api.ui.ContextMenu;
import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.MenuItem;
import net.rim.device.api.ui.UiApplication;
import net.rim.device.api.ui.component.BasicEditField;
import net.rim.device.api.ui.component.ButtonField;
import net.rim.device.api.ui.component.EditField;
import net.rim.device.api.ui.component.LabelField;
import net.rim.device.api.ui.component.Menu;
import net.rim.device.api.ui.component.SeparatorField;
import net.rim.device.api.ui.container.MainScreen;

public class OptionsScreen extends MainScreen
{
  private UiApplication _app;
  private MainScreen _this;
  private MenuItem _ok;
  private EditField[] _street;
  private EditField[] _city;
  private EditField[] _state;

  /**
   * The order fixes each location's index in the field arrays and in UserLocation's getAddress and
   * setAddresses.
   */
  static String[] locationLabels={ "WORK", "HOME", "OTHER" };

  private ButtonField _saveButton;

  UserLocation userLocation=UserLocation.getInstance();

  private void displayContextListScreen(final int targetLocationIndex)
  {
  }

  /**
   * Sets the input focus to the specified address.
   * 
   * @param addressIndex
   *          - index of user address to set focus to (0 = work, 1 = home, 2 =
   *          other)
   */
  public void setFocusedAddress(int addressIndex)
  {
    _street[addressIndex].setFocus();
  }
  
  /**
   * Refreshes the addresses displayed on the screen.
   */
  public void refreshAddresses()
  {
    // Reloads every location from UserLocation, overwriting any unsaved edits in the fields.
    for (int i=0; i<locationLabels.length; i++)
    {
      String locString=userLocation.getAddress(i);
      String[] addrParts=parseAddress(locString);
      _street[i].setText(addrParts[0]);
      _city[i].setText(addrParts[1]);
      _state[i].setText(addrParts[2]);
    }
  }
  
  // Splits an address into street, city and state: a two-letter code, or what follows a second comma.
  public static String[] parseAddress(String addr)
  {
    // Always returns three non-null strings: street, city and state. Example: ",Springfield,IL"
    // gives "", "Springfield", "IL", "1 Main St, Springfield, il" gives "1 Main St",
    // "Springfield", "IL", and "1 Main St,Toronto,Ontario" gives "1 Main St", "Toronto", "Ontario".
    String[] result=new String[3];
    addr=addr.trim();
    int len=addr.length();
    result[2]="";
    // A two-character state is found by position: in "1 Main St, Springfield, il" the third-last
    // character is a space, so "IL" is taken and the rest trims to "1 Main St, Springfield,".
    if (len > 3 && (addr.charAt(len - 3) == ',' || addr.charAt(len - 3) == ' '))
    {
      result[2]=addr.substring(len - 2).toUpperCase();
      addr=addr.substring(0, len - 2).trim();
    }
    else if (addr.indexOf(',') < addr.lastIndexOf(','))
    {
      // A longer state, as saveAndExit stores it, follows the last of two or more commas.
      result[2]=addr.substring(addr.lastIndexOf(',') + 1).trim();
      // Keeps the comma before the state so the step below strips it in both branches; "1
      // Main,Springfield," (empty state) lands here with state "".
      addr=addr.substring(0, addr.lastIndexOf(',') + 1);
    }
    // Removing the comma that preceded the state lets lastIndexOf find the street and city
    // boundary.
    if (addr.endsWith(","))
      addr=addr.substring(0, addr.length() - 1);
    int commaPos=addr.lastIndexOf(',');
    // Everything before the last comma is street, so "A, B,City" gives street "A, B" and city
    // "City".
    if (commaPos>=0)
    {
      result[0]=addr.substring(0, commaPos).trim();
      result[1]=addr.substring(commaPos+1).trim();
    }
    else
    {
      // With no comma the remainder is the city: "Springfield IL" gives "", "Springfield", "IL".
      result[0]="";
      result[1]=addr.trim();
    }
    return result;
  }

  public OptionsScreen(UiApplication uiapp)
  {
    _this=this;
    _app=uiapp;
    _ok=new SaveMenuItem(this, "Save", 105, 10);

    _street=new EditField[locationLabels.length];
    _city=new EditField[locationLabels.length];
    _state=new EditField[locationLabels.length];

    LabelField title=new LabelField("Berry 411 : Edit Addresses",
      1152921504606847040L);
    setTitle(title);

    BasicEditField infoField=new BasicEditField("Welcome to Berry 411. "+
      "To customize your search results, please define your work, home, and "+
      "other addresses. Street is optional. Select Save when done.", "", 
      1, 9007199254740992L);
    add(infoField);
    add(new SeparatorField());
    for (int i=0; i<locationLabels.length; i++)
    {
      String locString=userLocation.getAddress(i);
      String[] addrParts=parseAddress(locString);
      add(new LabelField(""+(i+1)+". "+locationLabels[i]));
      _street[i]=new EditField("Street: ", addrParts[0]);
      _city[i]=new EditField("City: ", addrParts[1]);
      _state[i]=new EditField("State/Province: ", addrParts[2],
        64, 33554432L);
      add(_street[i]);
      add(_city[i]);
      add(_state[i]);
      add(new SeparatorField());
    }
    refreshAddresses();

    _saveButton=new ButtonField("Save");
    add(_saveButton);

    MenuHandler mh=new MenuHandler();
    addKeyListener(mh);
    addTrackwheelListener(mh);
  }

  public void display()
  {
    _app.pushScreen(this);
  }

  public boolean saveAndExit()
  {
    // Each entry is "street,city,state" with trimmed parts, so an empty street gives
    // ",Springfield,IL", which parseAddress reads back.
    StringBuffer [] addresses=new StringBuffer[3];
    for (int i=0; i<_street.length; i++) {
    	addresses[i]=new StringBuffer();
    	addresses[i].append(_street[i].getText().trim()).append(",");
    	addresses[i].append(_city[i].getText().trim()).append(",");
    	addresses[i].append(_state[i].getText().trim());
    }
    userLocation.setAddresses(addresses[0].toString(), 
    						  addresses[1].toString(), 
    						  addresses[2].toString());
    _app.popScreen(_this);
    return true;
  }

  private class MenuHandler implements KeyListener, TrackwheelListener
  {
    // pushes-> click
    public boolean trackwheelClick(int status, int time)
    {
      Field field=_app.getActiveScreen().getFieldWithFocus();
      if (field instanceof ButtonField)
      {
        // Other buttons are read as carrying an Integer location index in their cookie.
        if (field==_saveButton)
          return saveAndExit();
        Integer iAddress=(Integer)field.getCookie();
        displayContextListScreen(iAddress.intValue());
        return true;
      }

      // Any click not on a button builds a fresh menu from the handler's makeMenu, shows it, then
      // passes the choice to menuSelected.
      Menu menu=new Menu();
      makeMenu(menu, 0);

      menu.show();
      menuSelected(menu, menu.getSelectedCookie(), menu.getSelectedId());

      return true;
    }

    // releases-> unclick
    public boolean trackwheelUnclick(int status, int time)
    {
      return false;
    }

    // rolls-> delta
    public boolean trackwheelRoll(int amount, int status, int time)
    {
      return false;
    }

    public void menuSelected(Menu menu, Object cookie, int id)
    {
    }

    // Escape saves the addresses and closes the screen.
    public boolean keyChar(char ch, int status, int time)
    {
      // Only Escape is consumed; other characters return false and reach normal field input.
      boolean retval=false;

      switch (ch)
      {
        case '\u001b':
          retval=saveAndExit();
          break;
        default:
          break;
      }
      return retval;
    }

    public boolean keyDown(int keycode, int time)
    {
      return false;
    }

    public boolean keyRepeat(int keycode, int time)
    {
      return false;
    }

    public boolean keyStatus(int keycode, int time)
    {
      return false;
    }

    public boolean keyUp(int keycode, int time)
    {
      return false;
    }

    protected void makeMenu(Menu menu, int instance)
    {
      menu.add(_ok);
      menu.addSeparator();
      // The focused leaf field's context menu is added only when it has entries, followed by a
      // separator.
      Field focus=_app.getActiveScreen().getLeafFieldWithFocus();
      if (focus!=null)
      {
        ContextMenu contextMenu=focus.getContextMenu();
        if (!contextMenu.isEmpty())
        {
          menu.add(contextMenu);
          menu.addSeparator();
        }
      }
    }
  }
}
