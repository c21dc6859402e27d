/*
 * Exercises the Splash start flow: the storage permission request, device registration, optional
 * push registration, the update check, the emulator and offline checks, and the hand-off to
 * LoginView or MainActivity. Registration fills the device GUID in Preferences, and most tests
 * wait for that GUID to become non-empty as the sign that registration finished. They then advance
 * the scheduler so the delayed navigation runs. Failure paths are checked by the toast or dialog
 * shown and by the action button, which restarts the flow. Most tests grant the storage permission
 * first because the flow waits on it.
 */
package ir.bridatix.android.telesport.UI.Activities.Splash;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ir.bridatix.android.telesport.PhoneTest;
import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.UI.Activities.Login.View.LoginView;
import ir.bridatix.android.telesport.UI.Activities.Splash.View.Splash;
import ir.bridatix.android.telesport.UI.Activities.Splash.presenter.SplashPresenter;
import ir.bridatix.android.telesport.UI.Fragments.View.MainActivity;
import ir.bridatix.android.telesport.Utils.AppController;
import ir.bridatix.android.telesport.session.Preferences;
import ir.bridatix.android.telesport.stub.server.StandInApiServer;
import ir.peldetra.DialogBuilder;
import ir.peldetra.MessageDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashTest extends PhoneTest {

    @Test
    public void theAppStartsOnTheSplashScreen() throws Exception {
        // Launching without naming a class shows which activity the app opens first and which
        // application class it runs under.
        Activity activity = launch();

        assertTrue(app() instanceof AppController);
        assertTrue(activity instanceof Splash);
        View button = activity.findViewById(R.id.actionButton);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertTrue(button.isShown());
    }

    @Test
    public void aNewDeviceIsRegisteredAndSentToLogin() throws Exception {
        // Granted before launch, so no permission prompt holds the flow up.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity splash = launch();

        // An empty GUID means registration has not answered yet; the 500 ms advance then lets the
        // delayed start of the next screen run.
        waitFor(() -> !Preferences.getInstance().getDeviceGuid().isEmpty());
        advance(500);

        assertTrue(next(splash) instanceof LoginView);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aSignedInUserWithAPushIdIsRegisteredForPushAndSentToTheMainScreen() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signIn("09121234567");
        // The value given to setEmail is what this test treats as the push id; it is stored before
        // launch so the splash finds it on start.
        Preferences.getInstance().setEmail("push-id-1");
        Activity splash = launch();

        // The clock is advanced inside the wait condition, so each poll also moves time on until
        // the splash has started something.
        waitFor(() -> {
            advance(500);
            return shadowOf(splash).peekNextStartedActivity() != null;
        });

        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Going through push registration still leaves a stored device GUID.
        assertFalse(Preferences.getInstance().getDeviceGuid().isEmpty());
    }

    @Test
    public void aRefusedPushRegistrationLetsTheButtonRetry() throws Exception {
        Splash splash = (Splash) launch(); // the storage permission is left unanswered
        // Waiting for the permission request shows the splash is up and blocked, so nothing else
        // runs while the presenter callback is driven by hand.
        waitFor(() -> shadowOf(splash).getLastRequestedPermission() != null);
        // A new SplashPresenter over the same activity receives a failed reply (IsSuccess false);
        // the splash is passed for both constructor arguments.
        new SplashPresenter(splash, splash).onGcmRegistered(new JsonParser().parse("{\"IsSuccess\":false}").getAsJsonObject(), "");
        assertEquals(app().getString(R.string.tryAgain), ShadowToast.getTextOfLatestToast());

        splash.findViewById(R.id.actionButton).performClick();
        // This wait ends only once a GUID is stored, which proves the retry button reached
        // registration even though the permission was never answered.
        waitFor(() -> !Preferences.getInstance().getDeviceGuid().isEmpty());
    }

    @Test
    public void aNewerVersionShowsTheUpdateToastAndGoesOnWhenNotForced() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The server offers an update that is not forced, so the toast shows but the flow still
        // continues to login.
        StandInApiServer.setUpdate(30, false);
        Activity splash = launch();

        waitFor(() -> !Preferences.getInstance().getDeviceGuid().isEmpty());
        assertEquals(app().getString(R.string.updateApp), ShadowToast.getTextOfLatestToast());
        advance(500);
        assertTrue(next(splash) instanceof LoginView);
    }

    @Test
    public void aDeniedPermissionShowsTryAgainWhichAsksAgain() throws Exception {
        Activity splash = launch();
        waitFor(() -> shadowOf(splash).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);

        // The denial is fed back with the same request code and permission array that the request
        // carried.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MessageDialog);
        assertEquals(app().getString(R.string.permissionDeniedTitle), ((TextView) dialog.findViewById(R.id.titleTv)).getText().toString());
        TextView tryAgain = dialog.findViewById(R.id.positiveBtn);
        assertEquals(app().getString(R.string.tryAgain), tryAgain.getText().toString());
        // Try again must issue a fresh permission request, checked below by identity against the
        // first one.
        tryAgain.performClick();

        ShadowActivity.PermissionsRequest again = shadowOf(splash).getLastRequestedPermission();
        assertTrue(again != request);
        // Granting the second request resumes the normal path to LoginView.
        splash.onRequestPermissionsResult(again.requestCode, again.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> !Preferences.getInstance().getDeviceGuid().isEmpty());
        advance(500);
        assertTrue(next(splash) instanceof LoginView);
    }

    @Test
    public void onAnEmulatorOnlyItsDialogShows() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A build fingerprint that the splash's emulator check recognises, set before launch.
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:9/PSR1.180720.075/5124027:user/release-keys");
        Activity splash = launch();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app().getString(R.string.emulatorDesc), ((TextView) dialog.findViewById(R.id.titleTv)).getText().toString());
        // The real sleep and the clock advance give the flow time to go on if it would. The empty
        // GUID and the lack of any started activity show it stopped at the dialog.
        Thread.sleep(500);
        advance(1000);
        assertTrue(Preferences.getInstance().getDeviceGuid().isEmpty());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void offlineTheNetworkDialogShowsAndItsButtonsOpenTheSettings() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline from the start.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity splash = launch();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogBuilder);
        dialog.findViewById(R.id.wifiBtn).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());
        // The Wi-Fi button both opens the settings and dismisses the dialog.
        assertFalse(dialog.isShowing());

        advance(1000);
        View button = splash.findViewById(R.id.actionButton);
        // After the clock advance the button is enabled again. Clicking it reruns the network
        // check, which builds a new dialog rather than reusing the first.
        assertTrue(button.isEnabled());
        button.performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second != dialog && second instanceof DialogBuilder);
        second.findViewById(R.id.mobileDataBtn).performClick();
        assertEquals(Settings.ACTION_DATA_ROAMING_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());
        // Offline, registration never runs, so the GUID stays empty.
        assertTrue(Preferences.getInstance().getDeviceGuid().isEmpty());
    }

    @Test
    public void whenTheServerCannotBeReachedTheButtonRetriesTheStart() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The base URL is kept before stopping so the server can be restarted on the same port.
        String baseUrl = StandInApiServer.baseUrl();
        StandInApiServer.stop();
        Activity splash = launch();

        // The server error toast is the sign that the first start failed against the stopped
        // server.
        waitFor(() -> app().getString(R.string.serverError).equals(ShadowToast.getTextOfLatestToast()));
        // The regex keeps only the digits after the last colon that precede a slash. For example,
        // "host:8080/api/" gives 8080.
        StandInApiServer.start(Integer.parseInt(baseUrl.replaceAll(".*:(\\d+)/.*", "$1")));
        advance(1000);
        splash.findViewById(R.id.actionButton).performClick();

        waitFor(() -> !Preferences.getInstance().getDeviceGuid().isEmpty());
        advance(500);
        assertTrue(next(splash) instanceof LoginView);
    }
}
