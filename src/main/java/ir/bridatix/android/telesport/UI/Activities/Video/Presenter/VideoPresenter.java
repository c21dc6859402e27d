/*
 * Success callbacks for VideoRequestModel, one for each request code from 1 to 4; failures arrive
 * through the inherited onResult.
 */
package ir.bridatix.android.telesport.UI.Activities.Video.Presenter;

import com.google.gson.JsonObject;

import ir.bridatix.android.telesport.base.ApiResponseHandler;

public interface VideoPresenter extends ApiResponseHandler {
    void showVideo(JsonObject response, String message);
    void showBookmarkResult(JsonObject response, String message);
    void showRatingResult(JsonObject response, String message);
    void showCommentResult(JsonObject response, String message);
}
