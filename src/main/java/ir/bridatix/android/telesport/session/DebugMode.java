/*
 * Stateless static helpers. One checks for debug mode from the running app's flags, one checks the
 * build fields for an emulator, one swaps a fragment into the host's container, and one hides the
 * keyboard. No call order matters, and the last two act only on the activity passed in.
 */
package ir.bridatix.android.telesport.session;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.Utils.AppController;

/**
 * Debug switch and small screen helpers shared by the views.
 */
public class DebugMode {
    // Put before every formatted duration.
    public static final String prefix = "";

    /**
     * Debug mode follows the app's debuggable flag.
     */
    public static boolean isEnabled() {
        // Only the FLAG_DEBUGGABLE bit is tested, so the app's other flags make no difference.
        return (AppController.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * True when the build fields carry the marks of an emulator image.
     */
    public static boolean isEmulator() {
        // One match is enough; for example, a device whose product name merely contains "sdk" also
        // counts.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT)
                || Build.PRODUCT.contains("sdk")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu");
    }

    /**
     * Puts the fragment in the host's container, on the back stack, the way MainActivity does.
     */
    public static void replaceFragment(FragmentActivity host, Fragment fragment) {
        // The fragment's simple class name becomes its tag, so a later lookup by tag finds it.
        // Because the replace is on the back stack, pressing back undoes it and brings the
        // previous fragment back.
        host.getSupportFragmentManager().beginTransaction()
                .addToBackStack(null)
                .replace(R.id.container, fragment, fragment.getClass().getSimpleName())
                .commit();
    }

    /**
     * Hides the soft keyboard from the host's focused view.
     */
    public static void hideKeyboard(Activity host) {
        View view = host.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) host.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view or no input service, nothing is hidden and no error is raised.
        if (view != null && imm != null)
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
