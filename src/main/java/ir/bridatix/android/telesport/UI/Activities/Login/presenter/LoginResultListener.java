/*
 * Adds the two login reply callbacks to ApiResponseHandler: one for code requests, one for
 * verification.
 */
package ir.bridatix.android.telesport.UI.Activities.Login.presenter;

import com.google.gson.JsonObject;

import ir.bridatix.android.telesport.base.ApiResponseHandler;

public interface LoginResultListener extends ApiResponseHandler {

    void onCodeSent(JsonObject data, String message);

    void onVerifyResult(JsonObject data, String message);

}
