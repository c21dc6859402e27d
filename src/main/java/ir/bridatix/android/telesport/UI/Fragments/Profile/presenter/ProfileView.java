/*
 * Lets SignOutModel return the sign-out response; failures arrive through the inherited onResult.
 */
package ir.bridatix.android.telesport.UI.Fragments.Profile.presenter;

import com.google.gson.JsonObject;

import ir.bridatix.android.telesport.base.ApiResponseHandler;

public interface ProfileView extends ApiResponseHandler {
    void showSignOutResult(JsonObject response, String message);
}
