/*
 * Checks the main screen's navigation. A signed-in launch goes from the splash screen to
 * MainActivity on home, and the bottom navigation swaps the fragment in the container. Back steps
 * to home before the activity finishes, and a "lunchedFrom" extra opens the inbox over profile.
 * shown() and selected() together tell which fragment fills the container and which tab is marked.
 */
package ir.bridatix.android.telesport.UI.Fragments.View;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;

import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.UI.Fragments.SignedInTest;
import ir.bridatix.android.telesport.UI.Fragments.Category.view.CategoryFragment;
import ir.bridatix.android.telesport.UI.Fragments.Home.View.ContentListFragment;
import ir.bridatix.android.telesport.UI.Fragments.Home.View.HomeFragment;
import ir.bridatix.android.telesport.UI.Fragments.Profile.view.ProfileFragment;
import ir.bridatix.android.telesport.UI.Fragments.Search.View.SearchFragment;
import ir.bridatix.android.telesport.UI.Fragments.inbox.view.InboxFragment;
import ir.bridatix.android.telesport.session.Preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends SignedInTest {

    @Test
    public void aSignedInUserLandsOnHomeAndSwitchesTabs() throws Exception {
        signIn(PHONE);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity splash = launch();
        // The wait ends once a device GUID is stored; the next 500 ms lets the splash start the
        // activity that next(splash) returns.
        waitFor(() -> !Preferences.getInstance().getDeviceGuid().isEmpty());
        advance(500);
        main = (MainActivity) next(splash);

        assertTrue(shown() instanceof HomeFragment);
        assertEquals(R.id.home, selected());
        tap(R.id.category);
        assertTrue(shown() instanceof CategoryFragment);
        tap(R.id.search);
        assertTrue(shown() instanceof SearchFragment);
        tap(R.id.profile);
        assertTrue(shown() instanceof ProfileFragment);
        assertEquals(R.id.profile, selected());
        tap(R.id.home);
        assertTrue(shown() instanceof HomeFragment);
    }

    @Test
    public void backReturnsToHomeBeforeTheAppLeaves() throws Exception {
        signedIn();
        tap(R.id.search);

        back();
        // Back from another tab returns to home and keeps the activity alive.
        assertTrue(shown() instanceof HomeFragment);
        assertEquals(R.id.home, selected());
        assertFalse(main.isFinishing());

        // a screen opened over home (a row's whole list) goes first
        waitFor(() -> ((ViewGroup) main.findViewById(R.id.sectionContainer)).getChildCount() == 3);
        tap(R.id.fullRly);
        assertTrue(shown() instanceof ContentListFragment);
        back();
        assertTrue(shown() instanceof HomeFragment);
        assertFalse(main.isFinishing());

        back();
        // Back on home, with nothing opened over it, finishes the activity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void aNotificationOpensTheInboxOverProfile() throws Exception {
        signIn(PHONE);
        // Each value gets the same checks on a freshly started activity.
        for (short lunchedFrom : new short[]{1, 6}) {
            main = start(MainActivity.class,
                    new Intent(app(), MainActivity.class).putExtra("lunchedFrom", lunchedFrom));

            assertTrue(shown() instanceof InboxFragment);
            assertEquals(R.id.profile, selected());
            // Back from the inbox shows profile, a second back shows home, and the activity stays.
            back();
            assertTrue(shown() instanceof ProfileFragment);
            back();
            assertTrue(shown() instanceof HomeFragment);
            assertEquals(R.id.home, selected());
            assertFalse(main.isFinishing());
        }
    }
}
