package com.zensaro;

import net.rim.device.api.collection.util.BigVector;
import net.rim.device.api.system.PersistentObject;
import net.rim.device.api.system.PersistentStore;
import net.rim.device.api.ui.component.Dialog;
import net.rim.device.api.util.Persistable;

/**
 * Stores and retrieves preference values in the persistent store.
 */
class PreferencesStore {

	/**
	 * Singleton instance
	 */
	static PreferencesStore s_instance = new PreferencesStore();

	/**
	 * Returns the one shared instance, which is created when the class loads.
	 */
	public static PreferencesStore getInstance() { return s_instance; }

	/**
	 * Wraps a vector into a persistable wrapper class. Used to store and
	 * recover vectors from the persistent store.
	 */
	static class PersistableVector implements Persistable {
		private BigVector _BigVector;
		PersistableVector( BigVector v ) { _BigVector = v; }
		/** Get the vector value */
		public BigVector getValue() { return _BigVector; }
		/** Set the vector value */
		public void setValue(BigVector v) { _BigVector = v; }
	}

	/**
	 * Wraps an integer into a persistable wrapper class. Used to store and
	 * recover integers from the persistent store.
	 */
	static class PersistableInt implements Persistable {
		int value = 0;
		public PersistableInt(int value) {
			setValue(value);
		}
		/** Get the value */
		public int getValue() { return value; }

		/** Set the value */
		public void setValue(int value) { this.value = value; }
	}

	/**
	 * Wraps a String into a Persistable wrapper class. Used to store and retrieve
	 * persistable strings
	 *
	 */
	static class PersistableString implements Persistable {
		String value = "";
		public PersistableString(String value) {
			setValue(value);
		}

		public String getValue() { return value; }

		public void setValue(String value) { this.value = value; }
	}

	public void setIntPreference(int prefKey, int value) {
		try {
			// Access the persistent object as a PersistableInt.
			PersistentObject po = PersistentStore.getPersistentObject(prefKey);
			// Replaces whatever was stored under the key, and commit writes it out. A failure
			// shows an alert and is not thrown.
			po.setContents(new PersistableInt(value));
			po.commit();
		} catch (Exception e) {
			Dialog.alert("Error saving setting " + prefKey);
		}
	}

	public int getIntPreference(int prefKey, int defaultValue) {
		try {
			// Access the persistent object as a PersistableInt.
			PersistentObject po = PersistentStore.getPersistentObject(prefKey);
			// An empty entry yields null, so getValue throws NullPointerException, and a different
			// stored type throws ClassCastException. Both cases fall through to the fallback.
			return ((PersistableInt)po.getContents()).getValue();
		} catch (Exception e) {
			if (!isLegacyKey(prefKey)) {
				// Unlike the vector and string readers, this one does not clear the legacy key
				// after reading it.
				return getIntPreference(getLegacyKey(prefKey), defaultValue);
			} else {
				return defaultValue;
			}
		}
	}	

	public void setStringPreference(int prefKey, String value ) {
		try {
			// Access the persistent object as a PersistableString.
			PersistentObject po = PersistentStore.getPersistentObject(prefKey);
			po.setContents(new PersistableString(value));
			po.commit();
		} catch (Exception e) {
			Dialog.alert("Error saving preference " + prefKey);
		}
	}

	public BigVector getVectorPreference(int prefKey) {
		try {
			PersistentObject po = PersistentStore.getPersistentObject(prefKey);
			return ((PersistableVector)po.getContents()).getValue();
		} catch (Exception e) {
			// Migration reads the legacy entry once, stores the result under prefKey and then
			// clears the legacy entry.
			if (!isLegacyKey(prefKey)) {
				// Need to migrate to new key scheme
				int legacyKey = getLegacyKey(prefKey);
				// For any non-negative prefKey the legacy key is below 10, so this recursion stops
				// after one level.
				BigVector result = getVectorPreference(legacyKey);
				setVectorPreference(prefKey, result);
				clearPreference(legacyKey); // release old key
				return result;
			} else {
				// Returns an empty vector, never null, when neither key holds a vector.
				return new BigVector();
			}
		}
	}

