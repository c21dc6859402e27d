package ir.bridatix.android.telesport.UI.Activities.Splash.View;

import ir.bridatix.android.telesport.base.BaseView;

/**
 * Callbacks the splash presenter uses to drive the splash screen: a failed update check, a passed
 * one, the update download and moving on.
 */
public interface SplashViewInterface extends BaseView {
    public void onUpdateCheckFailed(String message);

    public void onUpdateChecked();

    public void downloadUpdate(String url);

    public void navigateNext();
}
