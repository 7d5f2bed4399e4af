package com.zensaro;

import java.util.Vector;

import net.rim.blackberry.api.mail.Address;
import net.rim.blackberry.api.mail.AddressException;
import net.rim.blackberry.api.mail.Folder;
import net.rim.blackberry.api.mail.Message;
import net.rim.blackberry.api.mail.MessagingException;
import net.rim.blackberry.api.mail.Session;
import net.rim.blackberry.api.mail.Store;
import net.rim.blackberry.api.mail.Transport;
import net.rim.device.api.ui.MenuItem;
import net.rim.device.api.ui.component.Dialog;

/**
 * Sends the composed message to every space-separated address in the To: field, then closes the
 * screen.
 */
class SendMenuItem extends MenuItem
{
  private final EmailScreen screen;
  SendMenuItem(EmailScreen screen, String label, int ordinal, int priority )
  {
    super(label, ordinal, priority);
    this.screen=screen;
  }

  public void run()
  {
    // Get the store.
    Store store=Session.getDefaultInstance().getStore();

    // Obtain a reference to the Sent folder.
    Folder[] folders=store.list(4);
    Folder sentfolder=folders[0];

    // Create a new message in the folder.
    Message msg=new Message(sentfolder);

    // Read the recipients' email addresses from the To: field,
    // and store them in an Address array.
    // The email addresses in the To: field must be
    // separated by spaces.
    Vector toStrs=Utils.split(screen._toField.getText(), ' ');
    // There is one Address per split token. A single invalid token stops the send before any
    // recipient is added to the message.
    Address[] toList=new Address[toStrs.size()];
    try
    {
      for (int i=0; i<toStrs.size(); ++i)
      {
        String trimmedStr=((String)toStrs.elementAt(i)).trim();
        toList[i]=new Address(trimmedStr, "");
      }
    }
    catch (AddressException e)
    {
      Dialog.alert("Invalid email address");
      return;
    }

    try
    {
      // Add the recipient list to the new message (as TO recipients).
      msg.addRecipients(0, toList);

      // The edited subject and body are copied back into the screen's strings before being set on
      // the message.
      screen.messageBody=screen._msgField.getText();
      screen.messageSubject=screen._subjectField.getText();

      // Set the subject field.
      msg.setSubject(screen.messageSubject);

      // Enter the message in the body of the email.
      msg.setContent(screen.messageBody);

      // Send the message.
      Transport.send(msg);
      // The To: field is cleared only after a successful send. On a failed send the screen stays
      // open with all input intact.
      Dialog.alert("Message sent.");
      screen.onClose();
      screen._toField.setText("");
    }
    catch (MessagingException e)
    {
      Dialog.alert("Error sending message: " + e);
    }
  }
}
