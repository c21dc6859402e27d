/*
 * Actions the login presenter and the code dialog ask of the login screen, beyond BaseView.
 */
package ir.bridatix.android.telesport.UI.Activities.Login.View;

import ir.bridatix.android.telesport.base.BaseView;

public interface LoginViewContract extends BaseView {

    void showOtpDialog();

    void submitCode(String code);

    void navigateToMain();

    void clickLoginButton();
}
