/*
 * Fetches the home screen's content from the server and hands the outcome to a HomeDataCallback.
 * loadHomeContent stores the callback, then runs the request through ApiCaller with this object as
 * the listener. ApiCaller's later onSuccess or onFailure calls are then forwarded to that stored
 * callback.
 */
package ir.bridatix.android.telesport.UI.Fragments.Home.Model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import ir.bridatix.android.telesport.Api.ApiCaller;
import ir.bridatix.android.telesport.Api.RetrofitClient;
import ir.bridatix.android.telesport.Api.service.HomeService;
import ir.bridatix.android.telesport.UI.Fragments.Home.Model.POJO.HomeContentMS;
import ir.bridatix.android.telesport.UI.Fragments.Home.Presenter.HomeDataCallback;
import ir.bridatix.android.telesport.base.ApiResult;
import ir.bridatix.android.telesport.base.EmptyApiCallback;

public class HomeModel extends EmptyApiCallback {

    /**
     * Set by each loadHomeContent call before the request starts, so responses go to whichever
     * callback was stored last.
     */
    private HomeDataCallback callback;

    @Override
    public void onSuccess(ApiResult apiResult, JsonObject result, String message) {
        // Only a result code of 1 reaches the callback. Any other success code is dropped without a
        // callback.
        if (apiResult.getCode() == 1) {
            callback.onHomeResponse(result);
        }
    }

    @Override
    public void onFailure(ApiResult apiResult, String message) {
        callback.onResult(apiResult, message);
    }

    public void loadHomeContent(HomeDataCallback callback) {
        this.callback = callback;
        // The request is wrapped with code 1, the same code onSuccess checks for. Its body is an
        // empty HomeContentMS turned into JSON.
        new ApiCaller().execute(new ApiResult<>(1,
                        RetrofitClient.getRetrofit()
                                .create(HomeService.class)
                                .getNewFirstPage("",
                                        new Gson().toJson(new HomeContentMS()))),
                this);
    }
}
