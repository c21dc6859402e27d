/*
 * Adapter for the home banner carousel, showing one image per GalleryM from the list it was given.
 * Each image's height is fixed from AppConfig.screenWidth when its holder is created, and the
 * image is loaded with Picasso on bind. HomeFragment creates a new adapter for every home response
 * and scrolls it on a timer.
 */
package ir.bridatix.android.telesport.UI.Fragments.Home.View;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.UI.Fragments.Home.Model.POJO.GalleryM;
import ir.bridatix.android.telesport.databinding.ImageBinding;
import ir.bridatix.android.telesport.session.AppConfig;

import java.util.ArrayList;

class HomeBannerAdapter extends RecyclerView.Adapter {

    private ArrayList<GalleryM> galleries;
    private int currentPosition;

    HomeBannerAdapter(ArrayList<GalleryM> galleries) {
        this.galleries = galleries;
    }

    @Override
    public BannerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBannerHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBanner((BannerHolder) holder, position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Rows come from R.layout.item_banner through an ImageBinding, left unattached to parent
     * because the RecyclerView adds them itself.
     */
    public BannerHolder createBannerHolder(ViewGroup parent, int viewType) {
        ImageBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_banner,
                parent,
                false);
        return new BannerHolder(binding);
    }

    public void bindBanner(BannerHolder holder, int position) {
        holder.bind(galleries.get(position));
    }


    @Override
    public int getItemCount() {
        return galleries.size();
    }

    class BannerHolder extends RecyclerView.ViewHolder {

        private ImageBinding binding;

        BannerHolder(ImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The height follows a 16:9 box 0.85 of the screen wide. For a screenWidth of 1080
            // that is 918 * 0.5625 = 516.375, cut to 516 pixels.
            this.binding.imageView.getLayoutParams().height = (int) ((AppConfig.screenWidth * 0.85) * 0.5625);
        }

        public void bind(GalleryM gallery) {
            // fit() waits until the view is measured and resizes the image to its bounds;
            // centerCrop then fills that box and cuts off the overflow.
            Picasso.with(binding.getRoot().getContext())
                    .load(gallery.getImageUrl())
                    .fit()
                    .centerCrop()
                    .into(binding.imageView);
            currentPosition = getAdapterPosition();
            // Applies binding changes immediately so a recycled holder does not show old values
            // for a frame.
            binding.executePendingBindings();
        }
    }
}
