package ir.bridatix.android.telesport.UI.Activities.Splash.presenter;

import com.google.a.o;

import ir.bridatix.android.telesport.base.ApiResponseHandler;

/**
 * Callbacks for the splash requests, one for each request SplashPresenter sends.
 */
public interface SplashContract extends ApiResponseHandler {
    void onVersionChecked(o response, String message);

    void onGuidReceived(o response, String message);

    void onGcmRegistered(o response, String message);
}