	/**
	 * Return true if this is a legacy key, identified by any key < 10
	 */
	public boolean isLegacyKey(int key) {
		// Negative keys count as legacy too, so they never migrate.
		return key < 10;
	}

	/**
	 * Return the equivalent legacy key
	 */
	public int getLegacyKey(int key) {
		// Keeps only the last decimal digit, so 1234 maps to 4. Keys that share that digit share
		// one legacy key.
		return (key % 10);
	}

	/**
	 * Clears the specified PersistentObject from the store
	 */
	public void clearPreference(int prefKey) {
		try {
			PersistentObject po = PersistentStore.getPersistentObject(prefKey);
			// Storing null makes later reads fall back to their defaults.
			po.setContents(null);
			po.commit();
		} catch (Exception e) {
			Dialog.alert("Error clearing preference " + prefKey);
		}
	}

	public void setVectorPreference(int prefKey, BigVector v) {
		try {
			PersistableVector value = new PersistableVector(v);
			PersistentObject po = PersistentStore.getPersistentObject(prefKey);
			po.setContents(value);
			po.commit();
		} catch (Exception e) {
			Dialog.alert("Error saving preference " + prefKey);
		}
	}

	/** Get a string preference value, or return the defaultValue if it doesn't
	 * exist in the store. */
	public String getStringPreference(int prefKey, String defaultValue) {
		try {
			PersistentObject po = PersistentStore.getPersistentObject(prefKey);
			return ((PersistableString)po.getContents()).getValue();
		} catch (Exception e) {
			if (!isLegacyKey(prefKey)) {
				// Need to migrate to new key scheme
				int legacyKey = getLegacyKey(prefKey);
				String result = getStringPreference(legacyKey, defaultValue);
				if (result != defaultValue) // the default itself comes back when neither key holds a string
					setStringPreference(prefKey, result);
				clearPreference(legacyKey);
				return result;
			} else {
				return defaultValue;
			}
		}
	}

	/**
	 * Get the location preference. If it isn't stored under the given key,
	 * migrate it from the legacy key.
	 */
	public UserLocation getUserLocationPreference(int prefKey, String defaultHome, String defaultWork, String defaultOthers) {
		UserLocation result = null;

		PersistentObject po = null;
		try {
			po = PersistentStore.getPersistentObject(prefKey);
			// A null entry casts to null without throwing. Only a different stored type throws;
			// that is ignored and leaves result null.
			result = (UserLocation)po.getContents();
		} catch (Exception e) {
			// ignore
		}

		// If the object doesn't exist and this isn't a legacy key,
		// copy the information stored under the legacy key.
		if (result == null && !isLegacyKey(prefKey)) {
			// Need to migrate to new key scheme
			int legacyKey = getLegacyKey(prefKey);
			// If the legacy key is empty too, this builds the default location. The result is
			// stored under prefKey.
			result = getUserLocationPreference(legacyKey, defaultHome, defaultWork, defaultOthers);
			setUserLocationPreference(prefKey, result);
			clearPreference(legacyKey); // release old key
			return result;
		}

		// Otherwise, it either exists and we can just return it or it doesn't and
		// we create one from the defaults.
		if (result == null) {
			result = new UserLocation(defaultHome, defaultWork, defaultOthers);
		}

		return result;
	}

	/**
	 * Set the user location preference
	 */
	public void setUserLocationPreference(int prefKey, UserLocation location) {
		try {
			PersistentObject po = PersistentStore.getPersistentObject(prefKey);
			po.setContents(location);
			po.commit();
		} catch (Exception e) {
			Dialog.alert("Error saving preference " + prefKey);
		}
	} 
}
