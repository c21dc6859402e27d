/*
 * Inbox screen. initViews creates the InboxPresenter, sets the header and the list layout, and
 * asks the presenter to load messages. The presenter answers through showInbox or showEmpty, which
 * replace the skeleton placeholder with either the list or the empty-state text, and row taps come
 * back through InboxAdapter.InboxItemListener.
 */
package ir.bridatix.android.telesport.UI.Fragments.inbox.view;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.bridatix.android.telesport.MasterPOJO.InboxM;
import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.UI.Fragments.inbox.presenter.InboxPresenter;
import ir.bridatix.android.telesport.base.BaseFragment;
import ir.bridatix.android.telesport.databinding.InboxBinding;

import java.util.ArrayList;

public class InboxFragment extends BaseFragment implements InboxAdapter.InboxItemListener, InboxView {
    InboxBinding binding;
    InboxPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_inbox, container, false);

        // Runs after binding is assigned, because initViews configures binding.inboxRv.
        initViews();

        return binding.getRoot();
    }

    @Override
    public void showInbox(ArrayList<InboxM> items) {
        // Every call builds a new adapter over the given list, and the skeleton placeholder is
        // then switched off.
        binding.inboxRv.setAdapter(new InboxAdapter(items, this));
        binding.skeletonGroup.setShowSkeleton(false);
        binding.skeletonGroup.updateSkeleton();
    }

    @Override
    public void showEmpty() {
        binding.inboxRv.setVisibility(View.GONE);
        binding.noValueTv.setVisibility(View.VISIBLE);
        binding.skeletonGroup.setShowSkeleton(false);
        binding.skeletonGroup.updateSkeleton();
    }

    @Override
    public void initViews() {
        super.initViews();

        presenter = new InboxPresenter(getContext(), this);
        setHeader(1, getString(R.string.inbox));

        // vertical, not reversed
        binding.inboxRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        binding.inboxRv.addItemDecoration(new InboxItemDecoration());
        // A fixed size lets the RecyclerView skip re-measuring itself when the adapter contents
        // change.
        binding.inboxRv.setHasFixedSize(true);

        // The request goes out last, once the presenter and the list are ready for the reply.
        presenter.loadInbox();
    }

    @Override
    public void onItemClick(InboxM item) {
        // Only items of type 7 react to a tap, and they send the credit request, whose reply is
        // shown as a toast.
        if (item.getType() == 7) presenter.requestCredit();
    }

    @Override
    public void onLinkClick(String link) {
        // If no installed app handles the parsed link, startActivity throws
        // ActivityNotFoundException.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
