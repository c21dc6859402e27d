/*
 * Sends the request for a category's service list and passes the outcome to the presenter given to
 * requestServices. ApiCaller's onSuccess and onFailure callbacks forward to that presenter. The
 * presenter field is set only in requestServices, so that method must run before any callback
 * arrives.
 */
package ir.bridatix.android.telesport.UI.Activities.Service.Model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import ir.bridatix.android.telesport.Api.ApiCaller;
import ir.bridatix.android.telesport.Api.RetrofitClient;
import ir.bridatix.android.telesport.Api.service.CategoryService;
import ir.bridatix.android.telesport.UI.Activities.Service.Model.POJO.ServiceSM;
import ir.bridatix.android.telesport.UI.Activities.Service.presenter.ServicePresenterInterface;
import ir.bridatix.android.telesport.base.ApiResult;
import ir.bridatix.android.telesport.base.EmptyApiCallback;

public class ServiceModel extends EmptyApiCallback {
    private ServicePresenterInterface presenter;

    @Override
    public void onSuccess(ApiResult apiResult, JsonObject response, String message) {
        presenter.onSuccess(response,message);
    }

    @Override
    public void onFailure(ApiResult apiResult, String message) {
        presenter.onResult(apiResult,message);
    }

    /**
     * Turns serviceSM into a JSON string, wraps the CategoryService call in an ApiResult tagged 1,
     * and hands it to ApiCaller with this model as the callback.
     */
    public void requestServices(ServiceSM serviceSM, ServicePresenterInterface presenter) {
        this.presenter = presenter;
        ApiResult result = new ApiResult<>(
                1,
                RetrofitClient.getRetrofit().create(CategoryService.class).getCategoryInfo("", new Gson().toJson(serviceSM))
        );
        new ApiCaller().execute(result, this);
    }
}
