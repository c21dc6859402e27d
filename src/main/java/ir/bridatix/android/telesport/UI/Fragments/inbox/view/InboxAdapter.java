package ir.bridatix.android.telesport.UI.Fragments.inbox.view;

import android.content.Context;
import android.databinding.f;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.b.a.t;

import ir.bridatix.android.telesport.MasterPOJO.InboxM;
import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.databinding.InboxItemBinding;
import ir.bridatix.android.telesport.session.AppConfig;

import java.util.ArrayList;

public class InboxAdapter extends RecyclerView.a_2 {
    private Context context;
    private ArrayList<InboxM> items;
    private InboxItemListener listener;

    @Override
    public RecyclerView.x a(ViewGroup parent, int viewType) {
        return createViewHolder(parent, viewType);
    }

    @Override
    public void a(RecyclerView.x holder, int position) {
        bindViewHolder((InboxViewHolder) holder, position);
    }

    InboxAdapter(ArrayList<InboxM> items, InboxItemListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public InboxViewHolder createViewHolder(ViewGroup parent, int viewType) {
        InboxItemBinding binding = f.a(LayoutInflater.from(parent.getContext()), R.layout.item_inbox, parent, false);
        return new InboxViewHolder(binding);
    }

    public void bindViewHolder(InboxViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int a() {
        return items.size();
    }

    @Override
    public void a(RecyclerView recyclerView) {
        super.a(recyclerView);
    }

    class InboxViewHolder extends RecyclerView.x implements View.OnClickListener {
        private InboxItemBinding binding;

        InboxViewHolder(InboxItemBinding binding) {
            super(binding.d());
            this.binding = binding;
            context = this.binding.d().getContext();
            this.binding.inboxImgv.getLayoutParams().height = (int) (AppConfig.screenWidth * 0.4);

            this.binding.d().setOnClickListener(this);
            this.binding.descTv.setOnClickListener(this);
            this.binding.inboxImgv.setOnClickListener(this);
        }

        void bind(InboxM item) {
            if (item.getImageUrl().length() > 0)
                t.a(context).a(item.getImageUrl()).a().d().a(binding.inboxImgv);
            binding.titleTv.setText(item.getTitle());
            binding.urlTv.setText(item.getBody());
            binding.descTv.setText(item.getUrl());

            binding.inboxImgv.setVisibility(item.visibilityImage());
            binding.descTv.setVisibility(item.visibilityUrl());

            if (e() == items.size() - 1) binding.separator.setVisibility(View.INVISIBLE);
            else binding.separator.setVisibility(View.VISIBLE);

            binding.a();
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.urlTv:
                    listener.onLinkClick(items.get(e()).getUrl());
                    break;
                case R.id.inboxImgv:
                    listener.onLinkClick(items.get(e()).getUrl());
                    break;
                default:
                    listener.onItemClick(items.get(e()));
                    break;
            }
        }
    }

    public interface InboxItemListener {
        void onItemClick(InboxM item);

        void onLinkClick(String link);
    }
}
