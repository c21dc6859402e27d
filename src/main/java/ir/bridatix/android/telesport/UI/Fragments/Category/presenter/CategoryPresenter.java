/*
 * Mediates between the category screen and CategoryLoader. requestCategories checks connectivity,
 * then hands the loader a CategorySM for the chosen type with this presenter as the callback. The
 * loader answers through onCategoriesLoaded or onResult. The first parses the reply into CategoryM
 * objects for the view, and the second shows the message as a short toast.
 */
package ir.bridatix.android.telesport.UI.Fragments.Category.presenter;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import ir.bridatix.android.telesport.UI.Fragments.Category.Model.CategoryLoader;
import ir.bridatix.android.telesport.UI.Fragments.Category.Model.POJO.CategoryM;
import ir.bridatix.android.telesport.UI.Fragments.Category.Model.POJO.CategorySM;
import ir.bridatix.android.telesport.UI.Fragments.Category.view.CategoryView;
import ir.bridatix.android.telesport.Utils.NetworkUtils;
import ir.bridatix.android.telesport.base.ApiResult;

import java.util.ArrayList;
import java.util.List;

public class CategoryPresenter implements CategoryPresenterCallback {

    private CategoryView view;
    private CategoryLoader loader;
    private Context context;
    
    public CategoryPresenter(Context context,CategoryView categoryView) {
        this.context=context;
        this.view = categoryView;
        loader = new CategoryLoader();
    }

    public void requestCategories(final String categoryTypeId) {
        if (NetworkUtils.getInstance().isConnected()) {
            loader.loadCategories(new CategorySM(categoryTypeId), this);
        }else {
            // With no connection no request is made; CategoryFragment.showProgress also stops its
            // refresh spinner.
            view.showProgress();
        }
    }

    @Override
    public void onResult(ApiResult result, String msg) {
        view.showShortToast(msg);
    }

    @Override
    public void onCategoriesLoaded(JsonObject response, String msg) {
        // response.get returns null when "cat" is missing, which makes getAsJsonArray throw. Gson
        // builds an ArrayList for a List type, so the assignment holds at runtime.
        ArrayList<CategoryM> categories= new GsonBuilder().setLenient()
                .create().fromJson(response.get("cat").getAsJsonArray(),new TypeToken<List<CategoryM>>(){}.getType());
        view.showCategories(categories);
    }
}
