/*
 * Handles browser content of the type "text/xml-berry411" by reading an XML stream of commands and
 * running them on the device. getBrowserContent rejects any host but the two named servers, then
 * feeds the stream to a SAX BerryHandler whose startElement runs one action per element: opening a
 * page, placing a call, storing an address, raising an app, posting a history event or building a
 * contact. Contact building depends on order: add_contact opens the contact list and creates the
 * contact, nested address, phone and email elements add fields, and the closing tag commits it and
 * closes the list. The returned page shows the handler's last action summary or the error message.
 */
package com.zensaro;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.HttpConnection;
import javax.microedition.io.InputConnection;

import net.rim.blackberry.api.browser.Browser;
import net.rim.blackberry.api.invoke.Invoke;
import net.rim.blackberry.api.invoke.PhoneArguments;
import net.rim.blackberry.api.pim.Contact;
import net.rim.blackberry.api.pim.ContactList;
import net.rim.blackberry.api.pim.PIM;
import net.rim.blackberry.api.pim.PIMException;
import net.rim.blackberry.api.pim.PIMItem;
import net.rim.device.api.browser.field.BrowserContent;
import net.rim.device.api.browser.field.BrowserContentBaseImpl;
import net.rim.device.api.browser.field.RenderingException;
import net.rim.device.api.browser.field.RenderingOptions;
import net.rim.device.api.browser.plugin.BrowserContentProvider;
import net.rim.device.api.browser.plugin.BrowserContentProviderContext;
import net.rim.device.api.browser.plugin.BrowserPageContext;
import net.rim.device.api.system.ApplicationDescriptor;
import net.rim.device.api.system.ApplicationManager;
import net.rim.device.api.system.ApplicationManagerException;
import net.rim.device.api.system.CodeModuleManager;
import net.rim.device.api.ui.Manager;
import net.rim.device.api.ui.component.EditField;
import net.rim.device.api.ui.component.LabelField;
import net.rim.device.api.ui.container.VerticalFieldManager;
import net.rim.device.api.xml.parsers.SAXParser;
import net.rim.device.api.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class BrowserPlugin extends BrowserContentProvider implements BrowserPageContext {
    /**
     * Returned both by getAccept and by getSupportedMimeTypes.
     */
    private static final String[] ACCEPT = { "text/xml-berry411" };
    private PreferencesStore _prefs = PreferencesStore.getInstance();

    public String[] getAccept(RenderingOptions context) {
        return ACCEPT;
    }
    
    BrowserPlugin( ) {
    }
    
    final static String HOSTNAME="berry411.example";
    final static String HOSTNAME2="www.berry411.example";
    /**
     * Uses exact, case-sensitive equals, so a subdomain or any other spelling of the host is
     * refused.
     */
    boolean isAllowedHost(final String host) {
    	// only the Berry411 server may trigger actions in the app
    	return host.equals(HOSTNAME) || host.equals(HOSTNAME2);
    }
    
	/**
	 * Holds state across SAX callbacks: the contact under construction, the list it belongs to,
	 * and a summary string that each action overwrites, so the page shows only the last one.
	 */
	static class BerryHandler extends DefaultHandler {
		private String _actionSummary;
		private Contact _currentContact;
		private ContactList _contactList;
		private BrowserContentBaseImpl _browserContent;
		int _historyPos;
		private final BrowserPlugin plugin;
		
		public BerryHandler(BrowserPlugin plugin, final BrowserContentBaseImpl impl,
				final int historyPos) {
			this.plugin = plugin;
			_actionSummary = "";
			_currentContact = null;
			_browserContent = impl;
			_historyPos = historyPos;
		}
		
		/**
		 * A missing attribute becomes "", so the actions never get null from this helper.
		 */
		public String getAttr(final Attributes attrs, final String name) {
			final String result = attrs.getValue(name);
			return result != null ? result : "";
		}
		
		// remove formatting characters from a phone number and leave just digits
		public String extractPhoneDigits(final String text) {
			final int len = text.length();
			StringBuffer result = new StringBuffer(len);
			for(int i=0; i < len; i++) {
				char ch = text.charAt(i);
				if(Character.isDigit(ch)) {
					result.append(ch);
				}
			}
			return result.toString();
		}
		
		/**
		 * Dispatch uses the local name. The "actions" root does nothing, raise_app leaves the
		 * summary alone, and any unrecognised element sets the summary to "Unknown command".
		 */
		public void startElement(
				final String uri,
				final String name,
				final String qName,
				final Attributes attrs) {
			if( name.equals("actions")) {
			} else if( name.equals("raise_app")) {
				String app = attrs.getValue("value");
				// A missing or empty value falls back to this app's own module.
				if(app == null || app.length() <= 0) app = "berry411";
				launchOrRaiseApp(app);
			} else if( name.equals("navigate")) {
				// href is resolved against the page URL, so relative links work.
				Browser.getDefaultSession().displayPage(
		    		_browserContent.resolveUrl(getAttr(attrs, "href")));
				_actionSummary = "Launched browser...";
			} else if( name.equals("call")) {
				Invoke.invokeApplication(4, 
					new PhoneArguments("call", getAttr(attrs, "value")));
				_actionSummary = "Called phone...";
			} else if( name.equals("set_address")) {
				final String addr = getAttr(attrs, "value");
				setAddress(getAttr(attrs, "type"), addr);
				_actionSummary = "Set address to " + addr;
			} else if( name.equals("alert")) {
				_actionSummary = getAttr(attrs, "value");
			} 
			/*
			  add contact-
			<add_contact firstname="" lastname="" />
			 */
			else if( name.equals("add_contact")) {
				// Names use getValue directly, so a missing name stays null instead of "". A
				// failed create leaves the contact null.
				_currentContact = doAddContact(attrs.getValue("firstname"), attrs.getValue("lastname"));
			} 
			/*
			  Add history item-
			<add_history value="" />
			 */
			else if( name.equals("add_history")) {
				// post the history item as a global event
				ApplicationManager.getApplicationManager().postGlobalEvent(Berry411.GLOBAL_EVENT_GUID, 0, 0,
						attrs.getValue("value"), null );
			} 
			/*
			  contact add address-
			 */
			else if( name.equals("address")) {
				// Outside an add_contact element the current contact is null and the helper
				// ignores the field.
				addContactAddress(_currentContact, getAttr(attrs, "type"),
						getAttr(attrs, "street"),
						getAttr(attrs, "city"),
						getAttr(attrs, "state"),
						getAttr(attrs, "zip"));
			}
			/*
			  contact add phone-
			 */
			else if( name.equals("phone")) {
				addContactPhone(_currentContact, getAttr(attrs, "type"),
						getAttr(attrs, "value"));
			}
			/*
			  contact add email-
			 */
			else if( name.equals("email")) {
				addContactEmail(_currentContact, getAttr(attrs, "type"),
						getAttr(attrs, "value"));
			}else {
				_actionSummary = "Unknown command";
			}
		}
		public void endElement(final String uri, final String name, final String qName) {
			try {
				// Commit and close happen only for a contact that was created; a commit failure
				// replaces the summary with an error.
				if( name.equals("add_contact") && _currentContact != null) {
					_currentContact.commit();
					_currentContact = null;
					_contactList.close();
				}
			} catch(PIMException e) {
				_actionSummary = "Error adding contact";
			}
		}

		// convert to pim item type
		public int getIndexForType(final String type) {
			// Any type other than "work", including "", maps to the home attribute.
			return type.equals("work") ? Contact.ATTR_WORK : Contact.ATTR_HOME;
		}

		public String getActionSummary() { return _actionSummary; }
      
		public void addContactAddress(final Contact contact, final String type, final String street,
				final String city, final String state, final String zip) {
			if (contact == null) return;
			final int addrType = getIndexForType(type);
			// Street, city, state and zip go in slots 2 to 5, the same positions
			// getFormattedAddress reads; the other slots stay null.
			String[] addr = new String[7]; // valid addr has 7 elements
			addr[2] = street;
			addr[3] = city;
			addr[4] = state;
			addr[5] = zip;
			contact.addStringArray(Contact.ADDR, addrType, addr);
		}
		public void addContactEmail(final Contact contact, final String type, final String email) {
			if (contact == null) return;
			final int addrType = getIndexForType(type);
			contact.addString(Contact.EMAIL, addrType, email);
		}
		public void addContactPhone(final Contact contact, final String type, final String phone) {
			if (contact == null) return;
			final int addrType = getIndexForType(type);
			contact.addString(Contact.TEL, addrType, phone);
		}
		// returns contact being added to
		public Contact doAddContact(final String firstName, final String lastName) {
			try {
				// open address book
				_contactList = (ContactList)PIM.getInstance().openPIMList(
						PIM.CONTACT_LIST, PIM.WRITE_ONLY);
				Contact contact = _contactList.createContact();
				String[] name = new String[5];
				name[Contact.NAME_FAMILY] = lastName;
				name[Contact.NAME_GIVEN] = firstName;
				contact.addStringArray(Contact.NAME, Contact.ATTR_NONE, name);
				return contact;
			} catch(PIMException e) {
				_actionSummary = e.toString();
				return null;
			}
		}
	}
	
	public BrowserContent getBrowserContent(final BrowserContentProviderContext context) 
		throws RenderingException {
        if( context == null ) {
            throw new RenderingException("No Context is passed into Provider");
        }
        
        // The page is built from the request URL, and its history position is handed to the
        // handler.
        BrowserContentBaseImpl browserContentBaseImpl = new BrowserContentBaseImpl(context.getHttpConnection().getURL(),
        	null, context.getRenderingApplication(), context.getRenderingSession().getRenderingOptions(), context.getFlags());
        int historyPos = context.getRenderingApplication().getHistoryPosition(browserContentBaseImpl);
    	  
        VerticalFieldManager vfm = new VerticalFieldManager(281474976710656L);
        vfm.add(new LabelField("Processed Berry411 action"));
        vfm.add(new LabelField(""));
		
        try {
    		// The host is checked before the stream is opened, so a refused request runs no
    		// actions and its message shows in the error field.
    		if(!isAllowedHost(context.getHttpConnection().getHost())) {
    			throw new Exception("Access denied- A web site other than Berry411 attempted to access the application.");
    		}
            HttpConnection conn = context.getHttpConnection();
            InputStream in = conn.openInputStream();
            try {
				SAXParserFactory factory = SAXParserFactory.newInstance();
                SAXParser parser = factory.newSAXParser();
                parser.setAllowUndefinedNamespaces(true);
                BerryHandler handler = new BerryHandler(this, browserContentBaseImpl, historyPos);
                parser.parse(in, handler);
                vfm.add(new LabelField(handler.getActionSummary()));
            } finally {
                // Closed in finally, so the stream is released even when parsing throws.
                in.close();
            }
        } catch(IOException e) {
        	e.printStackTrace();
        	vfm.add(new EditField("Error: ", e.getMessage()));
        } catch(Exception e) {
        	vfm.add(new EditField("Error: ", e.getMessage()));
        }
        // Reached after both success and error, so a titled page is always returned.
        browserContentBaseImpl.setContent(vfm);
        browserContentBaseImpl.setTitle("Berry411");
        browserContentBaseImpl.setBrowserPageContext(this);
        
        return browserContentBaseImpl ;
    }
	
    public String[] getSupportedMimeTypes() {
        return ACCEPT;
    }
	
    public boolean getPropertyWithBooleanValue( int propertyKey, boolean booleanValue ){
        return false;
    }
    
    public int getPropertyWithIntValue( int propertyKey, int intValue ){
        if( propertyKey == 2 ){
            return 2;
        }
        return 0;
    }
    
    public Object getPropertyWithObjectValue( int propertyKey, Object objectValue ){
        return null;
    }
    
    public String getPropertyWithStringValue( int propertyKey, String stringValue ){
        return null;
    }
    
	/**
	 * Attempts to raise an application if it is already running. 
	 * @return true if the app was already running and has been raised, false otherwise.
	 */
	public static boolean raiseApp(final String desiredModule) {
		ApplicationManager appMgr = ApplicationManager.getApplicationManager();
		ApplicationDescriptor[] apps = appMgr.getVisibleApplications();

		// Module names are compared exactly. A failed run on one match moves on to the rest
		// instead of giving up.
		for( int i = 0; i < apps.length; ++i ) {
			ApplicationDescriptor app = apps[i];
			if( app.getModuleName().equals(desiredModule)) {
				try {
					// true asks the manager to bring the app to the foreground.
					appMgr.runApplication( app, true );
					return true;
				} catch (ApplicationManagerException e) {
					// try the remaining applications
				}
			}
		}
		return false;
	}

    /**
     * Raises the application if it is running, otherwise starts it.
     * @return true if the application was raised or started successfully, false otherwise.
     */
    public static boolean launchOrRaiseApp(final String desiredModule) {
        if (!raiseApp(desiredModule)) { // raise the app if it is already running
    		// A non-positive handle means the module cannot be started, so the method returns
    		// false.
    		int handle = CodeModuleManager.getModuleHandle(desiredModule);
    		if (handle <= 0) return false;
            ApplicationDescriptor[] appDescriptors = 
            	   CodeModuleManager.getApplicationDescriptors(handle);
            if (appDescriptors == null) return false;
            if (appDescriptors.length <= 0)     {
            	return false;
            }
            // Copies the module's first descriptor, using desiredModule as the name and passing no
            // arguments.
            ApplicationDescriptor descriptor = new ApplicationDescriptor(appDescriptors[0],
                    desiredModule, null, null, -1, null, -1,
                    0);
            try {
               ApplicationManager.getApplicationManager().runApplication(descriptor);
            } catch (ApplicationManagerException e) {
            	return false;
            }
    	}
        return true;
    }

	/**
	 * The type is mapped to a UserLocation slot; that slot becomes the current location and
	 * receives the address, as doSetAddress does for slot 2.
	 */
	public static void setAddress(final String type, final String near) {

		  int index = UserLocation.indexForType(type);
		  PreferencesStore.getInstance().setIntPreference(SearchScreen.PREF_LOCATION, index );
	      UserLocation loc = UserLocation.getInstance();
	      loc.setAddress(index, near);
	}
}
