/*
 * Sends the inbox and credit requests through ApiCaller and routes the replies back to an
 * InboxCallback. Each call tags its ApiResult with a code, 1 for the inbox and 2 for the credit
 * request, and onSuccess switches on that code to choose the callback method.
 */
package ir.bridatix.android.telesport.UI.Fragments.inbox.request;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import ir.bridatix.android.telesport.Api.ApiCaller;
import ir.bridatix.android.telesport.Api.ModelServer.RequestBaseM;
import ir.bridatix.android.telesport.Api.RetrofitClient;
import ir.bridatix.android.telesport.Api.service.HomeService;
import ir.bridatix.android.telesport.UI.Fragments.inbox.presenter.InboxCallback;
import ir.bridatix.android.telesport.base.ApiResult;
import ir.bridatix.android.telesport.base.EmptyApiCallback;

public class InboxRequest extends EmptyApiCallback {
    /**
     * Each load or request call overwrites this field, so one instance reports every reply to
     * whichever callback was passed last.
     */
    private InboxCallback presenter;

    @Override
    public void onSuccess(ApiResult apiResult, JsonObject result, String message) {
        // Any code other than 1 or 2 is dropped and no callback is made.
        switch (apiResult.getCode()) {
            case 1:
                presenter.onInboxLoaded(result, message);
                break;
            case 2:
                presenter.onCreditResult(result, message);
                break;
        }
    }

    @Override
    public void onFailure(ApiResult apiResult, String message) {
        presenter.onResult(apiResult, message);
    }

    public void loadInbox(InboxCallback presenter) {
        this.presenter = presenter;
        new ApiCaller().execute(new ApiResult<>(1, RetrofitClient.getRetrofit().create(HomeService.class).getGcmMessages(new RequestBaseM())), this);
    }

    public void requestCredit(InboxCallback presenter) {
        this.presenter = presenter;
        new ApiCaller().execute(new ApiResult<>(2, RetrofitClient.getRetrofit().create(HomeService.class).getCreditRequest("", new Gson().toJson(new RequestBaseM()))), this);
    }
}
