package ir.bridatix.android.telesport.UI.Activities.Video.Presenter;

import com.google.a.o;

import ir.bridatix.android.telesport.base.ApiResponseHandler;

/**
 * Callbacks for each video request, matched to request codes 1 to 4 by VideoRequestModel.
 */
public interface VideoPresenter extends ApiResponseHandler {
    void showVideo(o response, String message);
    void showLikeResult(o response, String message);
    void showRatingResult(o response, String message);
    void showCommentResult(o response, String message);
}
