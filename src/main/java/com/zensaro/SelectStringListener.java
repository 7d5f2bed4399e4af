/*
 * Callback that receives the search string the user picked.
 */
package com.zensaro;

public interface SelectStringListener
{
  void onSelectString(String value);
}
