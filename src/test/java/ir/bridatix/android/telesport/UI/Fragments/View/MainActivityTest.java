package ir.bridatix.android.telesport.UI.Fragments.View;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;

import ir.bridatix.android.telesport.R;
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

public class MainActivityTest extends MainScreenTest {

    @Test
    public void aSignedInUserLandsOnHomeAndSwitchesTabs() throws Exception {
        signIn(PHONE);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity splash = launch();
        waitFor(() -> !Preferences.getInstance().getName().isEmpty());
        advance(500);
        MainActivity main = (MainActivity) next(splash);

        assertTrue(shown(main) instanceof HomeFragment);
        assertEquals(R.id.home, selected(main));
        tap(main.findViewById(R.id.category));
        assertTrue(shown(main) instanceof CategoryFragment);
        tap(main.findViewById(R.id.search));
        assertTrue(shown(main) instanceof SearchFragment);
        tap(main.findViewById(R.id.profile));
        assertTrue(shown(main) instanceof ProfileFragment);
        assertEquals(R.id.profile, selected(main));
        tap(main.findViewById(R.id.home));
        assertTrue(shown(main) instanceof HomeFragment);
    }

    @Test
    public void backReturnsToHomeBeforeTheAppLeaves() throws Exception {
        MainActivity main = openMain();
        tap(main.findViewById(R.id.search));

        back(main);
        assertTrue(shown(main) instanceof HomeFragment);
        assertEquals(R.id.home, selected(main));
        assertFalse(main.isFinishing());

        // a screen opened over home (a row's whole list) goes first
        waitFor(() -> ((ViewGroup) main.findViewById(R.id.sectionContainer)).getChildCount() == 3);
        tap(main.findViewById(R.id.fullRly));
        assertTrue(shown(main) instanceof ContentListFragment);
        back(main);
        assertTrue(shown(main) instanceof HomeFragment);
        assertFalse(main.isFinishing());

        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aNotificationOpensTheInboxOverProfile() throws Exception {
        signIn(PHONE);
        for (short lunchedFrom : new short[]{1, 6}) {
            MainActivity main = start(MainActivity.class,
                    new Intent(app(), MainActivity.class).putExtra("lunchedFrom", lunchedFrom));

            assertTrue(shown(main) instanceof InboxFragment);
            assertEquals(R.id.profile, selected(main));
            back(main);
            assertTrue(shown(main) instanceof ProfileFragment);
            back(main);
            assertTrue(shown(main) instanceof HomeFragment);
            assertEquals(R.id.home, selected(main));
            assertFalse(main.isFinishing());
        }
    }
}
