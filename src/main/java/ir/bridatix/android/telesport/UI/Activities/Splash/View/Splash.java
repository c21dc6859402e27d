/*
 * Startup screen driven by one action button, whose click runs the step that clickAction holds.
 * init checks the app name and the emulator flag, and only when both pass does it click the button
 * to start the update check. onUpdateChecked moves the button to the GUID fetch and calls
 * checkPermissions. That asks for storage write permission, then either clicks again to fetch a
 * device GUID or, if a GUID is stored, opens the next screen after a delay. showShortToast leaves
 * the next tap on the GUID fetch, and onUpdateCheckFailed puts it back on the update check.
 */
package ir.bridatix.android.telesport.UI.Activities.Splash.View;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.WindowManager;

import ir.peldetra.MessageDialog;
import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.UI.Activities.Login.View.LoginView;
import ir.bridatix.android.telesport.UI.Activities.Splash.presenter.SplashPresenter;
import ir.bridatix.android.telesport.UI.Fragments.View.MainActivity;
import ir.bridatix.android.telesport.Utils.ApkDownloader;
import ir.bridatix.android.telesport.base.BaseActivity;
import ir.bridatix.android.telesport.databinding.ActivitySplashBinding;
import ir.bridatix.android.telesport.session.DebugMode;
import ir.bridatix.android.telesport.session.Preferences;

public class Splash extends BaseActivity implements MessageDialog.PositiveListener, SplashViewInterface {

    SplashPresenter presenter;

    private ActivitySplashBinding binding;
    /**
     * Wait in milliseconds before navigateToNextScreen starts the next activity; with 500 the next
     * screen opens half a second later.
     */
    int delayMillis = 500;
    /**
     * clickAction values, each named for what the button then runs. The initial 0 matches
     * neither, so a click does nothing until a state is set.
     */
    private final int checkUpdateAction = 0x001, fetchGuidAction = 0x002;
    private int clickAction = 0;

    boolean permissionPending = false;
    /**
     * The only permission checked and requested, sent with request code 1, which
     * onRequestPermissionsResult looks for.
     */
    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (permissionPending) {
            checkPermissions();
            permissionPending = false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // Only a single granted result continues startup. A denial, or an empty result from an
            // interrupted request, opens a dialog whose Try again button leads to onPositiveClick.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // With no stored device GUID the button runs the action for the current clickAction;
                // otherwise the user moves on.
                if (Preferences.getInstance().getDeviceGuid().isEmpty())
                    binding.actionButton.performClick();
                else
                    navigateToNextScreen();
            } else
                new MessageDialog.DialogBuilder(context, 2).setTitle(getString(R.string.permissionDeniedTitle)).setPositiveText(getString(R.string.tryAgain)).setPositiveListener(this).build();
        }
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Ends the button's loading state so the user can tap again.
        binding.actionButton.stopLoading();
    }

    @Override
    public void showShortToast(String text) {
        super.showShortToast(text);
        // Any failure shown as a toast points the next tap at the GUID fetch.
        clickAction = fetchGuidAction;
        binding.actionButton.stopLoading();
    }

    @Override
    public void onUpdateCheckFailed(String text) {
        showShortToast(text);
        // Must follow showShortToast, which sets fetchGuidAction; this puts the button back on the
        // update check.
        clickAction = checkUpdateAction;
    }

    @Override
    public void onUpdateChecked() {
        clickAction = fetchGuidAction;
        // The update step is done, so a click from checkPermissions now fetches the GUID.
        checkPermissions();
    }

    @Override
    public void downloadUpdate(String url) {
        new ApkDownloader().execute(url);
    }

    @Override
    public void navigateNext() {
        navigateToNextScreen();
    }

    @Override
    public void onClick(View v) {
        binding.actionButton.startLoading();
        switch (clickAction) {
            case checkUpdateAction:
                presenter.checkUpdate();
                break;
            case fetchGuidAction:
                presenter.fetchGuid();
                break;
        }
    }

    @Override
    public void init() {
        super.init();
        setupToolbar(0, R.color.windowBackgroundColor, null);
        presenter = new SplashPresenter(context, this);
        // A different app name means a repackaged copy of the app
        if (!getString(R.string.app_name).equals("\u062a\u0644\u0647\u200c\u0627\u0633\u067e\u0648\u0631\u062a")) {
            // The dialog cannot be cancelled, and on this path the startup sequence never begins.
            new MessageDialog.DialogBuilder(context, 1).setTitle(getString(R.string.fakeAppDesc)).setCancelable(false).build();
        } else {
            // On an emulator only a dialog is shown and the button is not clicked here, so startup
            // is not begun.
            if (DebugMode.isEmulator())
                new MessageDialog.DialogBuilder(context, 1).setTitle(getString(R.string.emulatorDesc)).build();
            else {
                binding.actionButton.startLoading();
                clickAction = checkUpdateAction;
                // The click reaches onClick, which starts loading again and calls
                // presenter.checkUpdate.
                binding.actionButton.performClick();
            }
        }
    }

    @Override
    public void onInit() {
        binding.actionButton.setOnClickListener(this);
    }

    public void navigateToNextScreen() {
        // The Handler posts to the calling thread's looper, so the switch to the next screen runs
        // delayMillis later on that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A stored token leads to MainActivity and an empty one to LoginView. NEW_TASK
                // with CLEAR_TASK clears the existing task, so going back cannot return to this
                // screen.
                if (!Preferences.getInstance().getToken().isEmpty())
                    startActivity(new Intent(context, MainActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
                else
                    startActivity(new Intent(context, LoginView.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));

                finish();
            }
        }, delayMillis);
    }

    public void checkPermissions() {
        // Below Android 6.0 permissions are granted at install, so only the GUID check is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // Without the permission, the request's result returns through
                // onRequestPermissionsResult, which repeats the GUID-or-navigate choice.
                if (ActivityCompat.checkSelfPermission(context, permissions[0]) != PackageManager.PERMISSION_GRANTED)
                    requestPermissions(permissions, 1);
                else if (Preferences.getInstance().getDeviceGuid().isEmpty())
                    binding.actionButton.performClick();
                else
                    navigateToNextScreen();
            } catch (Exception e) {
                // Any exception is printed and dropped, and the button keeps whatever state it
                // had.
                e.printStackTrace();
            }
        } else if (Preferences.getInstance().getDeviceGuid().isEmpty())
            binding.actionButton.performClick();
        else
            navigateToNextScreen();
    }

    @Override
    public void onPositiveClick(int id) {
        // Among the dialogs built here, only the permission-denied one sets this listener, so its
        // button reruns the check and asks again.
        checkPermissions();
    }
}
