/*
 * Screen listing the categories of one type, with pull-to-refresh and a filter button.
 * onCreateView inflates the layout and calls initViews. initViews creates the presenter, wires the
 * listeners, animates the button, sets up the RecyclerView, sets the type to "2" and makes the
 * first request. The presenter answers through CategoryView: showCategories sets the title from
 * the type and installs a fresh adapter, while the toast and progress overrides stop the refresh
 * spinner. categoryType is static, so all instances share one value.
 */
package ir.bridatix.android.telesport.UI.Fragments.Category.view;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.UI.Activities.Service.View.ServiceView;
import ir.bridatix.android.telesport.UI.Fragments.Category.Model.POJO.CategoryM;
import ir.bridatix.android.telesport.UI.Fragments.Category.presenter.CategoryPresenter;
import ir.bridatix.android.telesport.base.BaseFragment;
import ir.bridatix.android.telesport.databinding.FragmentCategoryBinding;

import java.util.ArrayList;

public class CategoryFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, CategoryView {

    /**
     * initViews resets this to "2" every time a view is created, overriding any earlier
     * setCategoryType value.
     */
    public static String categoryType;
    CategoryPresenter presenter;
    FragmentCategoryBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.fragment_category, container, false);
        initViews();
        return binding.getRoot();
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // The presenter calls this when offline, so stopping the spinner here keeps a pull-down
        // from spinning with no request behind it.
        binding.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void showShortToast(String msg) {
        super.showShortToast(msg);
        binding.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void showLongToast(String msg) {
        super.showLongToast(msg);
        binding.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void showCategories(ArrayList<CategoryM> categories) {
        // The reply can arrive after the fragment is detached; getContext is then null, and
        // getString would throw.
        if (getContext() != null) {
            // A null type makes the String switch throw; any value other than "1", "2" or "3"
            // leaves the title unchanged.
            switch (categoryType) {
                case "1":
                    titleView.setText(getString(R.string.education));
                    break;
                case "2":
                    titleView.setText(getString(R.string.amusement));
                    break;
                case "3":
                    titleView.setText(getString(R.string.event));
                    break;
            }
            // Each load installs a new adapter instead of updating the old one.
            binding.categoryRecyclerView.setAdapter(new CategoryAdapter(getContext(), categories, this));
            binding.swipeRefresh.setRefreshing(false);
            // Hides the skeleton placeholder once real rows exist.
            binding.skeletonLayout.setShowSkeleton(false);
            binding.skeletonLayout.updateSkeleton();
        }
    }


    @Override
    public void onCategoryClicked(String categoryId, String categoryName) {
        startActivity(new Intent(context, ServiceView.class).putExtra("idCategory", categoryId).putExtra("titleCategory", categoryName));
    }

    public void setCategoryType(String categoryType) {
        // The presenter is created in initViews, so calling this before the view exists throws on
        // the null presenter.
        CategoryFragment.categoryType = categoryType;
        onRefresh();
    }


    @Override
    public void onRefresh() {
        presenter.requestCategories(categoryType);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.categoryFilterFab:
                CategoryFilterDialog categoryFilterDialog = new CategoryFilterDialog();
                // The sheet reports its choice to the host activity, not to this fragment.
                categoryFilterDialog.show(getFragmentManager(), "Bottom Sheet Dialog Fragment");
                break;
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        // Created before the onRefresh call at the end of this method, which depends on it.
        presenter = new CategoryPresenter(getContext(), this);
        setHeader(0, null);
        onInitViews();
        binding.categoryFilterFab.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale));
        // The Handler is created on the UI thread here, so the vibrate animation runs there 1000
        // ms after the scale animation starts.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.categoryFilterFab.startAnimation(AnimationUtils.loadAnimation(context, R.anim.vibrate));
            }
        }, 1000);
        LinearLayoutManager manager = new LinearLayoutManager(context, OrientationHelper.VERTICAL, false);
        binding.categoryRecyclerView.setLayoutManager(manager);
        // Tells RecyclerView that content changes don't change its own size, so it can skip the
        // extra layout pass.
        binding.categoryRecyclerView.setHasFixedSize(true);
        binding.categoryRecyclerView.addItemDecoration(new CategoryItemDecoration());
        categoryType = "2";
        onRefresh();
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        binding.categoryFilterFab.setOnClickListener(this);
        // A pull-down calls onRefresh, which repeats the request with the current static type.
        binding.swipeRefresh.setOnRefreshListener(this);
    }
}
