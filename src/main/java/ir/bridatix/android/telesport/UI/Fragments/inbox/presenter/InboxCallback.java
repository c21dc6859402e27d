package ir.bridatix.android.telesport.UI.Fragments.inbox.presenter;

import com.google.a.o;

import ir.bridatix.android.telesport.base.ApiResponseHandler;

public interface InboxCallback extends ApiResponseHandler {
    void onInboxLoaded(o result, String message);

    void onSendResult(o result, String message);
}
