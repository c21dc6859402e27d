/*
 * Success callbacks for BookmarkRequestModel: code 1 replies go to showBookmarks and code 2
 * replies to showRemoveResult.
 */
package ir.bridatix.android.telesport.UI.Fragments.BookMark.Presenter;

import com.google.gson.JsonObject;

import ir.bridatix.android.telesport.base.ApiResponseHandler;

public interface BookmarkPresenter extends ApiResponseHandler {
    void showBookmarks(JsonObject response, String message);

    void showRemoveResult(JsonObject response, String message);
}
