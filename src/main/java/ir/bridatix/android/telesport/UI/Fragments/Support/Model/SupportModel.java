/*
 * Sends a support request through ApiCaller and routes the asynchronous outcome back to the
 * SupportCallback handed to sendSupport. sendSupport must run before any result arrives, because
 * onSuccess and onFailure read the callback field it sets; a second call replaces that callback.
 */
package ir.bridatix.android.telesport.UI.Fragments.Support.Model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import ir.bridatix.android.telesport.Api.ApiCaller;
import ir.bridatix.android.telesport.Api.RetrofitClient;
import ir.bridatix.android.telesport.Api.service.HomeService;
import ir.bridatix.android.telesport.UI.Fragments.Support.Model.POJO.SupportMS;
import ir.bridatix.android.telesport.UI.Fragments.Support.presenter.SupportCallback;
import ir.bridatix.android.telesport.base.ApiResult;
import ir.bridatix.android.telesport.base.EmptyApiCallback;

public class SupportModel extends EmptyApiCallback {

    private SupportCallback callback;

    @Override
    public void onSuccess(ApiResult result, JsonObject obj, String msg) {
        // request code 1 is the support submission sent below
        if (result.getCode() == 1)
            callback.onResponse(obj, msg);
    }

    @Override
    public void onFailure(ApiResult result, String msg) {
        callback.onResult(result, msg);
    }


    public void sendSupport(SupportMS request, SupportCallback callBack) {
        this.callback = callBack;

        // The request travels as a Gson JSON string of the whole SupportMS object, tagged with
        // code 1 so onSuccess can recognise it.
        new ApiCaller().execute(new ApiResult<>(1, RetrofitClient.getRetrofit().create(HomeService.class).insertSuggestion("", new Gson().toJson(request))), this);
    }
}
