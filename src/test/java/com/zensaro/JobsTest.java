/*
 * Each test drives the whole app through Device.start, which runs Berry411's main with the given
 * console commands as standard input and returns everything printed; the assertions then read that
 * printed text. Within one test, successive start calls share the store file named by
 * device.store, so what an earlier run saved is there for the next one. Each test gets its own
 * temporary folder, so no test sees another's saved data. The browse helper writes an actions page
 * to a file and builds the console command that opens it as a Berry411 page.
 */
package com.zensaro;

import static com.zensaro.Device.count;
import static com.zensaro.Device.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * One test for each job, through the console of the stand-in device, as a person uses the app.
 */
public class JobsTest
{
  /**
   * Every opened search prints this prefix, so count(out, YP) gives the number of searches made;
   * SearchScreen.search puts q before near in the query.
   */
  static final String YP="[browser] http://berry411.example/berry/yp?";
  static final String SITE="http://berry411.example/berry/act";
  static final String TYPE="text/xml-berry411";
  static final String JANE="<add_contact firstname=\"Jane\" lastname=\"Doe\">"+
    "<address type=\"work\" street=\"1 Main St\" city=\"Springfield\" state=\"IL\" zip=\"62701\"/>"+
    "<address type=\"home\" street=\"2 Elm St\" city=\"Springfield\" state=\"IL\" zip=\"62702\"/>"+
    "<phone type=\"work\" value=\"555-1234\"/><email type=\"home\" value=\"jane@mail.example\"/></add_contact>";

  /**
   * A new folder per test, deleted afterwards, holds both the store file and the pages that browse
   * writes.
   */
  @Rule
  public TemporaryFolder folder=new TemporaryFolder();

  @Before
  public void keepStoreInFile() throws Exception
  {
    // Set before any start call so every run in the test reads and writes the same store file.
    System.setProperty("device.store", new File(folder.getRoot(), "store").getPath());
  }

  @After
  public void forgetStore()
  {
    // Cleared so the property does not outlive the test's temporary folder.
    System.clearProperty("device.store");
  }

  // "browse" of a page from the allowed host holding the given actions
  String browse(String url, String actions) throws Exception
  {
    File page=folder.newFile();
    FileOutputStream out=new FileOutputStream(page);
    // The actions are wrapped in one actions root element and written as UTF-8.
    out.write(("<actions>"+actions+"</actions>").getBytes("UTF-8"));
    out.close();
    // The command is "browse", the page URL, the content type and the file path, separated by
    // single spaces.
    return "browse "+url+" "+TYPE+" "+page.getPath();
  }

  @Test
  public void firstStartShowsAddressesOverMainScreenAndRegistersLaterStartOpensMain() throws Exception
  {
    // On the first start the Edit Addresses screen shows on top of the main screen, so "esc" is
    // needed to reach the main screen.
    String first=start("esc");
    assertTrue(first.startsWith("[address book] menu item Berry 411...\n[browser] plug-in for "+TYPE+
      "\n== Berry 411 : Edit Addresses =="));
    assertTrue(first.contains("== Berry 411 ==\n>0  Search: \n 1  \n 2  Near: WORK"));
    // The second start shows the main screen first, because the first run's setup was kept in the
    // store file.
    assertTrue(start().startsWith("== Berry 411 ==\n"));
  }

  @Test
  public void editAddressesSavesStreetCityStateAndShowsThemAgain() throws Exception
  {
    // Fields 3 to 5 are the first address's street, city and state, 9 and 10 the second's, and 15
    // the third's state; clicking field 17 saves, and menu 4 reopens Edit Addresses.
    String first=start("focus 3", "type 1 Main St", "focus 4", "type Springfield", "focus 5", "type il",
      "focus 9", "type Shelbyville", "focus 10", "type IL", "focus 15", "type Ontario", "focus 17", "click", "menu 4");
    String reopened=first.substring(first.lastIndexOf("== Berry 411 : Edit Addresses =="));
    assertTrue(reopened.contains(">3  Street: 1 Main St\n 4  City: Springfield\n 5  State/Province: il\n"));
    assertTrue(reopened.contains(" 8  Street: \n 9  City: Shelbyville\n10  State/Province: IL\n"));
    String later=start("type x", "enter", "focus 2", "select 1", "focus 0", "type y", "enter", "menu 4");
    // The near value is street, city and state joined by commas and then encoded, so "1 Main
    // St,Springfield,il" becomes 1+Main+St%2CSpringfield%2Cil, with the state kept as typed.
    assertTrue(later.contains(YP+"q=x&near=1+Main+St%2CSpringfield%2Cil\n"));
    // Choosing entry 1 of the Near field picks the second address; its street is empty, so the
    // near value starts with %2C.
    assertTrue(later.contains(YP+"q=y&near=%2CShelbyville%2CIL\n"));
    assertTrue(later.endsWith("13  Street: \n14  City: \n15  State/Province: Ontario\n16  ----\n17  [Save]\n"));
  }

