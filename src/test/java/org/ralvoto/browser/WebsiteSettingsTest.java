/*
 * Tests the location prompt a page raises and the website settings list reached from the
 * preferences. Each test starts a set-up BrowserActivity and stores data for two origins in
 * ShadowSiteWebStorage. The prompt is raised through the current WebView's chrome client with a
 * callback that records each answer and forwards it to the engine's callback, so answers that are
 * kept show up as sites in the settings. openSettings goes through the menu and preferences to
 * start WebsiteSettingsActivity, and confirmed presses the button in the latest dialog.
 */
package org.ralvoto.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvoto.browser.preference.BrowserPreferences;
import org.ralvoto.stubs.ShadowGeolocationPermissions;
import org.ralvoto.stubs.ShadowSiteWebStorage;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The website settings from the preferences screen, and the page's location prompt. */
@RunWith(RobolectricTestRunner.class)
public class WebsiteSettingsTest {

    /**
     * 1024 * 1024 = 1048576 bytes, so b.example's 8 * MB is the figure shown as 8.0 MB stored.
     */
    private static final long MB = 1024 * 1024;

    private BrowserActivity browser;
    /**
     * One entry per forwarded answer, in the form origin allow retain, in the order given.
     */
    private final List<String> answers = new ArrayList<String>();

