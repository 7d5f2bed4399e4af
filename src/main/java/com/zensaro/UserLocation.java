/*
 * Holds the user's work, home and other addresses as one persistable object, shared through a
 * cached static instance. The instance is loaded from PreferencesStore under defaultKey, with
 * empty-string defaults for each address. Every setter writes the object back to the store at once
 * through commit. A type name or index selects the address, and anything that is not work or home
 * counts as other.
 */
package com.zensaro;

import net.rim.device.api.util.Persistable;

public class UserLocation
        implements Persistable
      {
        private static final int WORK_INDEX = 0;
        private static final int HOME_INDEX = 1;
        private static final int OTHER_INDEX = 2;
        
        private static String defaultHome = "";
        private static String defaultWork = "";
        private static String defaultOther = "";
        String homeAddress;
        String workAddress;
        String otherAddress;
        /**
         * Cached instance; getInstance loads it lazily, and refreshInstance replaces it with
         * whatever the store holds now.
         */
        static UserLocation s_instance;
        
        public static UserLocation getInstance()
        {
          if (s_instance == null) {
            refreshInstance();
          }
          return s_instance;
        }
        
        public static UserLocation refreshInstance()
        {
          // Reloads from the store on every call, so this discards any in-memory copy that was not
          // committed.
          s_instance = PreferencesStore.getInstance().getUserLocationPreference(defaultKey, defaultHome, defaultWork, defaultOther);
          return s_instance;
        }
        
        /**
         * Parameters run home, work, other, while setAddresses takes work, home, other.
         */
        public UserLocation(String home, String work, String other)
        {
          homeAddress = home;
          workAddress = work;
          otherAddress = other;
        }
        
        public String getHome()
        {
          return homeAddress;
        }
        
        public String getWork()
        {
          return workAddress;
        }
        
        public String getOther()
        {
          return otherAddress;
        }
        
        /**
         * The preference key under which this object is read and written.
         */
        public static int defaultKey = 745851825;
        
        public void commit()
        {
          PreferencesStore.getInstance().setUserLocationPreference(defaultKey, this);
        }
        
        /**
         * Any index other than 0 (work) or 1 (home) returns the other address; for example, 2 or 7
         * both give getOther().
         */
        public String getAddress(int location)
        {
          if (location == WORK_INDEX) {
            return getWork();
          }
          if (location == HOME_INDEX) {
            return getHome();
          }
          return getOther();
        }
        
        /**
         * Matching is exact and case-sensitive: "work" gives 0, "home" gives 1, and "Work",
         * "office" or "" give 2. A null type throws NullPointerException.
         */
        public static int indexForType(String type)
        {
          if (type.equals("work")) {
            return WORK_INDEX;
          }
          if (type.equals("home")) {
            return HOME_INDEX;
          }
          return OTHER_INDEX;
        }
        
        public void setAddress(String type, String value)
        {
          // For example, setAddress("office", x) stores x as the other address.
          setAddress(indexForType(type), value);
        }
        
        public void setAddress(int location, String value)
        {
          if (location == WORK_INDEX) {
            workAddress = value;
          } else if (location == HOME_INDEX) {
            homeAddress = value;
          } else {
            otherAddress = value;
          }
          // Each single change is persisted at once, so three separate calls write to the store
          // three times.
          commit();
        }
        
        /**
         * Replaces all three addresses and persists them with a single commit.
         */
        public void setAddresses(String work, String home, String other)
        {
          workAddress = work;
          homeAddress = home;
          otherAddress = other;
          commit();
        }
      }
