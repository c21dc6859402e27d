/*
 * Sends the video screen's requests and hands each reply back to the presenter that asked for it.
 * Each request method stores its presenter and serializes a ContentDetailMS to a JSON string with
 * Gson. It passes that string, with an empty first argument, to a VideoService call that ApiCaller
 * runs with this object as the callback. The integer given to ApiResult travels with the call:
 * onSuccess switches on it to pick the presenter method, and onFailure hands any failure to
 * onResult.
 */
package ir.bridatix.android.telesport.UI.Activities.Video.Model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import ir.bridatix.android.telesport.Api.ApiCaller;
import ir.bridatix.android.telesport.Api.RetrofitClient;
import ir.bridatix.android.telesport.Api.service.VideoService;
import ir.bridatix.android.telesport.MasterPOJO.ContentDetailMS;
import ir.bridatix.android.telesport.UI.Activities.Video.Presenter.VideoPresenter;
import ir.bridatix.android.telesport.base.ApiResult;
import ir.bridatix.android.telesport.base.EmptyApiCallback;

public class VideoRequestModel extends EmptyApiCallback {

    /**
     * Each request method overwrites this, so every reply, including one to an earlier call,
     * reaches whichever presenter was passed last.
     */
    private VideoPresenter presenter;

    @Override
    public void onSuccess(final ApiResult response, JsonObject jsonResponse, String message) {
        // the request code picks the presenter callback
        switch (response.getCode()) {
            // Any code other than 1 to 4 calls nothing.
            case 1:
                presenter.showVideo(jsonResponse, message);
                break;
            case 2:
                presenter.showBookmarkResult(jsonResponse, message);
                break;
            case 3:
                presenter.showRatingResult(jsonResponse, message);
                break;
            case 4:
                presenter.showCommentResult(jsonResponse, message);
                break;
        }
    }

    @Override
    public void onFailure(final ApiResult response, String message) {
       // Failures keep their request code, which the presenter's onResult can read to tell which
       // call failed.
       presenter.onResult(response, message);
    }

    public void requestServicePage(ContentDetailMS contentDetail, VideoPresenter presenter){
        this.presenter = presenter;
        new ApiCaller().execute(new ApiResult<>(1, RetrofitClient.getRetrofit()
                .create(VideoService.class)
                .getServicePage("", new Gson().toJson(contentDetail))), this);
    }

    public void requestVideoPage(ContentDetailMS contentDetail, VideoPresenter presenter){
        this.presenter = presenter;
        // Shares code 1 with requestServicePage, so its response is also handled by showVideo.
        new ApiCaller().execute(new ApiResult<>(1, RetrofitClient.getRetrofit()
                .create(VideoService.class)
                .getVideoInServicePage("", new Gson().toJson(contentDetail))), this);
    }

    public void sendBookmark(ContentDetailMS contentDetail, VideoPresenter presenter){
        this.presenter = presenter;
        // Code 2 sends the response to showBookmarkResult.
        new ApiCaller().execute(new ApiResult<>(2, RetrofitClient.getRetrofit()
                .create(VideoService.class)
                .bookmarkVideo("", new Gson().toJson(contentDetail))), this);
    }

    /**
     * Code 3 sends a success to showRatingResult, and VideoPresenterImpl.onResult checks the same
     * code to restore the rating on failure.
     */
    public void sendRating(ContentDetailMS contentDetail, VideoPresenter presenter){
        this.presenter = presenter;
        new ApiCaller().execute(new ApiResult<>(3, RetrofitClient.getRetrofit()
                .create(VideoService.class)
                .setRate("", new Gson().toJson(contentDetail))), this);
    }

    /**
     * Code 4 sends a success to showCommentResult.
     */
    public void sendComment(ContentDetailMS contentDetail, VideoPresenter presenter){
        this.presenter = presenter;
        new ApiCaller().execute(new ApiResult<>(4, RetrofitClient.getRetrofit()
                .create(VideoService.class)
                .setServiceComment("", new Gson().toJson(contentDetail))), this);
    }
}
