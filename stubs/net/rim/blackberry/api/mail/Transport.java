// Stand-in of the device API: sends mail, which here is printed.
package net.rim.blackberry.api.mail;

public class Transport {
    public static void send(Message message) throws MessagingException {
        StringBuffer to = new StringBuffer();
        for (int i = 0; i < message._recipients.size(); i++) {
            to.append(' ').append(message._recipients.elementAt(i));
        }
        System.out.println("[mail] to" + to + " | " + message._subject + "\n" + message._content);
    }
}
