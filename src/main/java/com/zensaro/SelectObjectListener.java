package com.zensaro;

/**
 * Callback for a chosen object, plus notice when the list contents change.
 */
public abstract interface SelectObjectListener
{
  public abstract void onSelectObject(Object paramObject);
  
  public abstract void onListChange();
}
