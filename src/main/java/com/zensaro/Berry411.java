/*
 * Runs the BlackBerry application that shows the search screen and adds a "Berry 411..." item to
 * the address book screens. The menu item looks at a contact's phone numbers and addresses and
 * offers reverse phone lookup, driving directions or setting the app's address. Driving directions
 * and phone lookup open a search URL in the browser through SearchScreen. Setting an address
 * writes the chosen address into UserLocation slot 2, makes slot 2 the current location in
 * PreferencesStore and raises the app. On first install the constructor also stores a default
 * location, shows the options screen and registers the menu item and the browser plugin once.
 */
package com.zensaro;

import java.util.Vector;

import javax.microedition.pim.Contact;
import javax.microedition.pim.PIMItem;

import net.rim.blackberry.api.menuitem.ApplicationMenuItem;
import net.rim.blackberry.api.menuitem.ApplicationMenuItemRepository;
import net.rim.device.api.browser.plugin.BrowserContentProviderRegistry;
import net.rim.device.api.system.Application;
import net.rim.device.api.system.SystemListener;
import net.rim.device.api.ui.UiApplication;
import net.rim.device.api.ui.component.Dialog;

public class Berry411 extends UiApplication implements SystemListener  {
	
	// global event guid for Berry411 history items
	public static final long GLOBAL_EVENT_GUID= 745851825L;
	/**
	 * Created in the constructor and pushed as the bottom screen; activate refreshes it.
	 */
	SearchScreen _mainScreen;

	public static void main(String[] args) {
		Berry411 theApp = new Berry411();
		theApp.enterEventDispatcher();
	}

	/**
	 * Refreshes the search screen each time the app comes to the foreground, so a location stored
	 * by the menu actions or the browser plugin shows up.
	 */
	public void activate() {
		_mainScreen.refreshView();
	}    
	
    // menu item offered on the address book screens with the Berry411 actions for a contact
    private static class BerryMenuItem extends ApplicationMenuItem {
    	private final Berry411 app;
    	
    	BerryMenuItem(Berry411 berry) {
    		// 100 is the ordering value handed to ApplicationMenuItem.
    		super(100);
    		app = berry;
    	}
    	
        public String toString() { 
            return "Berry 411..."; 
        } 

        /**
         * Only the actions the contact can support are listed, so the dialog's indexes map onto
         * this list and not onto a fixed set. The contact is returned unchanged on every path.
         */
        public Object run( Object item ) {
            Contact contact = (Contact)item;
    	    Vector actions = new Vector();
            int cAddrs = contact.countValues(Contact.ADDR);
            int cPhones= contact.countValues(Contact.TEL);
            String drivingDirections = "Get Driving Directions";
            String reversePhone = "Do Reverse Phone Lookup";
            String setBerryAddress = "Set Berry 411 Address";
            // Phone lookup is added first, so when a number exists it is the default choice at
            // index 0.
            if(cPhones > 0) {
            	actions.addElement(reversePhone);
            }
            if(cAddrs > 0) {
            	actions.addElement(drivingDirections);
            	actions.addElement(setBerryAddress);
            }
            if(cAddrs == 0 && cPhones == 0) {
            	Dialog.alert("No phone number or address set");
            	return contact;
            }
            String[] actionArray = new String[actions.size()];
            actions.copyInto(actionArray);
            // Only a non-negative index picks an action; any other result does nothing.
            int iChoice = Dialog.ask("Choose action", actionArray, 0);
            if(iChoice >= 0) {
            	String choice = actionArray[iChoice];
            	if(choice.equals(drivingDirections)) {
            		app.doDrivingDirections(contact);
            	}
            	else if(choice.equals(reversePhone)) {
            		app.doReversePhone(contact);
            	}
            	else {
            		app.doSetAddress(contact);
            	}
            }
            return contact;
        }
      }
    
    // appends s to result, separated by a comma
    void appendIfNotNull(StringBuffer result, final String s) {
    	if(s == null) return;
    	if(result.length() > 0) {
    		result.append(",");
    	}
    	result.append(s);
    }
    
