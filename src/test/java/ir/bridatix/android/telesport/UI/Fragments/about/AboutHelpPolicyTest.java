/*
 * Opens about, help and policy from the profile menu. About hides the main separator until its
 * back button returns to the menu, and help and policy each show a WebView whose last loaded page
 * is checked.
 */
package ir.bridatix.android.telesport.UI.Fragments.about;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;

import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.UI.Fragments.SignedInTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AboutHelpPolicyTest extends SignedInTest {

    @Test
    public void aboutHidesTheSeparatorAndHelpAndPolicyLoadTheirPages() throws Exception {
        signedIn();
        openProfileRow(4);
        assertEquals(main.getString(R.string.about), text(R.id.mainTitleTv));
        assertEquals(View.GONE, main.findViewById(R.id.mainSeparator).getVisibility());
        // backImgBtn returns to the profile menu, which is again the container's RecyclerView and
        // is reused by the next rows.
        tap(R.id.backImgBtn);
        assertEquals(View.VISIBLE, main.findViewById(R.id.mainSeparator).getVisibility());

        tap(row((RecyclerView) shown().getView(), 5));
        assertEquals(main.getString(R.string.help), text(R.id.mainTitleTv));
        assertEquals("http://www.webapp.example/mobile/help", shadowOf((WebView) shown().getView()).getLastLoadedUrl());
        tap(R.id.backImgBtn);

        // Row 3 is policy, opened from the menu restored by the previous back.
        tap(row((RecyclerView) shown().getView(), 3));
        assertEquals(main.getString(R.string.policy), text(R.id.mainTitleTv));
        assertEquals("http://www.webapp.example/mobile/policy", shadowOf((WebView) shown().getView()).getLastLoadedUrl());
    }
}
