/*
 * Hosts the bookmark list screen and is the view that BookmarkPresenterImpl reports to. initViews
 * builds the presenter and sets up the list, and each resume or swipe calls onRefresh to reload.
 * showBookmarkList then installs a new adapter or shows the empty view. A delete tap goes to the
 * presenter, and only a confirmed removal comes back through removeItemFromList to drop the row.
 * Each toast or offline progress call also stops the refresh spinner.
 */
package ir.bridatix.android.telesport.UI.Fragments.BookMark.View;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.bridatix.android.telesport.MasterPOJO.ContentM;
import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.UI.Activities.Video.View.VideoActivity;
import ir.bridatix.android.telesport.UI.Fragments.BookMark.Presenter.BookmarkPresenterImpl;
import ir.bridatix.android.telesport.base.BaseFragment;
import ir.bridatix.android.telesport.databinding.FragmentGeneralRecyclerBinding;

import java.util.ArrayList;

public class BookmarkFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BookmarkListener {

    FragmentGeneralRecyclerBinding binding;

    BookmarkPresenterImpl presenter;
    BookmarkAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // initViews reads binding, so it must run after inflation.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_general_recycler, container, false);
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, the first one included, asks for the list again.
        onRefresh();
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Offline requests end up here, so the spinner is stopped even though nothing was sent.
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showShortToast(String message) {
        super.showShortToast(message);
        // Failed loads and removals arrive as a short toast, so the spinner stops here too.
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showLongToast(String message) {
        super.showLongToast(message);
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showBookmarkList(ArrayList<ContentM> bookmarkList) {
        // Skipped when getContext() returns null; the skeleton is still hidden below.
        if (getContext() != null) {
            // An empty list shows the empty view and leaves the previous adapter in place; a
            // non-empty one shows the list again.
            if (bookmarkList.size() > 0){
                // Each non-empty load builds a new adapter over the new list, dropping the old
                // adapter's rows.
                adapter = new BookmarkAdapter(context, bookmarkList, this);
                binding.recyclerView.setAdapter(adapter);
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.emptyView.setVisibility(View.GONE);
            } else {
                binding.recyclerView.setVisibility(View.GONE);
                binding.emptyView.setVisibility(View.VISIBLE);
            }
            binding.swipeRefreshLayout.setRefreshing(false);
        }
        // The skeleton placeholder is hidden after every load, empty or not.
        binding.skeletonView.setShowSkeleton(false);
        binding.skeletonView.updateSkeleton();
    }

    @Override
    public void openVideo(String idVideo) {
        // The video id goes as an extra along with an empty idService, in a new task.
        startActivity(new Intent(context, VideoActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("idVideo", idVideo)
                .putExtra("idService", ""));
    }

    @Override
    public void onDeleteBookmark(String idVideo, int position) {
        // The reply names the video again, so taps on other rows before it arrives are kept apart.
        presenter.removeBookmark(idVideo);
    }

    @Override
    public void showEmptyState() {
        // The adapter calls this after its last row is removed; it shows the same screen as an
        // empty load.
        binding.recyclerView.setVisibility(View.GONE);
        binding.emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeItemFromList(String idVideo) {
        // The row of this video wherever it is now; a reload in between may have dropped it.
        int position = adapter.positionOf(idVideo);
        if (position != -1) adapter.removeAt(position);
    }

    @Override
    public void onRefresh() {
        // The swipe gesture set up in onInitViews also runs this.
        presenter.loadBookmarks();
    }

    @Override
    public void initViews() {
        super.initViews();
        // Created here, so it must exist before any refresh calls onRefresh.
        presenter = new BookmarkPresenterImpl(getContext(), this);

        setHeader(1, getString(R.string.bookmark));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The spacing between rows comes from BookmarkItemDecoration.
        binding.recyclerView.addItemDecoration(new BookmarkItemDecoration());
        binding.recyclerView.setHasFixedSize(true);
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        binding.swipeRefreshLayout.setOnRefreshListener(this);
    }
}
