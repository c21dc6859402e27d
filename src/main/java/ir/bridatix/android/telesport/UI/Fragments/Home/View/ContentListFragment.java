/*
 * Full-screen vertical list of one home section's videos, opened from a SectionFragment.
 * newInstance stores the list as JSON and the title in the arguments. initViews, called from
 * onCreateView, reads them back into contents, sets up the RecyclerView and builds a
 * ContentAdapter over that list. Tapping a row opens VideoActivity for that content, and pull to
 * refresh only rebuilds the adapter.
 */
package ir.bridatix.android.telesport.UI.Fragments.Home.View;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;

import ir.bridatix.android.telesport.MasterPOJO.ContentM;
import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.UI.Activities.Video.View.VideoActivity;
import ir.bridatix.android.telesport.adapters.ItemClickListener;
import ir.bridatix.android.telesport.base.BaseFragment;
import ir.bridatix.android.telesport.databinding.FragmentGeneralRecyclerBinding;

import java.util.ArrayList;
import java.util.Arrays;

public class ContentListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ItemClickListener {

    FragmentGeneralRecyclerBinding binding;
    Bundle arguments;
    ContentAdapter adapter;
    ArrayList<ContentM> contents = new ArrayList<>();

    public static ContentListFragment newInstance(ArrayList<ContentM> inputs, String title) {
        ContentListFragment fragment = new ContentListFragment();
        Bundle args = new Bundle();
        // The list travels as a JSON string, so the Bundle needs no Parcelable ContentM; initViews
        // parses it back into a ContentM array.
        args.putString("dataInput", new Gson().toJson(inputs));
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_general_recycler, container, false);
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onItemClick(String id) {
        // The tapped content id goes in idVideo, and idService is always sent empty.
        startActivity(new Intent(context, VideoActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("idVideo", id)
                .putExtra("idService", ""));
    }

    /**
     * Each call makes a new adapter over the same contents list and hides the skeleton
     * placeholder, so it also serves as the refresh.
     */
    public void setupAdapter() {
        adapter = new ContentAdapter(context, contents, this);
        binding.recyclerView.setAdapter(adapter);
        binding.skeletonView.setShowSkeleton(false);
        binding.skeletonView.updateSkeleton();
    }

    @Override
    public void onRefresh() {
        // The list comes with the arguments, so a refresh only lays it out again.
        setupAdapter();
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void initViews() {
        super.initViews();
        setHeader(1, null);
        onInitViews();
        arguments = getArguments();
        titleView.setText(arguments.getString("title", ""));
        // The fragment outlives its view, so a new view starts from the arguments again.
        contents.clear();
        contents.addAll(Arrays.asList(new Gson().fromJson(
                arguments.getString("dataInput", ""),
                ContentM[].class)));
        // Since initViews runs once per inflated view, each new RecyclerView gets exactly one
        // spacing decoration. Fixed size tells it that its own size does not depend on the items.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        binding.recyclerView.addItemDecoration(new ContentSpacingDecoration());
        binding.recyclerView.setHasFixedSize(true);
        setupAdapter();
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        // Registered here so a pull triggers onRefresh, which stops the spinner once the adapter
        // is rebuilt.
        binding.swipeRefreshLayout.setOnRefreshListener(this);
    }
}
