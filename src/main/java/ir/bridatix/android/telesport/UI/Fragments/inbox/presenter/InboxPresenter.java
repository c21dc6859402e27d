/*
 * Connects the inbox screen to the server. The fragment calls loadInbox or requestCredit,
 * InboxRequest sends the call with this presenter as its callback, and the parsed reply comes back
 * through onInboxLoaded, onCreditResult or onResult, which turn it into calls on InboxView. Either
 * request is sent only while NetworkUtils reports a connection.
 */
package ir.bridatix.android.telesport.UI.Fragments.inbox.presenter;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import ir.bridatix.android.telesport.MasterPOJO.InboxM;
import ir.bridatix.android.telesport.UI.Fragments.inbox.request.InboxRequest;
import ir.bridatix.android.telesport.UI.Fragments.inbox.view.InboxView;
import ir.bridatix.android.telesport.Utils.NetworkUtils;
import ir.bridatix.android.telesport.base.ApiResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class InboxPresenter implements InboxCallback {
    private Context context;
    private InboxView view;
    private InboxRequest request;

    public InboxPresenter(Context context, InboxView view) {
        this.context = context;
        this.view = view;
        request = new InboxRequest();
    }

    public void loadInbox() {
        if (NetworkUtils.getInstance().isConnected()) {
            request.loadInbox(this);
        } else {
            view.showProgress();
        }
    }

    public void requestCredit() {
        if (NetworkUtils.getInstance().isConnected()) {
            request.requestCredit(this);
        } else {
            view.showProgress();
        }
    }

    /**
     * InboxRequest routes every failed call here, and only the message text reaches the user.
     */
    @Override
    public void onResult(ApiResult apiResult, String message) {
        view.showShortToast(message);
    }

    @Override
    public void onInboxLoaded(JsonObject result, String message) {
        Type listType = new TypeToken<List<InboxM>>() {
        }.getType();
        // The reply must contain a GcmMessages array; if that key is missing, get returns null and
        // getAsJsonArray throws NullPointerException.
        ArrayList<InboxM> items = new GsonBuilder().setLenient().create().fromJson(result.get("GcmMessages").getAsJsonArray(), listType);

        // An empty array goes to showEmpty rather than to an adapter with no rows.
        if (items.size() > 0) {
            view.showInbox(items);
        } else {
            view.showEmpty();
        }
    }

    @Override
    public void onCreditResult(JsonObject result, String message) {
        // The toast shows the reply's Result field, not the message argument.
        view.showLongToast(result.get("Result").getAsString());
    }
}
