/*
 * Orders any two objects by comparing their toString() values; one shared static instance is
 * enough, because the comparator keeps no state.
 */
package com.zensaro;

import net.rim.device.api.util.Comparator;

public class StringComparator
        implements Comparator
      {
        static StringComparator s_instance = new StringComparator();
        
        static StringComparator getInstance() {
          return s_instance;
        }
        
       public int compare(Object o1, Object o2)
        {
          // String.compareTo compares char values, so it is case-sensitive: "Zoo" sorts before
          // "apple". A null argument throws NullPointerException.
          return o1.toString().compareTo(o2.toString());
        }
      }
