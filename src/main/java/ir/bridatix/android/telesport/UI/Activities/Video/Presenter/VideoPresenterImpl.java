/*
 * Turns the video screen's user actions into server requests and the replies into view updates.
 * Each action checks connectivity, wraps its arguments in a ContentDetailMS and passes itself to
 * the model. The model later calls back one of the show methods, chosen by request code, or
 * onResult on failure. Most replies are read by their "Result" field, but the page reply is mapped
 * whole onto ServiceDetailM.
 */
package ir.bridatix.android.telesport.UI.Activities.Video.Presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import ir.bridatix.android.telesport.MasterPOJO.ContentDetailMS;
import ir.bridatix.android.telesport.MasterPOJO.ServiceDetailM;
import ir.bridatix.android.telesport.UI.Activities.Video.Model.VideoRequestModel;
import ir.bridatix.android.telesport.UI.Activities.Video.View.VideoView;
import ir.bridatix.android.telesport.Utils.NetworkUtils;
import ir.bridatix.android.telesport.base.ApiResult;

public class VideoPresenterImpl implements VideoPresenter {

    private Context context;
    private VideoRequestModel model;
    private VideoView view;

    public VideoPresenterImpl(Context context, VideoView view) {
        this.context = context;
        this.view = view;
        model = new VideoRequestModel();
    }

    /**
     * When offline, each request method sends nothing and only calls view.showProgress.
     */
    public void loadService(String idService) {
        if (NetworkUtils.getInstance().isConnected()) {
            model.requestServicePage(new ContentDetailMS(idService, 1), this);
        } else {
            view.showProgress();
        }
    }

    public void loadVideo(String idVideo) {
        if (NetworkUtils.getInstance().isConnected()) {
            // Works like loadService but calls another endpoint and passes 2 as the second
            // ContentDetailMS argument; both replies reach showVideo.
            model.requestVideoPage(new ContentDetailMS(idVideo, 2), this);
        } else {
            view.showProgress();
        }
    }

    public void setFavorite(String idVideo, boolean favrite) {
        if (NetworkUtils.getInstance().isConnected()) {
            model.sendBookmark(new ContentDetailMS(idVideo, favrite), this);
        } else {
            view.showProgress();
        }
    }

    public void rateVideo(String idVideo, float rate) {
        if (NetworkUtils.getInstance().isConnected()) {
            model.sendRating(new ContentDetailMS(idVideo, rate), this);
        } else {
            view.showProgress();
        }
    }

    public void submitComment(String idVideo, String comment) {
        // An empty comment sends nothing, even when offline, and shows a fixed toast; a comment of
        // only spaces is not empty and is sent.
        if (!comment.isEmpty()) {
            if (NetworkUtils.getInstance().isConnected()) {
                model.sendComment(new ContentDetailMS(idVideo, comment), this);
            } else {
                view.showProgress();
            }
        } else {
            view.showShortToast("لطفا ابتدا نظر خودرا بنویسید");
        }
    }

    @Override
    public void onResult(ApiResult response, String message) {
        // a failed rating request restores the previous rating
        if (response.getCode() == 3) {
            view.restoreRating();
        } else {
            // Failures with codes 1, 2 and 4 show the server message, while a rating failure shows
            // none.
            view.showShortToast(message);
        }
    }

    @Override
    public void showVideo(JsonObject response, String message) {
        // Lenient parsing tolerates loosely formed JSON, and the object is written back to a
        // string so Gson can map it onto ServiceDetailM.
        Gson gson = new GsonBuilder().setLenient().create();
        ServiceDetailM serviceDetail = gson.fromJson(response.toString(), ServiceDetailM.class);
        view.showServiceDetail(serviceDetail);
    }

    @Override
    public void showBookmarkResult(JsonObject response, String message) {
        // Only a "Result" equal to "ok" redraws the bookmark; any other value is ignored.
        if (response.get("Result").getAsString().equals("ok")) view.showBookmark();
    }

    @Override
    public void showRatingResult(JsonObject response, String message){
        // A negative "Result", e.g. -1, restores the previous rating, while 0 or more, e.g. 4.5,
        // is passed to showRating unchanged.
        if (response.get("Result").getAsFloat() < 0){
            view.restoreRating();
        } else {
            view.showRating(response.get("Result").getAsFloat());
        }
    }

    @Override
    public void showCommentResult(JsonObject response, String message) {
        // Gson reads a boolean true, or the string "true" in any letter case, as true; any other
        // value, such as 1, shows the failure toast.
        if (response.get("Result").getAsBoolean()){
            view.showLongToast("نظر شما با موفقیت ثبت شد");
        } else {
            view.showShortToast("متاسفانه نظر شما ثبت نگردید");
        }
    }
}