    @Before
    public void start() {
        browser = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        idle();
        ShadowSiteWebStorage.store("http://a.example", 2 * MB, 5 * MB);
        ShadowSiteWebStorage.store("http://b.example", 8 * MB, 10 * MB);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The tab's page asks for the location; the engine's callback keeps a remembered answer. */
    private GeolocationPermissionsPrompt askForLocation(String origin) {
        WebChromeClient client = shadowOf(browser.getCurrentWebView()).getWebChromeClient();
        GeolocationPermissions.Callback engine = ShadowGeolocationPermissions.engineCallback();
        // Recording before forwarding keeps every answer visible even if the engine callback does
        // nothing with it.
        client.onGeolocationPermissionsShowPrompt(origin, (o, allow, retain) -> {
            answers.add(o + " " + allow + " " + retain);
            engine.invoke(o, allow, retain);
        });
        GeolocationPermissionsPrompt prompt = (GeolocationPermissionsPrompt) browser.findViewById(
                R.id.geolocation_permissions_prompt);
        // Raising the prompt must show it at once, without idling.
        assertEquals(View.VISIBLE, prompt.getVisibility());
        return prompt;
    }

    private WebsiteSettingsActivity openSettings() {
        MenuToolsTest.chooseMenuItem(browser, R.id.preferences_menu_id);
        BrowserPreferences preferences = PopUpListTest.follow(browser, BrowserPreferences.class, 3);
        ListView list = preferences.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof android.preference.Preference
                    && "website_settings".equals(((android.preference.Preference) item).getKey())) {
                // Clicks the preference keyed website_settings. If none has that key, nothing is
                // clicked and the started intent below is missing.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        Intent started = shadowOf(preferences).getNextStartedActivity();
        assertEquals(WebsiteSettingsActivity.class.getName(), started.getComponent().getClassName());
        WebsiteSettingsActivity settings = Robolectric.buildActivity(WebsiteSettingsActivity.class, started).setup().get();
        idle();
        return settings;
    }

    private static View row(WebsiteSettingsActivity settings, int position) {
        ListView list = settings.getListView();
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void tap(WebsiteSettingsActivity settings, int position) {
        ListView list = settings.getListView();
        list.performItemClick(row(settings, position), position, position);
        idle();
    }

    private static Dialog confirmed() {
        // Idles first so a dialog posted by the tap exists before getLatestDialog reads it.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(0x1001).performClick();
        idle();
        return dialog;
    }

    @Test
    public void promptAnswersTheEngineAndARememberedChoiceIsListed() {
        GeolocationPermissionsPrompt prompt = askForLocation("http://c.example");
        assertTrue(text(prompt, R.id.message).contains("http://c.example"));
        prompt.findViewById(R.id.share_button).performClick();
        assertEquals(View.GONE, prompt.getVisibility());
        // Sharing hides the prompt and shows a toast. The remember box is left as it starts, and
        // the answers list shows the answer was kept.
        assertEquals("This site can know your location now", ShadowToast.getTextOfLatestToast());

        prompt = askForLocation("http://d.example");
        ((CheckBox) prompt.findViewById(R.id.remember)).setChecked(false);
        prompt.findViewById(R.id.dont_share_button).performClick();
        // c.example was allowed and kept. d.example was refused with remember unchecked, so it is
        // not kept.
        assertEquals("[http://c.example true true, http://d.example false false]", answers.toString());

        askForLocation("http://e.example");
        shadowOf(browser.getCurrentWebView()).getWebChromeClient().onGeolocationPermissionsHidePrompt();
        // Hiding the prompt from the engine side closes it with no answer, so e.example is neither
        // kept nor listed.
        assertEquals(View.GONE, prompt.getVisibility());

        WebsiteSettingsActivity settings = openSettings();
        // The rows are the two stored origins plus c.example, the one kept location answer.
        assertEquals(3, settings.getListView().getAdapter().getCount());
        View c = row(settings, 2);
        assertEquals("http://c.example", text(c, R.id.title));
        assertEquals(View.VISIBLE, c.findViewById(R.id.location_icon).getVisibility());
        assertEquals(View.GONE, c.findViewById(R.id.usage_icon).getVisibility());
        assertEquals(View.VISIBLE, row(settings, 0).findViewById(R.id.usage_icon).getVisibility());

        tap(settings, 2);
        // Tapping c.example opens its own rows, where row 0 describes the location permission.
        assertEquals("This site can know your location", text(row(settings, 0), R.id.title));
        tap(settings, 0);
        confirmed();
        assertEquals(2, settings.getListView().getAdapter().getCount());
        // Tapping that row and confirming clears the answer. Two rows remain, and no origin keeps
        // a location answer.
        assertEquals(0, countOrigins());
    }

    private int countOrigins() {
        int[] count = new int[1];
        // The count is read as soon as getOrigins returns, so it only counts if the callback has
        // run by then.
        GeolocationPermissions.getInstance().getOrigins(origins -> count[0] = origins.size());
        return count[0];
    }

    private int countStorage() {
        int[] count = new int[1];
        // WebStorage hands its origins as a Map, hence the raw cast for its size.
        WebStorage.getInstance().getOrigins(origins -> count[0] = ((Map) origins).size());
        return count[0];
    }

    @Test
    public void aSitesStorageShowsItsSizeAndClears() {
        WebsiteSettingsActivity settings = openSettings();
        assertEquals(2, settings.getListView().getAdapter().getCount());
        tap(settings, 1);
        View storage = row(settings, 0);
        assertEquals("Stored data", text(storage, R.id.title));
        // Tapping b.example lists its data. Its stored size of 8 * MB is shown as 8.0 MB.
        assertEquals("8.0 MB stored", text(storage, R.id.subtitle));

        settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // From a site's own rows, Back returns to the site list instead of finishing the activity.
        assertFalse(settings.isFinishing());
        assertEquals("http://b.example", text(row(settings, 1), R.id.title));

        tap(settings, 0);
        tap(settings, 0);
        // The first tap opens a.example and the second its stored data. Confirming deletes that
        // data.
        confirmed();
        assertEquals(1, countStorage());
        assertEquals(1, settings.getListView().getAdapter().getCount());
        // Only b.example keeps storage, so it is the sole row.
        assertEquals("http://b.example", text(row(settings, 0), R.id.title));
    }

    @Test
    public void clearAllDeletesEverySitesDataAndLeaves() {
        askForLocation("http://c.example").findViewById(R.id.share_button).performClick();
        WebsiteSettingsActivity settings = openSettings();
        // The menu is offered while any site has data.
        assertTrue(settings.onPrepareOptionsMenu(null));
        settings.onOptionsItemSelected(new RoboMenuItem(R.id.website_settings_menu_clear_all));
        confirmed();
        assertEquals(0, countStorage());
        assertEquals(0, countOrigins());
        // Clear all, once confirmed, empties storage and location answers and closes the screen.
        assertTrue(settings.isFinishing());

        settings = openSettings();
        assertEquals(0, settings.getListView().getAdapter().getCount());
        assertFalse(settings.onPrepareOptionsMenu(null));
        // With nothing left, the list is empty, the menu is not offered and no site is current.
        assertNull(((SiteSettingsAdapter) settings.getListView().getAdapter()).getCurrentSite());
    }
}
