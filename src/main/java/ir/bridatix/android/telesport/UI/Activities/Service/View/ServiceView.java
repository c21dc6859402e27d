/*
 * Screen listing the services of one category. onCreate reads the title and category id from the
 * launching intent. init then builds the presenter, list and toolbar and calls onRefresh, which
 * asks the presenter to fetch that category's services. The presenter answers through showServices
 * or the toast and progress methods, and each of them stops the pull-to-refresh spinner. Tapping a
 * service opens VideoActivity with its id, and the back button finishes the activity.
 */
package ir.bridatix.android.telesport.UI.Activities.Service.View;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import ir.bridatix.android.telesport.MasterPOJO.ServiceM;
import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.UI.Activities.Service.presenter.ServicePresenter;
import ir.bridatix.android.telesport.UI.Activities.Video.View.VideoActivity;
import ir.bridatix.android.telesport.adapters.ItemClickListener;
import ir.bridatix.android.telesport.adapters.ServiceAdapter;
import ir.bridatix.android.telesport.base.BaseActivity;
import ir.bridatix.android.telesport.databinding.ActivityServiceBinding;

import java.util.ArrayList;

public class ServiceView extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ServiceViewInterface, ItemClickListener {

    ActivityServiceBinding binding;
    ServicePresenter presenter;

    private String titleCategory;
    /**
     * Stays null when the intent has no extras and is empty when "idCategory" is missing; either
     * value is passed on to the presenter unchanged.
     */
    private String categoryId;

    /**
     * onCreate also calls this with the launching intent, so one path fills the fields. A
     * re-delivered intent updates them but does not refetch the list or retitle the toolbar.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundles = intent.getExtras();
        if (bundles != null) {
            titleCategory = bundles.getString("titleCategory", "");
            categoryId = bundles.getString("idCategory", "");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_service);

        // Must run before init, which puts titleCategory in the toolbar and fetches with
        // categoryId.
        onNewIntent(getIntent());
        init();
    }


    /**
     * The presenter calls this when there is no network; besides the base behaviour it stops the
     * pull-to-refresh spinner.
     */
    @Override
    public void showProgress() {
        super.showProgress();
        binding.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void showShortToast(String text) {
        super.showShortToast(text);
        binding.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void showLongToast(String text) {
        super.showLongToast(text);
        binding.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void showServices(final ArrayList<ServiceM> serviceMS) {
        // A non-empty result gets a fresh adapter each time and shows the list. An empty one swaps
        // the list for emptyView.
        if (serviceMS.size() > 0){
        binding.recyclerView.setAdapter(new ServiceAdapter(context, serviceMS, this));
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.GONE);
        } else {
            binding.recyclerView.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.VISIBLE);
        }
        binding.swipeRefresh.setRefreshing(false);

        // Hides the shimmer skeleton once either the list or the empty view is in place.
        binding.shimmer.setShowSkeleton(false);
        binding.shimmer.updateSkeleton();
    }


    @Override
    public void onItemClick(String idService) {
        // Sends an empty idVideo together with the tapped idService, so VideoActivity gets a
        // service id but no video id.
        startActivity(new Intent(context, VideoActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("idVideo","").putExtra("idService",idService));
    }

    @Override
    public void onRefresh() {
        // Serves both the first load from init and every pull-to-refresh gesture.
        presenter.fetchServices(categoryId);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void init() {
        super.init();
        presenter = new ServicePresenter(context, this);
        setupToolbar(0, R.color.primaryColor, null);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.addItemDecoration(new MarginItemDecoration());
        binding.recyclerView.setHasFixedSize(true);
        binding.toolbar.titleTv.setText(titleCategory);
        onRefresh();
    }

    @Override
    public void onInit() {
        // The back button goes to onClick, which finishes the activity, and swipe gestures go to
        // onRefresh.
        binding.toolbar.backImgBtn.setOnClickListener(this);
        binding.swipeRefresh.setOnRefreshListener(this);
    }
}
