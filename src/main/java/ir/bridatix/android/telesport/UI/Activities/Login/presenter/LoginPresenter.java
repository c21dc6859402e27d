/*
 * Turns screen actions into login API calls and API replies into screen updates. login validates
 * the number, saves it formatted to Preferences and requests a code. verifyCode sends that saved
 * phone together with the typed code. Replies come back through LoginResultListener: status 2 or 3
 * either opens the code dialog or saves the token and user id and moves on to the main screen.
 * Other statuses and failures end in a toast. When offline, both methods call view.showProgress
 * instead of sending.
 */
package ir.bridatix.android.telesport.UI.Activities.Login.presenter;

import android.content.Context;

import com.google.gson.JsonObject;

import ir.bridatix.android.telesport.Components.CustomButtonLoading;
import ir.bridatix.android.telesport.Components.CustomEditText;
import ir.bridatix.android.telesport.MasterPOJO.LoginSM;
import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.UI.Activities.Login.Model.LoginRequest;
import ir.bridatix.android.telesport.UI.Activities.Login.View.LoginViewContract;
import ir.bridatix.android.telesport.Utils.AnalyticsTracker;
import ir.bridatix.android.telesport.Utils.NetworkUtils;
import ir.bridatix.android.telesport.Utils.NumberFormatter;
import ir.bridatix.android.telesport.Utils.Validator;
import ir.bridatix.android.telesport.base.ApiResult;
import ir.bridatix.android.telesport.session.Preferences;

public class LoginPresenter implements LoginResultListener {

    private Context context;
    private LoginViewContract view;
    private LoginRequest request;

    public LoginPresenter(Context context, LoginViewContract view) {
        this.context = context;
        this.view = view;
        this.request = new LoginRequest();
    }

    public void login(CustomButtonLoading buttonLoading, CustomEditText editText) {
        if (Validator.validateMobile(editText)) {
            if (NetworkUtils.getInstance().isConnected()) {
                buttonLoading.startLoading();
                // The stored phone is the one used later by verifyCode, so login must run before
                // any code is verified.
                Preferences.getInstance().setPhone((String) NumberFormatter.getInstance().format(editText.getInput(), 1));
                // The LoginSM is built from the value read back from Preferences, so the request
                // carries exactly the stored phone.
                request.requestCode(new LoginSM(Preferences.getInstance().getPhone()), this);
            } else {
                view.showProgress();
            }
        }
    }

    /**
     * Verifies the code against the phone saved by login.
     */
    public void verifyCode(String code) {
        if (NetworkUtils.getInstance().isConnected()) {
            request.verifyCode(new LoginSM(Preferences.getInstance().getPhone(), code), this);
        } else {
            view.showProgress();
        }
    }

    @Override
    public void onResult(ApiResult apiResult, String message) {
        // In LoginView this toast also stops both loading spinners, which ends the round.
        view.showShortToast(message);
    }

    @Override
    public void onCodeSent(JsonObject data, String message) {
        // Gson's get returns null for a missing Status field, so getAsInt would then throw. Any
        // status other than 2 or 3 shows a fixed message.
        if ((data.get("Status").getAsInt() == 2) || (data.get("Status").getAsInt() == 3)) {
            AnalyticsTracker.getInstance().logRegistered(context);
            view.showOtpDialog();
        } else {
            view.showShortToast("برای ارسال مجدد شماره تلفن 5 دقیقه صبر نمایید");
        }

    }

    @Override
    public void onVerifyResult(JsonObject data, String message) {
        if ((data.get("Status").getAsInt() == 2) || (data.get("Status").getAsInt() == 3)) {
            // Both values come from data.UserInfo.Token: access_token is stored as the token and
            // token_type as the user id.
            Preferences.getInstance().setToken(data.get("UserInfo").getAsJsonObject().get("Token").getAsJsonObject().get("access_token").getAsString());
            Preferences.getInstance().setUserId(data.get("UserInfo").getAsJsonObject().get("Token").getAsJsonObject().get("token_type").getAsString());
            AnalyticsTracker.getInstance().logVerified(context);
            view.navigateToMain();
        } else if (data.get("Status").getAsInt() == 4) {
            view.showShortToast("کد وارد شده اشتباه می‌باشد");
        } else {
            view.showShortToast(context.getString(R.string.tryAgain));
        }
    }
}
