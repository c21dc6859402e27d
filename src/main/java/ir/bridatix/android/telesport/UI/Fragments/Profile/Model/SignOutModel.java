/*
 * Sends the sign-out request through ApiCaller with itself as callback, and routes the outcome
 * back to the ProfileView passed into signOut. The view is stored on each call, so signOut must
 * run before any callback fires.
 */
package ir.bridatix.android.telesport.UI.Fragments.Profile.Model;

import com.google.gson.JsonObject;

import ir.bridatix.android.telesport.Api.ApiCaller;
import ir.bridatix.android.telesport.Api.RetrofitClient;
import ir.bridatix.android.telesport.Api.service.HomeService;
import ir.bridatix.android.telesport.UI.Fragments.Profile.Model.POJO.SignOutSM;
import ir.bridatix.android.telesport.UI.Fragments.Profile.presenter.ProfileView;
import ir.bridatix.android.telesport.base.ApiResult;
import ir.bridatix.android.telesport.base.EmptyApiCallback;

public class SignOutModel extends EmptyApiCallback {
    private ProfileView view;

    @Override
    public void onSuccess(ApiResult result, JsonObject response, String message) {
        // Only results tagged 1, the tag signOut gives its request, are forwarded; other codes are
        // dropped.
        if (result.getCode() == 1)
            view.showSignOutResult(response, message);
    }

    @Override
    public void onFailure(ApiResult result, String message) {
        view.onResult(result,message);
    }

    public void signOut(ProfileView view) {
        this.view = view;
        new ApiCaller().execute(new ApiResult<>(1,
                RetrofitClient.getRetrofit().create(HomeService.class).deregisterGcm(new SignOutSM())), this);
    }
}
