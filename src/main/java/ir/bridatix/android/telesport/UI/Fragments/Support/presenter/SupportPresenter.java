/*
 * Mediates between SupportFragment and SupportModel. submit forwards a filled SupportMS to the
 * model when a network is available, and the two callbacks turn the outcome into toasts on the
 * view. Failures show the message from the API layer, while successful responses are judged by
 * their Result field.
 */
package ir.bridatix.android.telesport.UI.Fragments.Support.presenter;

import android.content.Context;

import com.google.gson.JsonObject;

import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.UI.Fragments.Support.Model.POJO.SupportMS;
import ir.bridatix.android.telesport.UI.Fragments.Support.Model.SupportModel;
import ir.bridatix.android.telesport.UI.Fragments.Support.view.SupportView;
import ir.bridatix.android.telesport.Utils.NetworkUtils;
import ir.bridatix.android.telesport.base.ApiResult;

public class SupportPresenter implements SupportCallback {

    private Context context;
    private SupportView view;

    private SupportModel model;

    public SupportPresenter(Context context, SupportView aView) {
        this.context = context;
        this.view = aView;

        model = new SupportModel();
    }

    public void submit(SupportMS data) {
        if (NetworkUtils.getInstance().isNetworkAvailable())
            model.sendSupport(data, this);
        else
            view.showProgress();
    }

    @Override
    public void onResult(ApiResult result, String msg) {
        view.showShortToast(msg);
    }

    @Override
    public void onResponse(JsonObject response, String msg) {
        // Expects a numeric Result member in the body, and only the value 1 counts as success; for
        // example, Result 0 shows the server-error toast.
        if (response.get("Result").getAsInt() != 1)
            view.showShortToast(context.getString(R.string.serverError));
        else
            view.showLongToast(context.getString(R.string.successReport));
    }
}
