/*
 * Links ServiceView and ServiceModel. fetchServices checks connectivity and asks the model for a
 * category's services. The model then calls onSuccess with the JSON response or onResult with a
 * failure message, and each becomes a view call.
 */
package ir.bridatix.android.telesport.UI.Activities.Service.presenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import ir.bridatix.android.telesport.MasterPOJO.ServiceM;
import ir.bridatix.android.telesport.UI.Activities.Service.Model.POJO.ServiceSM;
import ir.bridatix.android.telesport.UI.Activities.Service.Model.ServiceModel;
import ir.bridatix.android.telesport.UI.Activities.Service.View.ServiceViewInterface;
import ir.bridatix.android.telesport.Utils.NetworkUtils;
import ir.bridatix.android.telesport.base.ApiResult;

import java.util.ArrayList;
import java.util.List;

public class ServicePresenter implements ServicePresenterInterface {

    private Context context;
    private ServiceViewInterface view;
    private ServiceModel model;

    public ServicePresenter(Context context, ServiceViewInterface view) {
        this.context = context;
        this.view = view;
        model = new ServiceModel();
    }

    /**
     * When offline, no request is made and the view only gets showProgress.
     */
    public void fetchServices(String idCategory) {
        if (NetworkUtils.getInstance().isConnected()) {
            ServiceSM serviceSM = new ServiceSM(idCategory);
            model.requestServices(serviceSM, this);
        } else {
            view.showProgress();
        }
    }

    @Override
    public void onResult(ApiResult apiResult, String message) {
        view.showShortToast(message);
    }

    @Override
    public void onSuccess(JsonObject response, String message) {
        // A lenient Gson parser reads the "Services" array into ServiceM objects. An empty array
        // gives an empty list, which the view shows as its empty state.
        ArrayList<ServiceM> list = new GsonBuilder().setLenient().create().fromJson(response.get("Services").getAsJsonArray(), new TypeToken<List<ServiceM>>(){}.getType());
        view.showServices(list);
    }
}
