/*
 * Callbacks for the splash screen's three start-up requests: the update check, the device GUID and
 * GCM registration, each given a JSON response and message.
 */
package ir.bridatix.android.telesport.UI.Activities.Splash.presenter;

import com.google.gson.JsonObject;

import ir.bridatix.android.telesport.base.ApiResponseHandler;

public interface SplashContract extends ApiResponseHandler {
    void onVersionChecked(JsonObject response, String message);

    void onGuidReceived(JsonObject response, String message);

    void onGcmRegistered(JsonObject response, String message);
}
