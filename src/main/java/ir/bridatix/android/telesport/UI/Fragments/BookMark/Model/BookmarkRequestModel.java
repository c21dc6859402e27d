/*
 * Sends the bookmark list's two requests and routes the replies back to the presenter that asked,
 * in the same way as the video model. Code 1 loads the list through HomeService, code 2 removes a
 * bookmark through VideoService, and onSuccess switches on that code.
 */
package ir.bridatix.android.telesport.UI.Fragments.BookMark.Model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import ir.bridatix.android.telesport.Api.ApiCaller;
import ir.bridatix.android.telesport.Api.RetrofitClient;
import ir.bridatix.android.telesport.Api.service.HomeService;
import ir.bridatix.android.telesport.Api.service.VideoService;
import ir.bridatix.android.telesport.UI.Fragments.BookMark.Model.POJO.BookmarkSM;
import ir.bridatix.android.telesport.UI.Fragments.BookMark.Presenter.BookmarkPresenter;
import ir.bridatix.android.telesport.base.ApiResult;
import ir.bridatix.android.telesport.base.EmptyApiCallback;

public class BookmarkRequestModel extends EmptyApiCallback {

    /**
     * Each request overwrites this, so all replies reach the last presenter passed.
     */
    private BookmarkPresenter presenter;

    @Override
    public void onSuccess(ApiResult response, JsonObject jsonResponse, String message) {
        // the request code picks the presenter callback
        switch (response.getCode()) {
            case 1:
                presenter.showBookmarks(jsonResponse, message);
                break;
            case 2:
                presenter.showRemoveResult(jsonResponse, message);
                break;
        }
    }

    @Override
    public void onFailure(ApiResult response, String message) {
        // BookmarkPresenterImpl.onResult reads code 2 here to drop its oldest pending removal.
        presenter.onResult(response, message);
    }

    public void requestBookmarks(BookmarkSM bookmarkSM, BookmarkPresenter presenter) {
        this.presenter = presenter;
        new ApiCaller().execute(new ApiResult<>(1, RetrofitClient.getRetrofit()
                .create(HomeService.class)
                .getBookmarks("", new Gson().toJson(bookmarkSM))), this);
    }

    /**
     * Removal reuses the video bookmark call and sends a BookmarkSM whose bookmark field stays
     * false.
     */
    public void removeBookmark(BookmarkSM bookmarkSM, BookmarkPresenter presenter) {
        this.presenter = presenter;
        new ApiCaller().execute(new ApiResult<>(2, RetrofitClient.getRetrofit()
                .create(VideoService.class)
                .bookmarkVideo("", new Gson().toJson(bookmarkSM))), this);
    }

}
