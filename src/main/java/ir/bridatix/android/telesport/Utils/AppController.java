/*
 * Runs once at process start to set up analytics, crash reporting, the screen size and, outside
 * debug mode, OneSignal push. It also keeps itself in a static field for code that needs an
 * application context.
 */
package ir.bridatix.android.telesport.Utils;

import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;

import io.fabric.sdk.android.Fabric;

import ir.bridatix.android.telesport.Utils.logging.Logger;
import ir.bridatix.android.telesport.session.AppConfig;
import ir.bridatix.android.telesport.session.DebugMode;

/**
 * Application class. Initialises third-party libraries and the global values that are needed
 * when the app starts.
 */

public class AppController extends MultiDexApplication {
    private static AppController instance;

    @Override
    public void onCreate() {
        super.onCreate();

        // This is assigned first because ScreenMetrics and ApkDownloader reach the context through
        // getInstance, which returns null until this line runs.
        instance = this;
        FirebaseAnalytics.getInstance(this);
        AppSettings.getInstance().apply(AppSettings.DEFAULT);
        Fabric.with(this, new Crashlytics());
        // Runs after Fabric.with because it logs through Answers.
        AnalyticsTracker.getInstance().logFreshInstall(this);
        // The screen size is read once here into AppConfig.
        AppConfig.screenWidth = ScreenMetrics.getInstance().getWidth();
        AppConfig.screenHeight = ScreenMetrics.getInstance().getHeight();
        new Logger();

        if (!DebugMode.isEnabled())
            OneSignal.startInit(this).init();
    }

    /**
     * Will return instance of this class.
     *
     * @return An instance of this class.
     */
    public static synchronized AppController getInstance() {
        return instance;
    }
}
