/*
 * Checks the helpers the console jobs rely on: splitting an address into street, city and state,
 * trimming and capitalising plugin names, prefix matching over the keyword list, moving
 * preferences from legacy keys, URL encoding and splitting text. One test instead drives the app
 * to show that an address is saved both through the menu's Save and by leaving the screen.
 */
package com.zensaro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import net.rim.device.api.collection.util.BigVector;

import org.junit.Test;

/**
 * The rules that the jobs rest on.
 */
public class RulesTest
{
  @Test
  public void parseAddressSplitsStreetCityAndState()
  {
    // Parts are trimmed and the state is upper-cased.
    assertArrayEquals(new String[] { "1 Main St", "Springfield", "IL" }, OptionsScreen.parseAddress(" 1 Main St, Springfield, il "));
    // With only two comma parts, the last space splits city from state, and the extra comma part
    // stays in the street.
    assertArrayEquals(new String[] { "12 A St, Apt 4", "Boston", "MA" }, OptionsScreen.parseAddress("12 A St, Apt 4,Boston MA"));
    assertArrayEquals(new String[] { "", "Springfield", "IL" }, OptionsScreen.parseAddress(",Springfield,IL"));
    assertArrayEquals(new String[] { "1 Main St", "Springfield", "" }, OptionsScreen.parseAddress("1 Main St,Springfield,"));
    // A lone word becomes the city.
    assertArrayEquals(new String[] { "", "Rome", "" }, OptionsScreen.parseAddress("Rome"));
    assertArrayEquals(new String[] { "", "", "" }, OptionsScreen.parseAddress(",,"));
  }

  @Test
  public void addressesAreSavedByTheMenusSaveAndByEscape() throws Exception
  {
    // "click" on the city field opens a menu whose item 0 is Save; the other run saves by leaving
    // with "esc".
    String byMenu=Device.start("focus 4", "type Springfield", "click", "0", "type x", "enter");
    String byEscape=Device.start("focus 4", "type Springfield", "esc", "type x", "enter");
    assertTrue(byMenu.contains("[menu]\n  0  Save\n"));
    assertTrue(byMenu.contains(JobsTest.YP+"q=x&near=%2CSpringfield%2C\n"));
    assertTrue(byEscape.contains(JobsTest.YP+"q=x&near=%2CSpringfield%2C\n"));
  }

  @Test
  public void normalizeCaseTrimsAndUpperCasesTheFirstLetterOnly()
  {
    assertEquals("New york", PluginsScreen.normalizeCase("  new york "));
    assertEquals("", PluginsScreen.normalizeCase("   "));
  }

  @Test
  public void findMatchesListsTheKeywordsAKeyStarts()
  {
    assertEquals(Arrays.asList("pool", "pool service", "pool supplies", "pool table", "pools"), SearchPresets.findMatches(SearchPresets.s_keywords, "pool"));
    assertEquals(Arrays.asList("pizza", "pizza hut", "pizzaria"), SearchPresets.findMatches(SearchPresets.s_keywords, "piz"));
    assertEquals(new Vector(), SearchPresets.findMatches(SearchPresets.s_keywords, "qqq"));
    // Matching is case-sensitive, so "N" finds none of the lower-case keywords.
    assertEquals(new Vector(), SearchPresets.findMatches(SearchPresets.s_keywords, "N"));
    assertEquals(new Vector(), SearchPresets.findMatches(new String[0], "a"));
    // An empty key matches every keyword, in list order.
    assertEquals(Arrays.asList(SearchPresets.s_keywords), SearchPresets.findMatches(SearchPresets.s_keywords, ""));
    // the binary search finds every keyword only while the list stays in order
    for (int i=0; i<SearchPresets.s_keywords.length; i++)
      assertEquals(SearchPresets.s_keywords[i], SearchPresets.findKeywordMatches(SearchPresets.s_keywords[i]).elementAt(0));
  }

  @Test
  public void legacyKeysMigrateOnRead()
  {
    PreferencesStore store=PreferencesStore.getInstance();
    BigVector plugins=new BigVector();
    plugins.addElement("Golf");
    store.setVectorPreference(1, plugins);
    // Reading through the new key finds a value stored under the legacy key, and the value moves:
    // afterwards the legacy key reads empty.
    assertEquals(plugins, store.getVectorPreference(745851681));
    assertEquals(new BigVector(), store.getVectorPreference(1));
    assertEquals(plugins, store.getVectorPreference(745851681));

    store.setStringPreference(2, "old");
    assertEquals("old", store.getStringPreference(745851682, "none"));
    assertEquals("none", store.getStringPreference(2, "none"));
    assertEquals("old", store.getStringPreference(745851682, "none"));

    store.setIntPreference(3, 7);
    assertEquals(7, store.getIntPreference(745851683, 0));
    // An int preference is copied, not moved, so the legacy key still reads 7.
    assertEquals(7, store.getIntPreference(3, 0));

    UserLocation location=new UserLocation("home", "work", "other");
    store.setUserLocationPreference(4, location);
    assertEquals(location, store.getUserLocationPreference(745851684, "", "", ""));
    // A location moves like a vector, and the legacy key then gives back the defaults.
    assertEquals("", store.getUserLocationPreference(4, "", "", "").getHome());
    assertEquals(location, store.getUserLocationPreference(745851684, "", "", ""));
  }

  @Test
  public void urlEncodeKeepsSafeCharactersAndEscapesUtf8Bytes()
  {
    // é is two UTF-8 bytes and € is three, each written as %XX; the comma, &, =, + and % are
    // escaped too.
    assertEquals("aZ09-_.*+%2C%26%3D%2B%25%C3%A9%E2%82%AC", Utils.URLEncode("aZ09-_.* ,&=+%\u00e9\u20ac"));
  }

  @Test
  public void splitGivesThePiecesBetweenSeparators()
  {
    assertEquals(Arrays.asList("a@x", "b@y"), Utils.split("a@x b@y", ' '));
    // Two spaces in a row give an empty piece, and a trailing space gives an empty last piece.
    assertEquals(Arrays.asList("a", "", "b", ""), Utils.split("a  b ", ' '));
    assertEquals(Arrays.asList("ab"), Utils.split("ab", ' '));
  }
}
