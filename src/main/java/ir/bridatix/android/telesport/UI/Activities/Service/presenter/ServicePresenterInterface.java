/*
 * Adds to ApiResponseHandler the success callback through which ServiceModel passes the JSON
 * response and its message.
 */
package ir.bridatix.android.telesport.UI.Activities.Service.presenter;

import com.google.gson.JsonObject;

import ir.bridatix.android.telesport.base.ApiResponseHandler;

public interface ServicePresenterInterface extends ApiResponseHandler {
    public void onSuccess(JsonObject response, String message);

}
