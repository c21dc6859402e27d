/*
 * Signs in, opens profile and taps its last menu row, then checks the sign-out path. The next
 * activity must be the login screen started with FLAG_ACTIVITY_CLEAR_TASK, the token and user id
 * must be emptied, and the phone number must stay. waitFor polls until that activity has been
 * started.
 */
package ir.bridatix.android.telesport.UI.Fragments.Profile;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;

import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.UI.Activities.Login.View.LoginView;
import ir.bridatix.android.telesport.UI.Fragments.Profile.view.ProfileFragment;
import ir.bridatix.android.telesport.UI.Fragments.SignedInTest;
import ir.bridatix.android.telesport.session.Preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignOutTest extends SignedInTest {

    @Test
    public void signingOutClearsTheSessionAndOpensLogin() throws Exception {
        signedIn();
        tap(R.id.profile);
        assertTrue(shown() instanceof ProfileFragment);
        RecyclerView menu = (RecyclerView) shown().getView();
        // The last row is used whatever the item count.
        tap(row(menu, menu.getAdapter().getItemCount() - 1));

        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginView.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", Preferences.getInstance().getToken());
        assertEquals("", Preferences.getInstance().getUserId());
        // Only the token and user id are cleared; the phone number used to sign in is still
        // stored.
        assertEquals(PHONE, Preferences.getInstance().getPhone());
    }
}
