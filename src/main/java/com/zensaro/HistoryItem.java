package com.zensaro;

import java.util.Date;

import net.rim.device.api.util.Persistable;

/**
 * Represents an item in the search history.
 */

public class HistoryItem implements Persistable
{
  String search;
  int searchType;
  int numSearches;
  long lastSearch;
  long flags;
  String extra;

  /**
   * A new item counts as one search and is stamped with the current time in milliseconds.
   */
  public HistoryItem(String search, int searchType)
  {
    this.search=search;
    this.searchType=searchType;
    numSearches=1;
    lastSearch=new Date().getTime();
  }

  public String toString()
  {
    return search;
  }

  /** Comparator for sorting history items by the search string. */
  static class Comparator implements net.rim.device.api.util.Comparator
  {
    /**
     * Orders by search string only, and case-sensitively. Items with equal strings compare as
     * equal whatever their search type.
     */
    public int compare(Object o1, Object o2)
    {
      HistoryItem h1=(HistoryItem)o1;
      HistoryItem h2=(HistoryItem)o2;
      return h1.search.compareTo(h2.search);
    }
  }
}
