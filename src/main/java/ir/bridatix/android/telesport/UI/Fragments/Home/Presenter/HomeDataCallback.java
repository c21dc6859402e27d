/*
 * Receives the home response: onHomeResponse gets the raw JSON on success, while failures arrive
 * through the inherited onResult.
 */
package ir.bridatix.android.telesport.UI.Fragments.Home.Presenter;

import com.google.gson.JsonObject;

import ir.bridatix.android.telesport.base.ApiResponseHandler;

public interface HomeDataCallback extends ApiResponseHandler {

    void onHomeResponse(JsonObject response);
}
