package ir.bridatix.android.telesport.UI.Fragments.Profile;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;

import ir.bridatix.android.telesport.PhoneTest;
import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.UI.Activities.Login.View.LoginView;
import ir.bridatix.android.telesport.UI.Fragments.Profile.view.ProfileFragment;
import ir.bridatix.android.telesport.UI.Fragments.View.MainActivity;
import ir.bridatix.android.telesport.session.Preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignOutTest extends PhoneTest {

    @Test
    public void signingOutClearsTheSessionAndOpensLogin() throws Exception {
        signIn("09121234567");
        MainActivity main = start(MainActivity.class, new Intent(app(), MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));

        main.findViewById(R.id.profile).performClick();
        advance(100);
        Fragment profile = main.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(profile instanceof ProfileFragment);
        RecyclerView menu = (RecyclerView) profile.getView();
        int exit = menu.getAdapter().getItemCount() - 1;
        menu.scrollToPosition(exit);
        advance(100);
        menu.findViewHolderForAdapterPosition(exit).itemView.performClick();

        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginView.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", Preferences.getInstance().getToken());
        assertEquals("", Preferences.getInstance().getUserId());
        assertEquals("09121234567", Preferences.getInstance().getPhone());
    }
}
