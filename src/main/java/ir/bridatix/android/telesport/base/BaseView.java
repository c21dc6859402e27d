/*
 * Feedback actions shared by activities and fragments: a progress dialog and toasts.
 */
package ir.bridatix.android.telesport.base;

public interface BaseView
{
    void showProgress();

    void showShortToast(String message);

    void showLongToast(String message);
}
