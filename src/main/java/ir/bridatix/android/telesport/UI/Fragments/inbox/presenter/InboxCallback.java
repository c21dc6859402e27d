/*
 * Callbacks that InboxRequest uses to pass the server's replies for the inbox list and the credit
 * request back to InboxPresenter.
 */
package ir.bridatix.android.telesport.UI.Fragments.inbox.presenter;

import com.google.gson.JsonObject;

import ir.bridatix.android.telesport.base.ApiResponseHandler;

public interface InboxCallback extends ApiResponseHandler {
    void onInboxLoaded(JsonObject result, String message);

    void onCreditResult(JsonObject result, String message);
}
