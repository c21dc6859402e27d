/*
 * Callbacks through which search replies reach the presenter: one for the services reply and one
 * for the videos reply, each carrying the raw JSON and a message.
 */
package ir.bridatix.android.telesport.UI.Fragments.Search.Presenter;

import com.google.gson.JsonObject;

import ir.bridatix.android.telesport.base.ApiResponseHandler;

public interface SearchView extends ApiResponseHandler
{
    void onServicesReceived(JsonObject jsonSearchResult, String message);

    void onVideosReceived(JsonObject jsonSearchResult, String message);
}
