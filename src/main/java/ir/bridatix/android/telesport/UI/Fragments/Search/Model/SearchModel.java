/*
 * Runs service and video searches through ApiCaller, serialising the request to JSON with Gson,
 * and sends each response to the SearchView given with the call. The request tag, 1 for services
 * and 2 for videos, is what onSuccess switches on to pick the view method.
 */
package ir.bridatix.android.telesport.UI.Fragments.Search.Model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import ir.bridatix.android.telesport.Api.ApiCaller;
import ir.bridatix.android.telesport.Api.RetrofitClient;
import ir.bridatix.android.telesport.Api.service.HomeService;
import ir.bridatix.android.telesport.UI.Fragments.Search.Model.POJO.SearchMS;
import ir.bridatix.android.telesport.UI.Fragments.Search.Presenter.SearchView;
import ir.bridatix.android.telesport.base.ApiResult;
import ir.bridatix.android.telesport.base.EmptyApiCallback;

public class SearchModel extends EmptyApiCallback {
    /**
     * Overwritten by each search call and shared by both kinds, so every response goes to the view
     * passed most recently.
     */
    private SearchView view;

    @Override
    public void onSuccess(ApiResult result, JsonObject response, String message) {
        // Codes other than 1 and 2 are ignored.
        switch (result.getCode()) {
            case 1:
                view.onServicesReceived(response, message);
                break;
            case 2:
                view.onVideosReceived(response, message);
                break;
        }
    }

    @Override
    public void onFailure(ApiResult result, String message) {
        view.onResult(result, message);
    }


    public void searchServices(SearchMS request, SearchView view) {
        this.view = view;
        new ApiCaller().execute(new ApiResult<>(1, RetrofitClient.getRetrofit().create(HomeService.class)
                .searchService("", new Gson().toJson(request))), this);
    }

    public void searchVideos(SearchMS request, SearchView view) {
        this.view = view;
        new ApiCaller().execute(new ApiResult<>(2, RetrofitClient.getRetrofit().create(HomeService.class)
                .searchVideo("", new Gson().toJson(request))), this);
    }
}
