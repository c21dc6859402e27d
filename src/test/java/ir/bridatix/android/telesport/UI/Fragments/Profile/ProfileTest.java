/*
 * Opens the profile tab and checks its menu: eight rows in a fixed order, each title starting with
 * its string resource, the about row ending with the app version, and the share row launching a
 * chooser around a plain-text send intent. The menu is the fragment's root view, and it is read
 * through row so each position is scrolled into view first.
 */
package ir.bridatix.android.telesport.UI.Fragments.Profile;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;

import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.UI.Fragments.SignedInTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends SignedInTest {

    @Test
    public void theMenuListsItsRowsAndSharesTheApp() throws Exception {
        signedIn();
        tap(R.id.profile);
        assertEquals(main.getString(R.string.dr_profile), text(R.id.mainTitleTv));

        RecyclerView menu = (RecyclerView) shown().getView();
        int[] titles = {R.string.bookmark, R.string.inbox, R.string.support, R.string.policy, R.string.about,
                R.string.help, R.string.share, R.string.exit};
        assertEquals(titles.length, menu.getAdapter().getItemCount());
        for (int i = 0; i < titles.length; i++) {
            String title = ((TextView) row(menu, i).findViewById(R.id.titleTv)).getText().toString();
            // startsWith is used because a title may carry text after its label, as the about row
            // does. The title itself is the failure message.
            assertTrue(title, title.startsWith(main.getString(titles[i])));
        }
        // the about row carries the version
        assertTrue(((TextView) row(menu, 4).findViewById(R.id.titleTv)).getText().toString().endsWith("2.0.0"));

        // Position 6 is share in the titles array. The started intent is read right after the
        // click, with no clock advance.
        row(menu, 6).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text is shareText, a newline, then the store listing link built from the
        // package name.
        assertEquals(main.getString(R.string.shareText) + "\nhttps://play.google.com/store/apps/details?id="
                + main.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
