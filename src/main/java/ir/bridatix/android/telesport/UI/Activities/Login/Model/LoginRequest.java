/*
 * Sends the two login API calls and routes their replies to a LoginResultListener. requestCode and
 * verifyCode each store the listener, serialize a LoginSM with Gson and pass ApiCaller an
 * ApiResult built with the number 1 or 2, with this object as the callback. onSuccess switches on
 * the result's code, using those same two numbers to choose onCodeSent or onVerifyResult, and
 * onFailure passes every failure to onResult.
 */
package ir.bridatix.android.telesport.UI.Activities.Login.Model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import ir.bridatix.android.telesport.Api.ApiCaller;
import ir.bridatix.android.telesport.Api.RetrofitClient;
import ir.bridatix.android.telesport.Api.service.HomeService;
import ir.bridatix.android.telesport.MasterPOJO.LoginSM;
import ir.bridatix.android.telesport.UI.Activities.Login.presenter.LoginResultListener;
import ir.bridatix.android.telesport.base.ApiResult;
import ir.bridatix.android.telesport.base.EmptyApiCallback;

public class LoginRequest extends EmptyApiCallback {


    /**
     * Each request overwrites this, so replies go to whichever listener made the last call.
     */
    private LoginResultListener listener;

    @Override
    public void onSuccess(ApiResult apiResult, JsonObject data, String message) {
        switch (apiResult.getCode()) {
            case 1:
                listener.onCodeSent(data, message);
                break;
            case 2:
                // There is no default branch, so a success with any other code is dropped without
                // notice.
                listener.onVerifyResult(data, message);
        }


    }

    @Override
    public void onFailure(ApiResult apiResult, String message) {
        listener.onResult(apiResult, message);
    }

    public void requestCode(LoginSM sendCodeRequest, LoginResultListener listener) {
        this.listener = listener;
        new ApiCaller().execute(new ApiResult<>(1,
                RetrofitClient.getRetrofit().create(HomeService.class)
                        .sendRegisterVerifyCodeOtp("", new Gson().toJson(sendCodeRequest))), this);
    }

    public void verifyCode(LoginSM codeRequest, LoginResultListener listener) {
        this.listener = listener;
        new ApiCaller().execute(new ApiResult<>(2,
                RetrofitClient.getRetrofit().create(HomeService.class)
                        .checkVerifyCodeAndRegisterOtp("", new Gson().toJson(codeRequest))), this);
    }

}
