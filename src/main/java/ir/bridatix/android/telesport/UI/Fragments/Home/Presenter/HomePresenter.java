/*
 * Connects HomeFragment to HomeModel. fetchHome starts the request when the device is online. As
 * the model's callback, it turns the JSON reply into a HomeContentM for the view, or shows a
 * failure message as a short toast.
 */
package ir.bridatix.android.telesport.UI.Fragments.Home.Presenter;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import ir.bridatix.android.telesport.UI.Fragments.Home.Model.HomeModel;
import ir.bridatix.android.telesport.UI.Fragments.Home.Model.POJO.HomeContentM;
import ir.bridatix.android.telesport.UI.Fragments.Home.View.HomeView;
import ir.bridatix.android.telesport.Utils.NetworkUtils;
import ir.bridatix.android.telesport.base.ApiResult;

public class HomePresenter implements HomeDataCallback {

    private HomeView view;
    private Context context;
    private HomeModel model;

    public HomePresenter(Context context, HomeView view) {
        this.context = context;
        this.view = view;
        model = new HomeModel();
    }

    public void fetchHome() {
        if (NetworkUtils.getInstance().isConnected()) {
            model.loadHomeContent(this);
        } else {
            view.showProgress();
        }
    }

    @Override
    public void onResult(ApiResult result, String message) {
        view.showShortToast(message);
    }

    @Override
    public void onHomeResponse(JsonObject response) {
        // The JsonObject is printed back to text and parsed with a lenient Gson, which accepts
        // some malformed JSON that strict parsing rejects.
        view.onHomeContentLoaded(new GsonBuilder()
                .setLenient()
                .create()
                .fromJson(response.toString(), HomeContentM.class));
    }
}
