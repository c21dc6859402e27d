/*
 * Sends registration, verification and first-install events to both Answers and Firebase
 * Analytics. Each log method wraps each service in its own try block, so an exception while
 * building or sending one event still lets the other service be tried. A failed attempt is
 * replaced by an event whose name adds a Failed marker and carries no attributes. The registration
 * and verification events carry the phone number stored in Preferences, and the install event
 * carries the device brand, model and SDK level.
 */
package ir.bridatix.android.telesport.Utils;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.firebase.analytics.FirebaseAnalytics;

import ir.bridatix.android.telesport.session.Preferences;

public class AnalyticsTracker {
    private static AnalyticsTracker instance;

    private String suffix = "_970215";
    /**
     * Event names are built once per instance by appending the shared suffix.
     */
    private String registeredEvent = "Registered_OTP_Agent_Sample_V_29" + suffix;
    private String verifiedEvent = "Verified_OTP_Agent_Sample_V_29" + suffix;
    private String freshInstallEvent = "Fresh_Install_Agent_Sample_V_29" + suffix;

    private AnalyticsTracker() {
    }

    public static AnalyticsTracker getInstance() {
        if (instance == null) instance = new AnalyticsTracker();
        return instance;
    }

    public void logRegistered(Context context) {
        try {
            Answers.getInstance().logCustom(new CustomEvent(registeredEvent).putCustomAttribute("mobile", Preferences.getInstance().getPhone()));
        } catch (Exception e) {
            // Failure names for Answers append a space and Failed, while the Firebase ones at the
            // matching spot append an underscore instead.
            Answers.getInstance().logCustom(new CustomEvent(registeredEvent + " Failed"));
        }

        try {
            Bundle bundle = new Bundle();
            bundle.putString("mobile", Preferences.getInstance().getPhone());
            FirebaseAnalytics.getInstance(context).logEvent(registeredEvent, bundle);
        } catch (Exception e) {
            FirebaseAnalytics.getInstance(context).logEvent(registeredEvent + "_Failed", new Bundle());
        }
    }

    public void logVerified(Context context) {
        try {
            Answers.getInstance().logCustom(new CustomEvent(verifiedEvent).putCustomAttribute("mobile", Preferences.getInstance().getPhone()));
        } catch (Exception e) {
            Answers.getInstance().logCustom(new CustomEvent(verifiedEvent + " Failed"));
        }

        try {
            Bundle bundle = new Bundle();
            bundle.putString("mobile", Preferences.getInstance().getPhone());
            FirebaseAnalytics.getInstance(context).logEvent(verifiedEvent, bundle);
        } catch (Exception e) {
            FirebaseAnalytics.getInstance(context).logEvent(verifiedEvent + "_Failed", new Bundle());
        }
    }

    /**
     * Package-private and gated on Preferences.isFirstRun. markFirstRunDone runs after each
     * successful send, so one success is enough to stop the event on later launches; if both sends
     * throw, the flag stays set and the next start tries again.
     */
    void logFreshInstall(Context context) {
        if (Preferences.getInstance().isFirstRun()) {
            try {
                // The attribute joins brand, model and SDK level with underscores; a brand X and
                // model Y on SDK 28 give X_Y_28.
                Answers.getInstance().logCustom(new CustomEvent(freshInstallEvent).putCustomAttribute("Brand_Model_Version", Build.BRAND + "_" + Build.MODEL + "_" + Build.VERSION.SDK_INT));
                Preferences.getInstance().markFirstRunDone();
            } catch (Exception e) {
                Answers.getInstance().logCustom(new CustomEvent(freshInstallEvent + " Failed"));
            }

            try {
                Bundle bundle = new Bundle();
                bundle.putString("Brand_Model_Version", Build.BRAND + "_" + Build.MODEL + "_" + Build.VERSION.SDK_INT);
                FirebaseAnalytics.getInstance(context).logEvent(freshInstallEvent, bundle);
                Preferences.getInstance().markFirstRunDone();
            } catch (Exception e) {
                FirebaseAnalytics.getInstance(context).logEvent(freshInstallEvent + "_Failed", new Bundle());
            }
        }
    }
}
