/*
 * Callback the loader calls on the presenter: onCategoriesLoaded with the raw JSON on success, and
 * onResult, inherited from ApiResponseHandler, on failure.
 */
package ir.bridatix.android.telesport.UI.Fragments.Category.presenter;

import com.google.gson.JsonObject;

import ir.bridatix.android.telesport.base.ApiResponseHandler;

public interface CategoryPresenterCallback extends ApiResponseHandler {
    void onCategoriesLoaded(JsonObject response, String msg);
}
