/*
 * Screen for searching services and videos, with two tabs that each show one result list.
 * onCreateView inflates the layout, and initViews creates the SearchPresenter and wires the search
 * button, the keyboard's search action and the tab rows to this fragment. A search shows the
 * loading overlay and calls presenter.search. showServices and showVideos build fresh adapters,
 * update the counts and empty-state labels, and hide the overlay; toasts and showProgress also
 * hide it. Tapping a row opens VideoActivity with either a video id or a service id, leaving the
 * other extra empty.
 */
package ir.bridatix.android.telesport.UI.Fragments.Search.View;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import ir.bridatix.android.telesport.MasterPOJO.ContentM;
import ir.bridatix.android.telesport.MasterPOJO.ServiceM;
import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.UI.Activities.Video.View.VideoActivity;
import ir.bridatix.android.telesport.UI.Fragments.Search.Presenter.SearchPresenter;
import ir.bridatix.android.telesport.base.BaseFragment;
import ir.bridatix.android.telesport.databinding.SearchTabsBinding;
import ir.bridatix.android.telesport.session.AppConfig;
import ir.bridatix.android.telesport.session.DebugMode;

import java.util.ArrayList;

public class SearchFragment extends BaseFragment implements TextView.OnEditorActionListener, SearchResultListener
{
    private SearchTabsBinding binding;
    private SearchPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // binding is assigned before initViews because onInitViews reads the tab rows from it.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_search, container, false);
        initViews();
        return binding.getRoot();
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent)
    {
        if (actionId == EditorInfo.IME_ACTION_SEARCH)
        {
            // The keyboard's search key takes the same click path as the search button. Returning
            // true consumes the action.
            searchButton.performClick();
            return true;
        }
        return false;
    }

    @Override
    public void showProgress()
    {
        // Every progress or message call ends the loading overlay that onClick started before
        // delegating to the base fragment.
        hideLoading();
        super.showProgress();
    }

    @Override
    public void showShortToast(String message)
    {
        hideLoading();
        super.showShortToast(message);
    }

    @Override
    public void showLongToast(String message)
    {
        hideLoading();
        super.showLongToast(message);
    }

    @Override
    public void showServices(int count, ArrayList<ServiceM> services)
    {
        binding.searchServiceRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The decoration is added only when none exists, so repeated searches do not stack extra
        // spacing on the same RecyclerView.
        if (binding.searchServiceRv.getItemDecorationCount() == 0)
            binding.searchServiceRv.addItemDecoration(new SpacingDecoration());
        binding.searchServiceRv.setHasFixedSize(true);
        binding.searchServiceRv.setAdapter(new ServiceAdapter(context, services, (int) (AppConfig.screenWidth * 0.4), this));
        // The counter shows the list size, while the empty label follows count. With count 12 and
        // five services, it shows 5 and hides the label.
        binding.serviceCountTv.setText(String.valueOf(services != null ? services.size() : 0));
        if (count == 0)
            binding.noValueServiceTv.setVisibility(View.VISIBLE);
        else binding.noValueServiceTv.setVisibility(View.GONE);
    }

    @Override
    public void showVideos(int count, ArrayList<ContentM> videos)
    {
        // Articles are left out of the video results
        ArrayList<ContentM> shownVideos = new ArrayList<>();
        for (ContentM contentM : videos)
        {
            if (!contentM.getServiceName().equals("Article"))
            {
                shownVideos.add(contentM);
            }
        }
        binding.searchVideoRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        binding.searchVideoRv.setHasFixedSize(true);
        binding.searchVideoRv.setAdapter(new ContentAdapter(context, shownVideos, (int) (AppConfig.screenWidth * 0.4), this));
        // The shown count and the empty view both follow the list after filtering.
        binding.videoCountTv.setText(String.valueOf(shownVideos.size()));
        binding.tabLy.setVisibility(View.VISIBLE);
        if (shownVideos.size() == 0)
            binding.noValueVideoTv.setVisibility(View.VISIBLE);
        else binding.noValueVideoTv.setVisibility(View.GONE);

        // When results arrive, the services tab becomes active. darkGray marks the selected tab's
        // icon and gray marks the other, matching the tab cases in onClick.
        binding.videoImgBtn.setColorFilter(ContextCompat.getColor(context, R.color.gray));
        binding.serviceImgBtn.setColorFilter(ContextCompat.getColor(context, R.color.darkGray));
        binding.serviceRly.setVisibility(View.VISIBLE);
        binding.videoRly.setVisibility(View.GONE);

        // The overlay is hidden last, after the lists and tabs are in place.
        hideLoading();
    }

    @Override
    public void onServiceClicked(String idService, short contentType)
    {
        // contentType is not forwarded. VideoActivity gets an empty idVideo and the service id;
        // onVideoClicked does the reverse.
        startActivity(new Intent(context, VideoActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("idVideo", "")
                .putExtra("idService", idService));
    }

    @Override
    public void onVideoClicked(String idVideo, short contentType)
    {
        startActivity(new Intent(context, VideoActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("idVideo", idVideo)
                .putExtra("idService", ""));
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.searchImgBtn:
                // Loading is shown before calling the presenter because a short keyword is
                // answered at once with a toast, and that toast hides the overlay again.
                showLoading();
                DebugMode.hideKeyboard(hostView);
                // Empty-state labels from the previous search are hidden while the new one runs.
                binding.noValueServiceTv.setVisibility(View.GONE);
                binding.noValueVideoTv.setVisibility(View.GONE);
                presenter.search(searchEdit.getText().toString());
                break;
            case R.id.videoLy:
                binding.videoImgBtn.setColorFilter(ContextCompat.getColor(context, R.color.darkGray));
                binding.serviceImgBtn.setColorFilter(ContextCompat.getColor(context, R.color.gray));
                binding.serviceRly.setVisibility(View.GONE);
                binding.videoRly.setVisibility(View.VISIBLE);
                break;
            case R.id.serviceLy:
                binding.videoImgBtn.setColorFilter(ContextCompat.getColor(context, R.color.gray));
                binding.serviceImgBtn.setColorFilter(ContextCompat.getColor(context, R.color.darkGray));
                binding.serviceRly.setVisibility(View.VISIBLE);
                binding.videoRly.setVisibility(View.GONE);
                break;
            case R.id.clearSearchImgBtn:
                // Returns early when the field is already empty, so setText runs only when there
                // is text to clear.
                if (!(searchEdit.getText().toString().length() > 0)) return;
                searchEdit.setText("");
                break;
        }
    }

    @Override
    public void initViews()
    {
        super.initViews();
        // The presenter is created before onInitViews attaches the listeners, because a click on
        // the search button calls presenter.search.
        presenter = new SearchPresenter(getContext(), this);
        setHeader(3, null);
        onInitViews();
    }

    @Override
    public void onInitViews()
    {
        searchButton.setOnClickListener(this);
        binding.serviceLy.setOnClickListener(this);
        binding.videoLy.setOnClickListener(this);
        searchEdit.setOnEditorActionListener(this);
    }
}
