/*
 * Home screen: a horizontal banner carousel above a column of section fragments, filled from one
 * server response. initViews, called from onCreateView, sets up the carousel and asks
 * HomePresenter to fetch. The presenter then calls onHomeContentLoaded, which stores contact and
 * share values in AppConfig, gives the banner its adapter and adds one SectionFragment per
 * section. While the fragment is started, a handler runnable moves the carousel one page every 5
 * seconds, bouncing between its ends.
 */
package ir.bridatix.android.telesport.UI.Fragments.Home.View;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.UI.Fragments.Home.Model.POJO.HomeContentM;
import ir.bridatix.android.telesport.UI.Fragments.Home.Model.POJO.ViewsM;
import ir.bridatix.android.telesport.UI.Fragments.Home.Presenter.HomePresenter;
import ir.bridatix.android.telesport.base.BaseFragment;
import ir.bridatix.android.telesport.databinding.FragmentHomeBinding;
import ir.bridatix.android.telesport.session.AppConfig;

public class HomeFragment extends BaseFragment implements HomeView {

    FragmentHomeBinding binding;
    HomePresenter presenter;
    /**
     * Direction of the auto-scroll; true while moving toward adapter position 0.
     */
    boolean reverse = false;
    private HomeBannerAdapter bannerAdapter;
    private PagerSnapHelper snapHelper;
    private LinearLayoutManager layoutManager;
    private Handler handler = new Handler();
    // Auto-scrolls the banner back and forth every 5 seconds.
    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Until the banners have come there is nothing to scroll, and a single one stays put.
            if (bannerAdapter == null || bannerAdapter.getItemCount() < 2) {
                handler.postDelayed(scrollRunnable, 5000);
                return;
            }
            // With three banners starting at 0, the ticks go 0 to 1 to 2. At 2 reverse turns true,
            // then 2 to 1 to 0, and at 0 it turns back. The flag flips only when the snapped page
            // is at an end, so each tick moves one page from the snapped one.
            if (reverse) {
                if (binding.bannerRv.getChildAdapterPosition(snapHelper.findSnapView(layoutManager)) == 0) {
                    reverse = false;
                }
            } else {
                if (binding.bannerRv.getChildAdapterPosition(snapHelper.findSnapView(layoutManager)) == bannerAdapter.getItemCount() - 1) {
                    reverse = true;
                }
            }
            if (reverse) {
                binding.bannerRv.smoothScrollToPosition(
                        binding.bannerRv.getChildAdapterPosition(snapHelper.findSnapView(layoutManager)) - 1);
            } else {
                binding.bannerRv.smoothScrollToPosition(
                        binding.bannerRv.getChildAdapterPosition(snapHelper.findSnapView(layoutManager)) + 1);
            }
            // The runnable re-posts itself and keeps running until onStop() removes it.
            handler.postDelayed(scrollRunnable, 5000);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.fragment_home,
                container,
                false);
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Posting here and removing in onStop() keeps a single loop running. Unbalanced calls would
        // start a second loop.
        handler.postDelayed(scrollRunnable, 5000);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (handler != null) {
            handler.removeCallbacks(scrollRunnable);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        presenter = new HomePresenter(getContext(),this);
        setHeader(0, getString(R.string.dr_home));
        // reverseLayout true places position 0 at the end edge, which is the right in a
        // left-to-right layout.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true);
        // PagerSnapHelper settles the carousel on one page at a time; the runnable asks it which
        // view is snapped to find the current position.
        snapHelper = new PagerSnapHelper();
        binding.bannerRv
                .getLayoutParams().height = (int) (AppConfig.screenWidth * 0.5625);
        binding.bannerRv.setLayoutManager(layoutManager);
        binding.bannerRv.setHasFixedSize(true);
        snapHelper.attachToRecyclerView(binding.bannerRv);
        // Runs on every new view, so coming back to this fragment reloads the home content.
        presenter.fetchHome();
    }

    @Override
    public void onHomeContentLoaded(HomeContentM homeContentM) {
        // The response can arrive at any time after the request, even after the screen went to the
        // background. Nothing is updated while getContext() returns null.
        if (getContext() == null) {
            return;
        }
        AppConfig.sendNumber = homeContentM.getSendNumber();
        AppConfig.receiveNumber = homeContentM.getReceiveNumber();
        // getShareURL already writes AppConfig.shareUrl itself, so this assignment stores the same
        // value again.
        AppConfig.shareUrl = homeContentM.getShareURL();
        // A fresh adapter per response; the runnable reads the field on each tick, so it picks up
        // the new one.
        bannerAdapter = new HomeBannerAdapter(homeContentM.getGalleries());
        binding.bannerRv.setAdapter(bannerAdapter);
        // Sections are tagged by their 1-based order, so a later response replaces the section
        // with the same number. For example, the old fragment tagged "2" is removed before the new
        // second section is added.
        int sectionNumber = 0;
        for (ViewsM viewsM : homeContentM.getViews()) {
            sectionNumber++;
            Fragment oldSection = getChildFragmentManager().findFragmentByTag(String.valueOf(sectionNumber));
            if (oldSection != null){
                // commitAllowingStateLoss lets the transaction commit even after the state was
                // saved, which a late response can hit; such a change is lost if that state is
                // restored.
                getChildFragmentManager().beginTransaction().remove(oldSection).commitAllowingStateLoss();
            }
            getChildFragmentManager().beginTransaction().add(binding.sectionContainer.getId(),
                    SectionFragment.newInstance(viewsM.getTitle(), viewsM.getVideos()),
                    String.valueOf(sectionNumber)).commitAllowingStateLoss();
        }
        AppConfig.supportEmail = homeContentM.getSupportEmail();
        // Hiding the skeleton reveals the loaded content in place of the placeholder.
        binding.skeletonView.setShowSkeleton(false);
        binding.skeletonView.updateSkeleton();
    }
}
