// Stand-in of the device API: an application could not be run.
package net.rim.device.api.system;

public class ApplicationManagerException extends Exception {
}
