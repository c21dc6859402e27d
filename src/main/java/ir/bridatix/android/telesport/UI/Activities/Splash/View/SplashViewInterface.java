package ir.bridatix.android.telesport.UI.Activities.Splash.View;

import ir.bridatix.android.telesport.base.BaseView;

/**
 * Callbacks the splash presenter uses to drive the splash screen: update prompt, retry, opening a
 * link and moving on.
 */
public interface SplashViewInterface extends BaseView {
    public void onUpdateRequired(String message);

    public void onRetry();

    public void downloadUpdate(String url);

    public void navigateNext();
}
