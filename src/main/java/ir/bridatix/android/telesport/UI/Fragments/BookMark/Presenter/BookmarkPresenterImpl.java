package ir.bridatix.android.telesport.UI.Fragments.BookMark.Presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import ir.bridatix.android.telesport.MasterPOJO.ContentM;
import ir.bridatix.android.telesport.UI.Fragments.BookMark.Model.BookmarkRequestModel;
import ir.bridatix.android.telesport.UI.Fragments.BookMark.Model.POJO.BookmarkSM;
import ir.bridatix.android.telesport.UI.Fragments.BookMark.View.BookmarkListener;
import ir.bridatix.android.telesport.Utils.NetworkUtils;
import ir.bridatix.android.telesport.base.ApiResult;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class BookmarkPresenterImpl implements BookmarkPresenter {

    private Context context;
    private BookmarkListener view;
    private BookmarkRequestModel model;
    /**
     * The videos whose removal was sent and not yet answered, in the order they were sent.
     */
    private ArrayDeque<String> pendingRemovals = new ArrayDeque<>();

    public BookmarkPresenterImpl(Context context, BookmarkListener view) {
        this.context = context;
        this.view = view;
        model = new BookmarkRequestModel();
    }

    /**
     * Sends a BookmarkSM with no video id; when offline only showProgress is called.
     */
    public void loadBookmarks() {
        if (NetworkUtils.getInstance().isConnected()) {
            model.requestBookmarks(new BookmarkSM(), this);
        } else {
            view.showProgress();
        }
    }

    public void removeBookmark(String idVideo){
        if (NetworkUtils.getInstance().isConnected()) {
            pendingRemovals.add(idVideo);
            model.removeBookmark(new BookmarkSM(idVideo), this);
        } else {
            view.showProgress();
        }
    }

    @Override
    public void onResult(ApiResult response, String message) {
        // Every failure, whether a load or a remove, only shows the server message; a failed
        // remove is no longer pending.
        if (response.getCode() == 2) pendingRemovals.poll();
        view.showShortToast(message);
    }

    @Override
    public void showBookmarks(JsonObject response, String message) {
        Gson gson = new GsonBuilder().setLenient().create();
        // Gson builds a List as an ArrayList, which this assignment relies on.
        ArrayList<ContentM> bookmarkList = gson.fromJson(response.get("Videos").getAsJsonArray(), new TypeToken<List<ContentM>>() {
        }.getType());
        view.showBookmarkList(bookmarkList);
    }

    @Override
    public void showRemoveResult(JsonObject response, String message) {
        // Each reply answers the oldest pending remove; its row is removed only when "Result" is
        // "ok".
        String idVideo = pendingRemovals.poll();
        if (response.get("Result").getAsString().equals("ok")){
            view.removeItemFromList(idVideo);
        }
    }
}