    /**
     * An address is kept only when a comma sits past index 0, meaning at least two parts were
     * present. Street "1 Main" with city "Town" gives "1 Main,Town" and is kept; a street alone
     * has no comma and is dropped.
     */
    void addAddr(Contact contact, Vector addrList, final int addr) {
	   final String formattedAddr = getFormattedAddress(contact, addr);
	   if(formattedAddr.indexOf(',') > 0) {
		   addrList.addElement(formattedAddr);
	   }
	}
    
    
    // gets the addr from the contact and gives a chance to select
    String pickAddressFromContact(final Contact contact) {
	   if(contact == null) {
		   Dialog.alert("No address selected");
		   return "";
	   }
	   final int cAddrs = contact.countValues(Contact.ADDR);
	   Vector addrList = new Vector(cAddrs);
	   for(int i=0; i < cAddrs; i++) {
		   addAddr(contact, addrList, i);
	   }
	   String theAddr;
	   if(addrList.size() == 0) {
		   theAddr = null;
		   Dialog.alert("Incomplete address");
	   }
	   else if(addrList.size() == 1) {
		   theAddr = (String)addrList.elementAt(0);
	   }
	   else {
		   String[] addrArray = new String[addrList.size()];
		   addrList.copyInto(addrArray);
		   addrArray[0] = "Work: " + addrArray[0];
		   addrArray[1] = "Home: " + addrArray[1];
		   int choice = Dialog.ask("Choose address", addrArray, 0);
		   // A choice of -1 yields null, and callers treat null as nothing picked.
		   theAddr = choice == -1 ? null : addrArray[choice];
		   if(theAddr != null && choice < 2) { // only the first two carry a label
			   // "Work: " and "Home: " are both six characters, so substring(6) gives back the
			   // bare address, and only for the two labelled entries.
			   theAddr = theAddr.substring(6);
		   }
	   }
	   return theAddr;
    }
	
    // builds "street,city,state" from the contact's address at the given index
    public String getFormattedAddress(final Contact contact, final int index) {
       String[] addrs = contact.getStringArray(Contact.ADDR, index);
       StringBuffer result = new StringBuffer();
       appendIfNotNull(result, addrs[2]); // street
       appendIfNotNull(result, addrs[3]); // city
       appendIfNotNull(result, addrs[4]); // state
       return result.toString();
    }
    
	/**
	 * The picked address is the destination, and the origin is the UserLocation address in the
	 * slot stored as the current location, which defaults to slot 0.
	 */
	public void doDrivingDirections(final Contact contact) {
	   String theAddr = pickAddressFromContact(contact);
	   if(theAddr != null) {
		   PreferencesStore prefs = PreferencesStore.getInstance();
		   final int location = prefs.getIntPreference(SearchScreen.PREF_LOCATION, 0);
			String near = UserLocation.getInstance().getAddress(location);
	  	   String url = "http://berry411.example/berry/yp?q=directions:" +
	  		Utils.URLEncode(theAddr) + "&near=" +
	  		Utils.URLEncode(near);
	  	   SearchScreen.launchBrowserHelper(url);
	   }
	}

