/*
 * Vertical list adapter behind ContentListFragment, showing one row per ContentM with a thumbnail,
 * service name, video name and a coin icon. It keeps the list it was given rather than a copy of
 * its own. Row sizes are fixed once in each holder's constructor from AppConfig.screenWidth, and a
 * row tap reports the content id to the ItemClickListener.
 */
package ir.bridatix.android.telesport.UI.Fragments.Home.View;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import ir.bridatix.android.telesport.MasterPOJO.ContentM;
import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.Utils.Validator;
import ir.bridatix.android.telesport.adapters.ItemClickListener;
import ir.bridatix.android.telesport.databinding.DeletableItemBinding;
import ir.bridatix.android.telesport.session.AppConfig;

import java.util.ArrayList;

class ContentAdapter extends RecyclerView.Adapter {

    /**
     * The same list object the owning fragment holds; the adapter only reads it.
     */
    private ArrayList<ContentM> contents;
    private Context context;
    private ItemClickListener listener;

    @Override
    public ContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ContentHolder) holder, position);
    }

    ContentAdapter(Context context, ArrayList<ContentM> contents, ItemClickListener listener) {
        this.context = context;
        this.contents = contents;
        this.listener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Each row is inflated from R.layout.item_content into a DeletableItemBinding, left unattached
     * to parent because the RecyclerView adds it itself.
     */
    public ContentHolder createHolder(ViewGroup parent, int viewType) {
        DeletableItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_content,
                parent,
                false);
        return new ContentHolder(binding);
    }

    public void bindHolder(ContentHolder holder, int position) {
        // getItemCount returns the list size, so with an empty list no position is bound anyway.
        if (contents.size() > 0) {
            holder.bind(contents.get(position));
        }
    }


    @Override
    public int getItemCount() {
        return contents.size();
    }

    class ContentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private DeletableItemBinding binding;

        ContentHolder(DeletableItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // For a screenWidth of 1080 the image becomes 432 by 432 pixels and the row's
            // container 243 pixels high (432 * 0.5625, a 16:9 ratio). The int casts drop any
            // fraction.
            this.binding.contentImgv
                    .getLayoutParams().width = (int) (AppConfig.screenWidth * 0.4);
            this.binding.contentImgv
                    .getLayoutParams().height = (int) (AppConfig.screenWidth * 0.4);
            this.binding.contentRly
                    .getLayoutParams().height = (int) ((AppConfig.screenWidth * 0.4) * 0.5625);
        }

        public void bind(ContentM content) {
            // getVideoThumb must not be null. An empty thumb loads nothing, and a recycled row
            // drops its earlier image.
            if (content.getVideoThumb().length() > 0) {
                Picasso.with(context)
                        .load(content.getVideoThumb())
                        .fit()
                        .centerInside()
                        .into(binding.contentImgv);
            } else {
                Picasso.with(context).load((String) null).into(binding.contentImgv);
            }
            binding.titleTv.setText(content.getServiceName());
            binding.subTitleTv.setText(content.getVideoName());
            // The listener is this holder, and onClick looks up the item by its adapter position
            // at tap time, so the row reports whatever content sits there then.
            binding.getRoot().setOnClickListener(this);
            // Both branches differ only in the flag passed to Validator.resolveStatus with the
            // price. Results 0 and 1 hide the coin icon and 2 shows it; any other value leaves the
            // visibility from the row's previous bind.
            if (content.isBuyStatus()) {
                switch (Validator.resolveStatus(true, content.getPrice())) {
                    case 0:
                    case 1:
                        binding.coinImgv.setVisibility(View.GONE);
                        break;
                    case 2:
                        binding.coinImgv.setVisibility(View.VISIBLE);
                        break;
                }
            } else {
                switch (Validator.resolveStatus(false, content.getPrice())) {
                    case 0:
                    case 1:
                        binding.coinImgv.setVisibility(View.GONE);
                        break;
                    case 2:
                        binding.coinImgv.setVisibility(View.VISIBLE);
                        break;
                }
            }
            // Applies the binding changes now rather than on the next frame, so a recycled row
            // does not briefly show its old values.
            binding.executePendingBindings();
        }

        @Override
        public void onClick(View v) {
            // Passes the content id rather than the position, so the listener needs no access to
            // the list.
            listener.onItemClick(contents.get(getAdapterPosition()).getIdContent());
        }
    }
}
