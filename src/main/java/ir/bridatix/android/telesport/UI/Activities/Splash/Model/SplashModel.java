/*
 * Makes the splash screen's three server calls and routes each reply by the code its ApiResult was
 * tagged with: 1 for the update check, 2 for device registration returning a GUID, 3 for GCM
 * registration. Each request method stores the given SplashContract before executing. Every
 * callback goes to whichever contract was stored last, and a failure of any call goes to onResult.
 */
package ir.bridatix.android.telesport.UI.Activities.Splash.Model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import ir.bridatix.android.telesport.Api.ApiCaller;
import ir.bridatix.android.telesport.Api.RetrofitClient;
import ir.bridatix.android.telesport.Api.service.HomeService;
import ir.bridatix.android.telesport.MasterPOJO.DeviceSM;
import ir.bridatix.android.telesport.MasterPOJO.GCMRegisterSM;
import ir.bridatix.android.telesport.MasterPOJO.UpdateSM;
import ir.bridatix.android.telesport.UI.Activities.Splash.presenter.SplashContract;
import ir.bridatix.android.telesport.base.ApiResult;
import ir.bridatix.android.telesport.base.EmptyApiCallback;
import ir.bridatix.android.telesport.session.Preferences;

public class SplashModel extends EmptyApiCallback implements SplashModelInterface {
    private SplashContract presenterInterface;

    @Override
    public void onSuccess(ApiResult apiResult, JsonObject response, String message) {
        // A success tagged with any other code falls through the switch and reaches no one.
        switch (apiResult.getCode()) {
            case 1:
                presenterInterface.onVersionChecked(response, message);
                break;
            case 2:
                presenterInterface.onGuidReceived(response, message);
                break;
            case 3:
                presenterInterface.onGcmRegistered(response, message);
                break;
        }
    }

    @Override
    public void onFailure(ApiResult apiResult, String message) {
        presenterInterface.onResult(apiResult, message);
    }

    @Override
    public void checkUpdate(UpdateSM updateSM, SplashContract presenterInterface) {
        this.presenterInterface = presenterInterface;
        ApiResult result = new ApiResult<>(
                1,
                RetrofitClient.getRetrofit().create(HomeService.class).checkForUpdate("", new Gson().toJson(updateSM))
        );
        new ApiCaller().execute(result, this);
    }

    @Override
    public void getGUID(DeviceSM deviceSM, SplashContract presenterInterface) {
        this.presenterInterface = presenterInterface;
        // The body is the JSON string of deviceSM, sent through registerSubscriber; the reply goes
        // to onGuidReceived.
        ApiResult result = new ApiResult<>(
                2,
                RetrofitClient.getRetrofit().create(HomeService.class).registerSubscriber("", new Gson().toJson(deviceSM))
        );
        new ApiCaller().execute(result, this);
    }

    @Override
    public void registerGCM(SplashContract presenterInterface) {
        this.presenterInterface = presenterInterface;
        // Unlike the other two calls, this passes a request object rather than a JSON string. The
        // object is built from the email stored in Preferences.
        ApiResult result = new ApiResult<>(
                3,
                RetrofitClient.getRetrofit().create(HomeService.class).registerGcm(new GCMRegisterSM(Preferences.getInstance().getEmail())));
        new ApiCaller().execute(result, this);
    }
}
