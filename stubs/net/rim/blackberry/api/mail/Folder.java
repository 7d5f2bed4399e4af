// Stand-in of the device API: a mail folder.
package net.rim.blackberry.api.mail;

public class Folder {
}
