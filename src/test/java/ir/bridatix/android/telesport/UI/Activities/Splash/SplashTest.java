package ir.bridatix.android.telesport.UI.Activities.Splash;

import android.app.Activity;
import android.view.View;

import org.junit.Test;

import ir.bridatix.android.telesport.PhoneTest;
import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.UI.Activities.Splash.View.Splash;
import ir.bridatix.android.telesport.Utils.AppController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
}
