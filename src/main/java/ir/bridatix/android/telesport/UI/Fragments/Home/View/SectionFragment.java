/*
 * One home section: a title and a horizontal row of video cards, created by HomeFragment for each
 * section in the response. newInstance puts the title and the video list, as JSON, into the
 * arguments. initViews, called from onCreateView, reads them back and builds a SectionAdapter over
 * the parsed list. Tapping a card opens VideoActivity, and tapping the fullRly view opens the
 * whole list in a ContentListFragment.
 */
package ir.bridatix.android.telesport.UI.Fragments.Home.View;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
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
import ir.bridatix.android.telesport.databinding.HomeBinding;
import ir.bridatix.android.telesport.session.DebugMode;

import java.util.ArrayList;
import java.util.Arrays;

public class SectionFragment extends BaseFragment implements ItemClickListener {

    ArrayList<ContentM> contents = new ArrayList<>();
    HomeBinding binding;
    Bundle arguments;

    public static SectionFragment newInstance(String title, ArrayList<ContentM> contents) {
        SectionFragment sectionFragment = new SectionFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        // Stored as JSON so the list fits in the Bundle; initViews parses it back.
        args.putString("dataInput", new Gson().toJson(contents));
        sectionFragment.setArguments(args);
        return sectionFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_home, container, false);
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fullRly:
                // Passes the current contents and the title as shown;
                // ContentListFragment.newInstance serializes them again.
                DebugMode.replaceFragment(hostView, ContentListFragment.newInstance(contents, binding.titleTv.getText().toString()));
                break;
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        arguments = getArguments();
        binding.titleTv
                .setText(arguments != null ? arguments.getString("title", "") : null);
        binding.homeRv
                .setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        binding.homeRv
                .addItemDecoration(new HorizontalSpacingDecoration());
        binding.homeRv.setHasFixedSize(true);
        // The fragment outlives its view, so a new view starts from the arguments again.
        contents.clear();
        contents.addAll(Arrays.asList(new Gson().fromJson(
                        arguments.getString("dataInput", ""),
                        ContentM[].class)));
        // The adapter holds this same contents list.
        binding.homeRv
                .setAdapter(new SectionAdapter(context,
                        contents,
                        this));
        // Runs last, after the views it wires up exist; it sets the fullRly listener that routes
        // taps to onClick.
        onInitViews();
    }

    @Override
    public void onInitViews() {
        binding.fullRly.setOnClickListener(this);
    }
}
