/*
 * Adapter for the horizontal row of cards inside one SectionFragment, one card per ContentM with a
 * thumbnail, service name, video name and coin icon. It keeps the list it was given and sizes each
 * card once in the holder's constructor from AppConfig.screenWidth. A tapped card reports its
 * content id to the ItemClickListener.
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
import ir.bridatix.android.telesport.databinding.ContentCardBinding;
import ir.bridatix.android.telesport.session.AppConfig;

import java.util.ArrayList;

class SectionAdapter extends RecyclerView.Adapter {


    private ArrayList<ContentM> contents;
    private Context context;
    private ItemClickListener listener;

    @Override
    public SectionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SectionHolder) holder, position);
    }

    SectionAdapter(Context context, ArrayList<ContentM> contents, ItemClickListener listener) {
        this.context = context;
        this.contents = contents;
        this.listener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Cards come from R.layout.item_home_part into a ContentCardBinding, left unattached so the
     * RecyclerView can add them.
     */
    public SectionHolder createHolder(ViewGroup parent, int viewType) {
        ContentCardBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_home_part,
                parent, false);
        return new SectionHolder(binding);
    }

    public void bindHolder(SectionHolder holder, int position) {
        // With getItemCount equal to the list size, the RecyclerView only binds positions that
        // index into the list.
        holder.bind(contents.get(position));
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    class SectionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ContentCardBinding binding;

        SectionHolder(ContentCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // For a screenWidth of 1080 the thumbnail is 432 wide and 243 high (432 * 0.5625, a
            // 16:9 ratio), and the card's container is also 243 high.
            this.binding.contentImgv
                    .getLayoutParams().width = (int) (AppConfig.screenWidth * 0.4);
            this.binding.contentImgv
                    .getLayoutParams().height = (int) ((AppConfig.screenWidth * 0.4) * 0.5625);
            this.binding.contentRly
                    .getLayoutParams().height = (int) ((AppConfig.screenWidth * 0.4) * 0.5625);
            // Set once here because the holder itself handles the tap and looks up its current
            // item when clicked.
            this.binding.getRoot().setOnClickListener(this);
        }

        public void bind(ContentM content) {
            // An empty thumb loads nothing, and a recycled card drops its earlier image.
            if (content.getVideoThumb().length() > 0) {
                // centerCrop fills the 16:9 box, cutting the edges of thumbnails that have another
                // ratio.
                Picasso.with(context)
                        .load(content.getVideoThumb())
                        .fit()
                        .centerCrop()
                        .into(binding.contentImgv);
            } else {
                Picasso.with(context).load((String) null).into(binding.contentImgv);
            }
            binding.contentTitleTv.setText(content.getServiceName());
            binding.contentDescTv.setText(content.getVideoName());
            // Only the flag passed to Validator.resolveStatus differs between the branches.
            // Results 0 and 1 hide the coin and 2 shows it; any other result keeps whatever the
            // recycled card last showed.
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
            // Forces the binding to apply now so the card is drawn with its new values.
            binding.executePendingBindings();
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time, so the id matches the card's current item even
            // after the holder was recycled.
            listener.onItemClick(contents.get(getAdapterPosition()).getIdContent());
        }
    }
}
