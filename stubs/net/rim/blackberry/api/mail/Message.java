// Stand-in of the device API: a mail message.
package net.rim.blackberry.api.mail;

import java.util.Vector;

public class Message {
    final Vector _recipients = new Vector();
    String _subject;
    Object _content;

    public Message(Folder folder) {
    }

    /**
     * Ignores type, which on the device separates to, cc and bcc.
     */
    public void addRecipients(int type, Address[] addresses) throws MessagingException {
        for (int i = 0; i < addresses.length; i++) {
            _recipients.addElement(addresses[i]);
        }
    }

    public void setSubject(String subject) {
        _subject = subject;
    }

    public void setContent(Object content) throws MessagingException {
        _content = content;
    }
}
