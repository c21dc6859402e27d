/*
 * Runs the Application's onCreate against the stubbed Answers, FirebaseAnalytics and OneSignal and
 * reads what they recorded. A fresh install, marked by emptied UserConfig preferences, must log
 * one event to each analytics service and start push. A second start must log nothing, and a
 * debuggable build must not start push.
 */
package ir.bridatix.android.telesport.Utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;

import org.junit.Test;

import ir.bridatix.android.telesport.PhoneTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AppControllerTest extends PhoneTest {
    private static final String FRESH_INSTALL = "Fresh_Install_Agent_Sample_V_29_970215";

    /** The process starts as the system starts it: the Application's onCreate. */
    private void startApp() {
        // The stubs keep their records in static fields that outlive each start, so they are reset
        // first; otherwise the second start's empty check would see the first start's events.
        Answers.loggedEvents.clear();
        FirebaseAnalytics.loggedEvents.clear();
        OneSignal.initDone = false;
        app().onCreate();
    }

    @Test
    public void aFreshInstallIsLoggedOnceAndPushStarts() {
        // Cleared preferences make the first start count as a fresh install; the second startApp()
        // then runs with whatever the first one stored.
        app().getSharedPreferences("UserConfig", Context.MODE_PRIVATE).edit().clear().commit();
        String device = Build.BRAND + "_" + Build.MODEL + "_" + Build.VERSION.SDK_INT;

        startApp();

        assertEquals(1, Answers.loggedEvents.size());
        CustomEvent event = Answers.loggedEvents.get(0);
        assertEquals(FRESH_INSTALL, event.getEventName());
        assertEquals(device, event.getCustomAttributes().get("Brand_Model_Version"));
        assertEquals(1, FirebaseAnalytics.loggedEvents.size());
        assertEquals(FRESH_INSTALL, FirebaseAnalytics.loggedEvents.get(0).getKey());
        assertEquals(device, FirebaseAnalytics.loggedEvents.get(0).getValue().getString("Brand_Model_Version"));
        assertTrue(OneSignal.initDone);

        startApp();

        assertTrue(Answers.loggedEvents.isEmpty());
        assertTrue(FirebaseAnalytics.loggedEvents.isEmpty());
    }

    @Test
    public void aDebuggableBuildStartsNoPush() {
        app().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;

        startApp();

        assertFalse(OneSignal.initDone);
    }
}
