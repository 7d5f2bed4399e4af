/*
 * Callback for a chosen item and for a change to the list of items.
 */
package com.zensaro;

public interface SelectObjectListener
{
  void onSelectObject(Object item);
  
  void onListChange();
}
