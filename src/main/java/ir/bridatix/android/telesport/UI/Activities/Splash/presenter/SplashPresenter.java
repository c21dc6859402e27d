/*
 * Drives the splash screen's start-up requests and passes their outcomes to the view. checkUpdate,
 * fetchGuid and the private registerGcm send a request through SplashModel only when NetworkUtils
 * reports a connection, and they pass this presenter as the callback. The matching on… method then
 * reads the JSON response. A received GUID is written to Preferences and AppConfig. It leads to
 * GCM registration only when a stored email is non-empty, and otherwise straight to
 * view.navigateNext, which a successful registration also ends in. Version data goes into
 * AppConfig static fields.
 */
package ir.bridatix.android.telesport.UI.Activities.Splash.presenter;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import ir.bridatix.android.telesport.MasterPOJO.DeviceSM;
import ir.bridatix.android.telesport.MasterPOJO.GUIDM;
import ir.bridatix.android.telesport.MasterPOJO.UpdateSM;
import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.UI.Activities.Splash.Model.SplashModel;
import ir.bridatix.android.telesport.UI.Activities.Splash.View.SplashViewInterface;
import ir.bridatix.android.telesport.Utils.NetworkUtils;
import ir.bridatix.android.telesport.base.ApiResult;
import ir.bridatix.android.telesport.session.AppConfig;
import ir.bridatix.android.telesport.session.Preferences;

public class SplashPresenter implements SplashContract {
    private SplashViewInterface view;
    private SplashModel model;
    private Context context;

    public SplashPresenter(Context context, SplashViewInterface view) {
        this.context = context;
        this.view = view;
        this.model = new SplashModel();
    }

    /**
     * With no connection no request is sent and the view only gets showProgress; nothing here
     * retries.
     */
    public void fetchGuid() {
        if (NetworkUtils.getInstance().isConnected())
            model.getGUID(new DeviceSM(), this);
        else
            view.showProgress();
    }

    private void registerGcm() {
        if (NetworkUtils.getInstance().isConnected())
            model.registerGCM(this);
        else
            view.showProgress();
    }


    public void checkUpdate() {
        if (NetworkUtils.getInstance().isConnected())
            model.checkUpdate(new UpdateSM(), this);
        else
            view.showProgress();
    }

    @Override
    public void onResult(ApiResult result, String message) {
        // Code 1 reports a failed update check, codes 2 and 3 just show the message, and any other
        // code is ignored.
        switch (result.getCode()) {
            case 1:
                view.onUpdateCheckFailed(message);
                break;
            case 2:
            case 3:
                view.showShortToast(message);
                break;
        }
    }

    @Override
    public void onVersionChecked(JsonObject response, String message) {
        // MarKetDescription is copied only when IsByVisible is false and the field isn't JSON
        // null; otherwise the earlier AppConfig value stays.
        AppConfig.isByVisible = response.get("IsByVisible").getAsBoolean();
        if (!AppConfig.isByVisible)
            if (!response.get("MarKetDescription").isJsonNull())
                AppConfig.marketDescription = response.get("MarKetDescription").getAsString();
        // Only a version above 29 shows the update toast. IsForced then chooses between downloading
        // FileAddress and going on; any other version goes straight to onUpdateChecked.
        if (response.get("version").getAsInt() > 29) {
            view.showLongToast(context.getString(R.string.updateApp));
            if (!response.get("IsForced").getAsBoolean())
                view.onUpdateChecked();
            else
                view.downloadUpdate(response.get("FileAddress").getAsString());
        } else
            view.onUpdateChecked();
    }

    @Override
    public void onGuidReceived(JsonObject response, String message) {
        // Any exception in this block, such as a body that can't be parsed, ends in the retry
        // toast with no navigation and nothing stored after the failing step.
        try {
            // parse the response into a GUIDM object
            GUIDM guidm = new GsonBuilder()
                    .setLenient()
                    .create()
                    .fromJson(response.toString(), GUIDM.class);
            // The GUID and sendNumber are stored before the email check, so they are kept on
            // either path that follows.
            Preferences.getInstance().setDeviceGuid(guidm.getDeviceGUID());

            AppConfig.sendNumber = guidm.getSendNumber();
            //register to google cloud messaging
            if (!Preferences.getInstance().getEmail().isEmpty()) {
                registerGcm();
            } else
                view.navigateNext();
        } catch (Exception e) {
            view.showShortToast(context.getString(R.string.tryAgain));
        }

    }

    @Override
    public void onGcmRegistered(JsonObject response, String message) {
        // navigateNext runs only when IsSuccess passes; otherwise the retry message puts the
        // button back on the device registration.
        if (response.get("IsSuccess").getAsBoolean()) {
            view.navigateNext();
        } else
            view.showShortToast(context.getString(R.string.tryAgain));
    }
}