  @Test
  public void searchOpensQueryNearChosenPlaceAndEntersHistory() throws Exception
  {
    // The second "enter" hits an empty search field, which keyChar trims and ignores; that is why
    // exactly one search is counted.
    String out=start("focus 9", "type Shelbyville", "focus 10", "type IL", "esc", "focus 2", "select 1",
      "focus 0", "type joe's pizza", "enter", "enter", "menu 3");
    // URLEncode turns the apostrophe into %27 and the space into "+".
    assertTrue(out.contains(YP+"q=joe%27s+pizza&near=%2CShelbyville%2CIL\n"));
    assertEquals(1, count(out, YP));
    assertTrue(out.endsWith("== Search History ==\n>0  \n    *0. joe's pizza\n"));
  }

  @Test
  public void suggestionsListMatchingKeywordsAndEnterSearchesOne() throws Exception
  {
    // Typing "piz" lists three keywords under the search field; selecting row 1 and pressing Enter
    // searches "pizza hut". With no address set, near is two encoded commas.
    String out=start("esc", "type piz", "focus 1", "select 1", "enter");
    assertTrue(out.contains(">0  Search: piz\n 1  \n    *0. pizza\n     1. pizza hut\n     2. pizzaria\n 2  Near"));
    assertTrue(out.contains(YP+"q=pizza+hut&near=%2C%2C\n"));
  }

  @Test
  public void editSearchRefillsTheLastQuery() throws Exception
  {
    // Edit Search puts "taco" back in the field, and the refilled text lists its suggestion again.
    assertTrue(start("esc", "type taco", "enter", "menu 1").endsWith(">0  Search: taco\n"+
      " 1  \n    *0. taco bell\n 2  Near: WORK\n"));
  }

  @Test
  public void searchToolsGiveTheirQueriesAndDoneCloses() throws Exception
  {
    String out=start("esc", "menu 2", "type 1 Main St", "enter", "focus 2", "click", "focus 11", "enter", "focus 18", "click");
    // Each tool hands its query to search, so the map, directions and weather queries each show as
    // one search line.
    assertTrue(out.contains(YP+"q=map%3A+1+Main+St&near=%2C%2C\n"));
    assertEquals(1, count(out, "q=directions"));
    assertTrue(out.contains(YP+"q=directions%3A+1+Main+St&near=%2C%2C\n"));
    // The weather query is searched even with no text after its colon.
    assertTrue(out.contains(YP+"q=weather%3A+&near=%2C%2C\n"));
    // The final click closes the tools screen and leaves the main screen with an empty search
    // field.
    assertTrue(out.endsWith("== Berry 411 ==\n>0  Search: \n 1  \n 2  Near: WORK\n"));
  }

  @Test
  public void historyIsSortedSearchedAgainAndClearedOnlyOnYes() throws Exception
  {
    String first=start("esc", "type tacos", "enter", "type burgers", "enter", "type tacos", "enter", "menu 3",
      "select 1", "enter");
    // "tacos" searched twice stays one history entry, yet each search opens a page: three typed
    // searches plus one from the history make four.
    assertEquals(4, count(first, YP));
    assertTrue(first.endsWith("== Search History ==\n>0  \n     0. burgers\n    *1. tacos\n"+YP+
      "q=tacos&near=%2C%2C\n== Berry 411 ==\n>0  Search: \n 1  \n 2  Near: WORK\n"));
    // The history survives into the next run; menu 1 on the history screen asks before clearing,
    // and "no" keeps both entries.
    String second=start("menu 3", "menu 1", "no", "menu 1", "yes");
    assertTrue(second.contains("[ask] Clear your entire search history? (yes/no)\n== Search History ==\n"+
      ">0  \n    *0. burgers\n     1. tacos\n"));
    assertTrue(second.endsWith("== Search History ==\n>0  *No items*\n"));
    // A third run still shows an empty history, so the clearing was stored.
    assertTrue(start("menu 3").endsWith(">0  *No items*\n"));
  }

  @Test
  public void pluginNamesAreSavedCapitalisedAndTheListOpens() throws Exception
  {
    // The name typed into field 6 has spaces around it; the next run shows it trimmed and
    // capitalised in slot 5.
    start("esc", "menu 5", "focus 6", "type   golf club ", "esc");
    String out=start("menu 5", "focus 12", "click");
    assertTrue(out.contains(" 2  1: Weather\n")
      && out.contains(" 6  5: Golf club\n"));
    // Clicking field 12 on the plugins screen opens the plugin list page in the browser.
    assertTrue(out.contains("[browser] http://www.plugins-host.example/plugins/list\n"));
  }

