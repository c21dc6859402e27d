/*
 * Sends a category request through the shared API caller and routes the reply back to a presenter.
 * loadCategories stores the presenter, turns the request model into JSON with Gson, and hands
 * ApiCaller the service call wrapped in an ApiResult tagged 1, with this loader as the callback. A
 * success tagged 1 passes the raw JSON on, and any failure passes its result and message on.
 */
package ir.bridatix.android.telesport.UI.Fragments.Category.Model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import ir.bridatix.android.telesport.Api.ApiCaller;
import ir.bridatix.android.telesport.Api.RetrofitClient;
import ir.bridatix.android.telesport.Api.service.CategoryService;
import ir.bridatix.android.telesport.UI.Fragments.Category.Model.POJO.CategorySM;
import ir.bridatix.android.telesport.UI.Fragments.Category.presenter.CategoryPresenterCallback;
import ir.bridatix.android.telesport.base.ApiResult;
import ir.bridatix.android.telesport.base.EmptyApiCallback;

public class CategoryLoader extends EmptyApiCallback {

    private CategoryPresenterCallback presenter;

    @Override
    public void onSuccess(ApiResult result, JsonObject response, String msg) {
        // The 1 matches the tag given to ApiResult in loadCategories; a success carrying any other
        // code reaches no presenter.
        if (result.getCode()==1){
            this.presenter.onCategoriesLoaded(response,msg);
        }
    }

    @Override
    public void onFailure(ApiResult result, String msg) {
        this.presenter.onResult(result,msg);
    }

    public void loadCategories(CategorySM categorySM, CategoryPresenterCallback presenter) {
        // Stored before the call starts so either callback can reach it; each new call replaces
        // it.
        this.presenter=presenter;
        new ApiCaller().execute(new ApiResult<>(1,
                RetrofitClient.getRetrofit().create(CategoryService.class).getAllCategories("",new Gson().toJson(categorySM))), this);
    }
}
