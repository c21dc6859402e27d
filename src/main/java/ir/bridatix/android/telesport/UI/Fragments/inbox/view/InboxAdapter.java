/*
 * Renders inbox messages in a RecyclerView and reports taps to an InboxItemListener.
 * onCreateViewHolder and onBindViewHolder hand off to createHolder and bindHolder, and each holder
 * inflates item_inbox and fills its views from the InboxM at its position. The adapter keeps the
 * list passed to the constructor, and getItemCount and the click handlers read that same list.
 */
package ir.bridatix.android.telesport.UI.Fragments.inbox.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import ir.bridatix.android.telesport.MasterPOJO.InboxM;
import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.databinding.InboxItemBinding;
import ir.bridatix.android.telesport.session.AppConfig;

import java.util.ArrayList;

public class InboxAdapter extends RecyclerView.Adapter {
    /**
     * Each holder's constructor sets this from its root view, and bind passes it to Picasso; it
     * stays null until the first holder is created.
     */
    private Context context;
    private ArrayList<InboxM> items;
    private InboxItemListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder only ever returns InboxViewHolder instances.
        bindHolder((InboxViewHolder) holder, position);
    }

    InboxAdapter(ArrayList<InboxM> items, InboxItemListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public InboxViewHolder createHolder(ViewGroup parent, int viewType) {
        InboxItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_inbox, parent, false);
        return new InboxViewHolder(binding);
    }

    public void bindHolder(InboxViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    class InboxViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private InboxItemBinding binding;

        InboxViewHolder(InboxItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            context = this.binding.getRoot().getContext();
            // The image height is fixed at 40% of the screen width, so every row's image area is
            // the same height; for example, a 1080 px wide screen gives (int)(1080 × 0.4) = 432
            // px.
            this.binding.inboxImgv.getLayoutParams().height = (int) (AppConfig.screenWidth * 0.4);

            // The root, the description and the image all share this listener, and onClick tells
            // them apart by view id.
            this.binding.getRoot().setOnClickListener(this);
            this.binding.descTv.setOnClickListener(this);
            this.binding.inboxImgv.setOnClickListener(this);
        }

        void bind(InboxM item) {
            // Picasso is asked to load only when the image URL is non-empty; fit and centerInside
            // scale the image to the view bounds without cropping.
            if (item.getImageUrl().length() > 0)
                Picasso.with(context).load(item.getImageUrl()).fit().centerInside().into(binding.inboxImgv);
            binding.titleTv.setText(item.getTitle());
            binding.urlTv.setText(item.getBody());
            binding.descTv.setText(item.getUrl());

            binding.inboxImgv.setVisibility(item.visibilityImage());
            binding.descTv.setVisibility(item.visibilityUrl());

            // Only the last row hides its separator. Both branches set the visibility because a
            // recycled holder may still carry the other state.
            if (getAdapterPosition() == items.size() - 1) binding.separator.setVisibility(View.INVISIBLE);
            else binding.separator.setVisibility(View.VISIBLE);

            // Applies the pending binding changes now instead of on the next frame, so the row is
            // measured with its final content.
            binding.executePendingBindings();
        }

        @Override
        public void onClick(View v) {
            // A tap on the description text or the image opens the item's URL; a tap on any other
            // registered view, which here is the root, reports the whole item.
            switch (v.getId()) {
                case R.id.descTv:
                    listener.onLinkClick(items.get(getAdapterPosition()).getUrl());
                    break;
                case R.id.inboxImgv:
                    listener.onLinkClick(items.get(getAdapterPosition()).getUrl());
                    break;
                default:
                    listener.onItemClick(items.get(getAdapterPosition()));
                    break;
            }
        }
    }

    public interface InboxItemListener {
        void onItemClick(InboxM item);

        void onLinkClick(String link);
    }
}
