// Stand-in of the device API: the usual screen of an application.
package net.rim.device.api.ui.container;

import net.rim.device.api.ui.Screen;

public class MainScreen extends Screen {
}
