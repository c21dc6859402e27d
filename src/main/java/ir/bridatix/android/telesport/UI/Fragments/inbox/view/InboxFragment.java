package ir.bridatix.android.telesport.UI.Fragments.inbox.view;

import android.content.Intent;
import android.databinding.f;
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
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = f.a(LayoutInflater.from(k()), R.layout.fragment_inbox, container, false);

        initViews();

        return binding.d();
    }

    @Override
    public void showInbox(ArrayList<InboxM> items) {
        binding.inboxRv.setAdapter(new InboxAdapter(items, this));
        binding.skeletonGroup.setShowSkeleton(false);
        binding.skeletonGroup.a();
    }

    @Override
    public void showEmpty() {
        binding.inboxRv.setVisibility(View.GONE);
        binding.noValueTv.setVisibility(View.VISIBLE);
        binding.skeletonGroup.setShowSkeleton(false);
        binding.skeletonGroup.a();
    }

    @Override
    public void initViews() {
        super.initViews();

        presenter = new InboxPresenter(k(), this);
        setHeader(1, a(R.string.inbox));

        // vertical, not reversed
        binding.inboxRv.setLayoutManager(new LinearLayoutManager(context, 1, false));
        binding.inboxRv.a(new InboxItemDecoration());
        binding.inboxRv.setHasFixedSize(true);

        presenter.loadInbox();
    }

    @Override
    public void onItemClick(InboxM item) {
        if (item.getType() == 7) presenter.sendInbox();
    }

    @Override
    public void onLinkClick(String link) {
        a(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
