package ir.bridatix.android.telesport.UI.Activities.Splash;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import org.junit.Test;

import ir.bridatix.android.telesport.PhoneTest;
import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.UI.Activities.Login.View.LoginView;
import ir.bridatix.android.telesport.UI.Activities.Splash.View.Splash;
import ir.bridatix.android.telesport.Utils.AppController;
import ir.bridatix.android.telesport.session.Preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashTest extends PhoneTest {

    @Test
    public void theAppStartsOnTheSplashScreen() throws Exception {
        Activity activity = launch();

        assertTrue(app() instanceof AppController);
        assertTrue(activity instanceof Splash);
        View button = activity.findViewById(R.id.actionButton);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertTrue(button.isShown());
    }

    @Test
    public void aNewDeviceIsRegisteredAndSentToLogin() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity splash = launch();

        waitFor(() -> !Preferences.getInstance().getName().isEmpty());
        advance(500);

        assertTrue(next(splash) instanceof LoginView);
        assertTrue(splash.isFinishing());
    }
}
