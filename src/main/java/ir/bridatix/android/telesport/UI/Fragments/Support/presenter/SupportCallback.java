/*
 * Presenter-side contract: the failure handling of ApiResponseHandler plus onResponse for the
 * parsed JSON body of a successful request.
 */
package ir.bridatix.android.telesport.UI.Fragments.Support.presenter;

import com.google.gson.JsonObject;

import ir.bridatix.android.telesport.base.ApiResponseHandler;

public interface SupportCallback extends ApiResponseHandler {
    void onResponse(JsonObject response, String msg);
}
