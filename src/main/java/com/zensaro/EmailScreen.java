/*
 * Compose screen for recommending the application by email, with a To field, a subject and a
 * prefilled body. The three menu items created in field initialisers each keep a reference to this
 * screen. Add Recipient calls chooseAddress to append contact emails, Send reads the fields
 * directly and sends, and Close pops the screen. The To field holds space-separated addresses, the
 * form SendMenuItem splits on.
 */
package com.zensaro;

import javax.microedition.pim.Contact;
import javax.microedition.pim.PIM;

import net.rim.blackberry.api.pdap.BlackBerryContactList;
import net.rim.device.api.ui.MenuItem;
import net.rim.device.api.ui.UiApplication;
import net.rim.device.api.ui.component.AutoTextEditField;
import net.rim.device.api.ui.component.EditField;
import net.rim.device.api.ui.component.LabelField;
import net.rim.device.api.ui.component.Menu;
import net.rim.device.api.ui.component.SeparatorField;
import net.rim.device.api.ui.container.MainScreen;

public final class EmailScreen extends MainScreen
{
  AutoTextEditField _subjectField;
  AutoTextEditField _msgField;
  EditField _toField;
  private UiApplication _app;
  String messageSubject="Berry411 Install Link";
  String messageBody="I'm using a Blackberry program called Berry411 and thought "+
    "you might like to try it.\n\n Berry411 offers free 411 lookups, maps, and "+
    "driving directions. "+
    "To install it, click on the link below using your Blackberry\n\n"
    +"http://downloads.example/b411.jad\n\n";

  public void setAddress(final String toText)
  {
    _toField.setText(toText);
  }

  public void chooseAddress()
  {
    // Any exception while opening or reading the contact list leaves the To field as it was.
    try
    {
      BlackBerryContactList list=(BlackBerryContactList)PIM.getInstance().
        openPIMList(PIM.CONTACT_LIST, PIM.READ_WRITE);

      Contact contact=list.choose(null, 0, false);
      list.close();

      // A null result leaves the field unchanged; the list is already closed at this point.
      if (contact!=null)
      {
        // Only the first email value of the chosen contact is used.
        String email=contact.getString(Contact.EMAIL, 0);
        String text=_toField.getText();
        if (text.length()>0 && text.charAt(text.length()-1)!=' ')
          text=text+" ";
        text+=email;
        _toField.setText(text);
      }
    }
    catch (Exception e)
    {
    }
  }

  public EmailScreen(UiApplication app)
  {
    _app=app;
    LabelField title = new LabelField( "Email Berry411 to a Friend", 1152921504606847040L );
    setTitle(title);

    _toField=new EditField("To: ", "", Integer.MAX_VALUE,
      134217728L);

    _subjectField=new AutoTextEditField("Subject: ",
      messageSubject, 30, 0L);

    _msgField=new AutoTextEditField("", messageBody, Integer.MAX_VALUE,
      0L);

    add(_toField);
    add(_subjectField);
    add(new SeparatorField());
    add(_msgField);
  }

  public boolean onClose()
  {
    // Pops whatever screen is on top and returns true to mark the close as handled.
    UiApplication.getUiApplication().popScreen();
    return true;
  }

  /**
   * Field initialisers run before the constructor body, so these items exist before any menu is
   * built.
   */
  private MenuItem _sendItem=new SendMenuItem(this, "Send", 110, 10);
  private MenuItem _addItem=new AddRecipientMenuItem(this, "Add Recipient", 110,
    10);
  private MenuItem _closeItem=new CloseMenuItem(this, "Close", 200000, 10);

  protected void makeMenu( Menu menu, int instance )
  {
    menu.add(_sendItem);
    menu.add(_addItem);
    menu.add(_closeItem);
  }
}