  @Test
  public void emailGoesToEachChosenOrTypedAddressAndNoneIfOneIsInvalid() throws Exception
  {
    // The page adds Jane to the address book; the first email goes to her chosen address and to a
    // typed one, and the second is tried with "bob" alone.
    String out=start("esc", browse(SITE, JANE), "menu 6", "", "menu 1", "0", "type  bob@mail.example", "menu 0",
      "menu 6", "", "type bob", "menu 0");
    assertTrue(out.contains("[address book] choose a contact\n  0  Doe,Jane; 1 Main St,Springfield,IL,62701; "+
      "2 Elm St,Springfield,IL,62702; 555-1234; jane@mail.example\n"));
    assertTrue(out.contains("[mail] to jane@mail.example bob@mail.example | Berry411 Install Link\n"+
      "I'm using a Blackberry program called Berry411"));
    assertTrue(out.contains("[alert] Message sent.\n== Berry 411 =="));
    // Only one mail goes out, because the invalid address stops the second email and leaves the
    // email screen open.
    assertEquals(1, count(out, "[mail]"));
    assertTrue(out.endsWith("[alert] Invalid email address\n== Email Berry411 to a Friend ==\n>0  To: bob\n"+
      " 1  Subject: Berry411 Install Link\n 2  ----\n 3  I'm using a Blackberry program called Berry411 and "+
      "thought you might like to try it.\n\n Berry411 offers free 411 lookups, maps, and driving directions. To "+
      "install it, click on the link below using your Blackberry\n\nhttp://downloads.example/b411.jad\n\n\n"));
  }

  @Test
  public void addressBookItemGivesDirectionsReversePhoneAndSetsAddress() throws Exception
  {
    // Jane's menu item asks for an address and gives directions to it, does a reverse phone
    // lookup, and can set her work address as the chosen one; the contact with no data only raises
    // an alert.
    String out=start("focus 9", "type Shelbyville", "esc", "focus 2", "select 1",
      browse(SITE, JANE+"<add_contact firstname=\"No\" lastname=\"Body\"/>"),
      "contact 0", "1", "1", "contact 0", "0", "contact 0", "2", "0", "focus 0", "type x", "enter", "contact 1");
    assertTrue(out.contains("[ask] Choose address\n  0  Work: 1 Main St,Springfield,IL\n"+
      "  1  Home: 2 Elm St,Springfield,IL\n"+YP+"q=directions:2+Elm+St%2CSpringfield%2CIL&near=%2CShelbyville%2C\n"));
    assertTrue(out.contains(YP+"near=&q=rphone:555-1234&ab=1\n"));
    // Setting an address brings the app to the front with the Near field on OTHER, and the next
    // search is made near Jane's work address.
    assertTrue(out.contains("[device] berry411 to foreground\n== Berry 411 ==\n 0  Search: \n 1  \n>2  Near: OTHER\n"));
    assertTrue(out.contains(YP+"q=x&near=1+Main+St%2CSpringfield%2CIL\n"));
    assertTrue(out.contains("[alert] No phone number or address set\n"));
  }

  @Test
  public void browserPluginDoesEachActionFromItsOwnHostOnly() throws Exception
  {
    String page=browse(SITE, JANE+"<set_address type=\"work\" value=\"9 Pine St,Springfield,IL\"/>"+
      "<call value=\"5551234\"/><navigate href=\"next?x=1\"/><add_history value=\"tacos\"/><alert value=\"All done\"/>");
    // The same page is opened again from another host, and then a page holding an unknown action.
    String out=start("esc", page, "contacts", "type x", "enter", "menu 3", "esc",
      page.replace(SITE, "http://evil.example/act"), browse(SITE, "<dance/>"));
    assertTrue(out.contains("[phone] call 5551234\n[browser] http://berry411.example/berry/next?x=1\n"+
      "[browser] Berry411\n  Processed Berry411 action\n  \n  All done\n"));
    assertTrue(out.contains("[address book]\n  0  Doe,Jane; 1 Main St,Springfield,IL,62701; "+
      "2 Elm St,Springfield,IL,62702; 555-1234; jane@mail.example\n"));
    // The set_address action changed the work address, which is the one the search uses.
    assertTrue(out.contains(YP+"q=x&near=9+Pine+St%2CSpringfield%2CIL\n"));
    assertTrue(out.contains("== Search History ==\n>0  \n    *0. tacos\n     1. x\n"));
    assertTrue(out.contains("  Error: Access denied- A web site other than Berry411 attempted to access the application.\n"));
    // The call action runs only from the allowed host, so the phone line appears once.
    assertEquals(1, count(out, "[phone]"));
    assertTrue(out.contains("  Processed Berry411 action\n  \n  Unknown command\n"));
  }

  @Test
  public void powerUpRegistersMenuItemAndPluginOnce() throws Exception
  {
    start();
    // The first start registers; two power-up events in the later run print each registration line
    // only once.
    String later=start("power", "power");
    assertEquals(1, count(later, "[address book] menu item Berry 411..."));
    assertEquals(1, count(later, "[browser] plug-in for "+TYPE));
    assertTrue(later.startsWith("== Berry 411 ==\n"));
  }

  @Test
  public void keywordListPrintsTheKeywordsStartingWithN() throws Exception
  {
    // SearchPresets' own main prints the keywords that begin with "n", one per line.
    String[] lines=Device.run("com.zensaro.SearchPresets").split("\n");
    assertEquals("nail salon", lines[0]);
    assertEquals("notary public", lines[lines.length-1]);
    for (int i=0; i<lines.length; i++)
      assertTrue(lines[i].startsWith("n"));
  }
}