	/**
	 * Slot 2 holds the contact-derived address and becomes the current location before it is
	 * written.
	 */
	public void doSetAddress(final Contact contact) {
	   String theAddr = pickAddressFromContact(contact);
	   if(theAddr != null) {
		PreferencesStore prefs = PreferencesStore.getInstance();
		prefs.setIntPreference(SearchScreen.PREF_LOCATION, 2);
		   // The test is true when the string has zero or one comma. For example "Town,CA" becomes
		   // ",Town,CA", while "1 Main,Town,CA" is stored as it is.
		   if(theAddr.lastIndexOf(',') <= theAddr.indexOf(',')) {
			   // fewer than two commas; prepend one
			   theAddr = ',' + theAddr;
		   }
		UserLocation.getInstance().setAddress(2, theAddr);
		   // raise the app now
		   BrowserPlugin.raiseApp("berry411");
	   }
	   else {
		   Dialog.alert("No address has been set for this contact");
	   }
	}
    /**
     * Every phone value is collected. A single number is used directly; with several the user
     * picks one, and cancelling or an out-of-range index ends without a lookup.
     */
    void doReversePhone(final Contact contact) {
  	   int phoneNumbers = contact.countValues(Contact.TEL);
  	   Vector phoneList = new Vector(phoneNumbers);
  	   for(int i=0; i < phoneNumbers; i++) {
  		   phoneList.addElement(contact.getString(Contact.TEL,i));
  	   }
  	   if(phoneList.size() == 0) {
  		   Dialog.alert("No phone number available");
		   return;
  	   }
  	   String thePhone;
  	   if(phoneList.size() == 1) {
  		   thePhone = (String)phoneList.elementAt(0);
  	   }
  	   else {
  		   String[] phoneArray = new String[phoneList.size()];
  		   phoneList.copyInto(phoneArray);
  		   int choice = Dialog.ask("Choose phone number", phoneArray, 0);
  		   if(choice < 0 || choice >= phoneArray.length) {
  			   // they didn't pick one, we're done
  			   return;
  		   }
  	       thePhone = phoneArray[choice];
  	   }

	  	   // The near parameter is left empty for phone lookups.
	  	   String url = "http://berry411.example/berry/" +
	  	       "yp?near=&q=rphone:"
	    	       + Utils.URLEncode(thePhone) +
	    	       "&ab=1";
	  	   SearchScreen.launchBrowserHelper(url);
    }
    
	/**
	 * First install is detected before the default is written, because the -1 sentinel only comes
	 * back while the location preference has never been stored.
	 */
	public Berry411() { 
		// Listen for power events
	    Application.getApplication().addSystemListener(this);
	    
	    // First run?
	    PreferencesStore store = PreferencesStore.getInstance();
	    boolean fFirstInstall =  store.getIntPreference(SearchScreen.PREF_LOCATION, -1) == -1;        
        
		_mainScreen = new SearchScreen();
        pushScreen(_mainScreen);
		// The options screen is pushed after the main screen, so it sits on top until dismissed.
		if(fFirstInstall) {			
	    	// setup defaults
        	store.setIntPreference(SearchScreen.PREF_LOCATION, 0);
	        
	    	// Display the main screen's options page immediately at startup, so that what is saved
	    	// there is what Edit Addresses shows
	    	pushScreen(_mainScreen._optionsScreen);
			
			// Also register the menu items and browser plugin
			powerUp();
		}
	}
	
    public void powerOff() {
    }

	/**
	 * The same menu item is registered under the two repository ids used below.
	 */
	private void addToAddressPages(final ApplicationMenuItemRepository amir,final ApplicationMenuItem mi) {
		// register the menu item on the address book screens
		amir.addMenuItem( -5544721730296222436L, mi);
		amir.addMenuItem( 5911208747185054768L, mi);        
	}
		
	/**
	 * Static and set only after registration, so later powerUp calls on the synchronized method
	 * skip adding a second menu item or plugin.
	 */
	static boolean fInited = false;
	public synchronized void powerUp() {
		// setup web app
		if(!fInited) {
		    ApplicationMenuItemRepository amir = ApplicationMenuItemRepository.getInstance();
			addToAddressPages(amir, new BerryMenuItem(this));
	        BrowserContentProviderRegistry converterRegistry = BrowserContentProviderRegistry.getInstance();
	        // When no registry is returned the plugin is skipped, but the menu item stays
	        // registered and fInited is still set.
	        if(converterRegistry != null) {
	        	// now register the content provider with the registry to parse XML
	        	converterRegistry.register( new BrowserPlugin() );
	        }
	        fInited = true;
		}
    }

	public void batteryLow() {
    }

    public void batteryGood() {
    }

    public void batteryStatusChange(int status) {
	}
}
