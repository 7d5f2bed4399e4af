package com.zensaro;

import net.rim.device.api.collection.util.BigVector;
import net.rim.device.api.system.KeyListener;
import net.rim.device.api.system.TrackwheelListener;
import net.rim.device.api.ui.ContextMenu;
import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.MenuItem;
import net.rim.device.api.ui.Screen;
import net.rim.device.api.ui.UiApplication;
import net.rim.device.api.ui.component.BasicEditField;
import net.rim.device.api.ui.component.ButtonField;
import net.rim.device.api.ui.component.EditField;
import net.rim.device.api.ui.component.LabelField;
import net.rim.device.api.ui.component.Menu;
import net.rim.device.api.ui.component.SeparatorField;
import net.rim.device.api.ui.container.MainScreen;

/**
 * This class presents a data entry screen for editing the list of plugin names to use.
 */
public class PluginsScreen extends MainScreen {
	UserLocation userLocation = UserLocation.getInstance();
	private UiApplication _app;
	private MenuItem _ok;
	private MenuItem _help;

	private ButtonField _saveButton;
	private ButtonField _helpButton;

	private EditField[] _editFields;
	private BigVector _plugins;

	private MainScreen _this;

	/**
	 * The store returns an empty vector when nothing is saved under this key or under its legacy
	 * key.
	 */
	private void loadPlugins() {
		// FIXME hard-coded preference key
		final int PREF_PLUGINS = 745851685;

		PreferencesStore store = PreferencesStore.getInstance();
		_plugins = store.getVectorPreference(PREF_PLUGINS);

		// initialize plugins list with some reasonable defaults
		if (_plugins.size() == 0) {
			// Defaults apply only when the stored list is empty. Saving writes one entry per
			// field, empty strings included, so the defaults never come back after a save.
			_plugins.addElement("Weather");
			_plugins.addElement("Shopping");
			_plugins.addElement("Movies");
			_plugins.addElement("Sports");

			// Pads the list to nine entries, and that count sets how many edit fields the
			// constructor builds.
			while (_plugins.size() < 9) {
				_plugins.addElement("");
			}
		}
	}

	BigVector getPlugins() {
		return _plugins;
	}

	/**
	 * Plugins Dialog Box constructor
	 */
	public PluginsScreen(UiApplication uiapp) {
		_this = this;
		_app = uiapp;

		loadPlugins();

		_ok = new MenuItem("Save", 105, 10) {
			public void run() {
				saveAndExit();
			}
		};

		_help = new MenuItem("Show available plugins...", 105, 10) {
			public void run() {
				SearchScreen.launchBrowserHelper("http://www.plugins-host.example/plugins/list");
			}
		};

		setTitle(new LabelField("Berry 411 : Edit Plugins", 1152921504606847040L));
		add(new BasicEditField("Enter the names of the plugins you want to use.", "", 1, 9007199254740992L));
		add(new SeparatorField());

		// One numbered field is built per stored entry, labelled "1: " for index 0, and a stored
		// list of any length is shown as is.
		_editFields = new EditField[_plugins.size()];
		for (int i = 0; i < _plugins.size(); i++) {
			String value = (String) _plugins.elementAt(i);
			// Each plugin name is limited to 64 characters.
			_editFields[i] = new EditField("" + (i+1) + ": ", value, 64, 2147483648L);
			add(_editFields[i]);
		}

		_saveButton = new ButtonField("Save");
		add(_saveButton);

		_helpButton = new ButtonField("Show available plugins");
		add(_helpButton);

		// Trackwheel click needs same handling as menu in this screen, so both
		// need to refer to same TrackwheelListener
		MenuHandler mh = new MenuHandler();
		addKeyListener(mh);
		addTrackwheelListener(mh);
	}


	/**
	 * Make the dialog box visible
	 */
	public void display() {
		// The screen stays on the stack until saveAndExit pops it.
		_app.pushScreen(this);
	}

	/**
	 * Helper routine to normalize the case of entered text.
	 * - Trims surrounding whitespace
	 * - Converts first character to uppercase
	 */
	public static String normalizeCase(String text) {
		// A null argument throws here. Only the first character changes, so "  new york " becomes
		// "New york", and an empty or all-space string becomes "".
		text = text.trim();
		if (text.length() >= 1) {
			text = text.substring(0,1).toUpperCase() + text.substring(1);
		}
		return text;
	}

	/**
	 * Normalize entered text fields to have first character uppercase.
	 */
	public void normalizeEditFields() {
		for (int i = 0; i < _editFields.length; i++) {
			_editFields[i].setText(normalizeCase(_editFields[i].getText()));
		}
	}

	/**
	 * Save the entered plugin names and close the screen
	 */
	public boolean saveAndExit() {
		// FIXME: remove hard-coded preference key
		final int PREF_PLUGINS = 745851685;

		// Normalizing first keeps the text on screen the same as the text that is saved.
		normalizeEditFields();

		// A new vector replaces the loaded one, so after saving, getPlugins returns the saved
		// entries.
		_plugins = new BigVector();
		for (int i = 0; i < _editFields.length; i++) {
			_plugins.addElement(_editFields[i].getText());
		}

		PreferencesStore store = PreferencesStore.getInstance();
		store.setVectorPreference(PREF_PLUGINS, _plugins);
		_app.popScreen(_this);

		// Returning true tells the key and trackwheel handlers that the event was consumed.
		return true;
	}

	/**
	 * Interface used by main screen to trigger saving of field values
	 */
	interface EventListener {
		void onSave();
	}

	/**
	 * Event listener for trackwheel events
	 */
	private class MenuHandler implements KeyListener, TrackwheelListener {

		//* Implements TrackwheelListener *//
		
		public boolean trackwheelClick(int status, int time) {
			// On the Save button a click saves and closes, and on the help button it opens the
			// plugin list. On any other field it shows the same menu that makeMenu builds.
			Field field = _app.getActiveScreen().getFieldWithFocus();

			if (field instanceof ButtonField) {
				if (field == _saveButton) {
					return saveAndExit();
				} else if (field == _helpButton) {
					_help.run();
				}
				return true;
			} else {
				Menu menu = new Menu();
				makeMenu(menu, 0);
				menu.show();
				return true;
			}
		}

		public boolean trackwheelUnclick(int status, int time) {
			return false;
		}

		public boolean trackwheelRoll(int amount, int status, int time) {
			return false;
		}

		public void menuSelected(Menu menu, Object item, int index) {
		}

		//* Implements KeyListener *//
		
		public boolean keyChar(char character, int status, int time) {
			// Characters other than escape and enter return false, so typing reaches the focused
			// edit field.
			boolean retval = false;

			switch (character) {
			// Escape saves just like enter does; no key closes the screen without saving.
			case '\u001b': // escape
			case '\n': // enter
				retval = saveAndExit();
				break;
			}

			return retval;
		}
		
		public boolean keyDown(int keycode, int time) {
			return false;
		}

		public boolean keyRepeat(int keycode, int time) {
			return false;
		}

		public boolean keyStatus(int keycode, int time) {
			return false;
		}

		public boolean keyUp(int keycode, int time) {
			return false;
		}

		protected void makeMenu(Menu menu, int instance) {
			menu.add(_ok);
			menu.addSeparator();
			menu.add(_help);

			// Add context menu options if provided
			Field f = _app.getActiveScreen().getLeafFieldWithFocus();
			if (f != null) {
				ContextMenu contextMenu = f.getContextMenu();
				if (!contextMenu.isEmpty()) {
					menu.add(contextMenu);
					menu.addSeparator();
				}
			}
		}
	}
}
