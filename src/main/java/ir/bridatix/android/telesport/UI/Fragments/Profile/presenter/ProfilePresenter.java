/*
 * Connects the profile screen to SignOutModel: it starts sign-out when the device is connected,
 * shows error messages as a short toast, and tells the fragment to finish signing out when the
 * server reports success.
 */
package ir.bridatix.android.telesport.UI.Fragments.Profile.presenter;

import android.content.Context;

import com.google.gson.JsonObject;

import ir.bridatix.android.telesport.UI.Fragments.Profile.Model.SignOutModel;
import ir.bridatix.android.telesport.UI.Fragments.Profile.view.ProfileFragmentView;
import ir.bridatix.android.telesport.Utils.NetworkUtils;
import ir.bridatix.android.telesport.base.ApiResult;

public class ProfilePresenter implements ProfileView {
    private ProfileFragmentView view;
    private Context context;
    private SignOutModel model;

    public ProfilePresenter(Context context, ProfileFragmentView view) {
        this.context = context;
        this.view = view;
        this.model = new SignOutModel();
    }

    public void requestSignOut() {
        if (NetworkUtils.getInstance().isConnected())
            model.signOut(this);
        else {
            view.showProgress();
        }
    }

    @Override
    public void onResult(ApiResult result, String message) {
        view.showShortToast(message);
    }

    @Override
    public void showSignOutResult(JsonObject response, String message) {
      // Reads the boolean IsSuccess field of the response; when it is false, nothing is shown or
      // called.
      if (response.get("IsSuccess").getAsBoolean()){
          view.onSignOutSuccess();
      } 
    }
}
