package com.zensaro;

/**
 * Receives the full query string built from a selected search button or label.
 */
public abstract interface SelectStringListener
{
  public abstract void onSelectString(String paramString);
}
