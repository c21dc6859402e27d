/*
 * Lists content items in a RecyclerView, each with a thumbnail, service and video names, a coin
 * icon and a divider. The constructor fixes a thumbnail width that every holder uses to size its
 * image and row. onCreateViewHolder inflates item_related_content into an ItemCoinBinding, and
 * onBindViewHolder fills it from the item at that position. A tap on a row passes that item's
 * getIdContent to the supplied ItemClickListener.
 */
package ir.bridatix.android.telesport.adapters;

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
import ir.bridatix.android.telesport.databinding.ItemCoinBinding;

import java.util.ArrayList;

public class ContentAdapter extends RecyclerView.Adapter
{
    private Context context;
    private ArrayList<ContentM> contents;
    /**
     * Pixel width given to every thumbnail; it also decides the image and row height.
     */
    private int thumbWidth;
    /**
     * Receives the content id of a tapped row.
     */
    private ItemClickListener listener;

    public ContentAdapter(Context context, ArrayList<ContentM> contents, int thumbWidth, ItemClickListener listener)
    {
        this.context = context;
        this.contents = contents;
        this.thumbWidth = thumbWidth;
        this.listener = listener;
    }


    class ContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        private ItemCoinBinding binding;

        ContentViewHolder(ItemCoinBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.contentImgv.getLayoutParams().width = thumbWidth;
            // 0.5625 is 9/16, so the height follows a 16:9 shape. For example, a width of 320 px
            // gives 180 px, and the cast drops any fraction. The row container gets the same
            // height. These sizes are set once when the holder is built, not on each bind.
            this.binding.contentImgv.getLayoutParams().height = (int) (thumbWidth * 0.5625);
            this.binding.contentRly.getLayoutParams().height = (int) (thumbWidth * 0.5625);
            this.binding.getRoot().setOnClickListener(this);
        }

        public void bind(ContentM content)
        {
            // Loads only a non-empty thumbnail; without one a recycled row drops the image it
            // showed. getVideoThumb must not return null, since there is no null check here.
            if (content.getVideoThumb().length()>0) {
                Picasso.with(context).load(content.getVideoThumb()).fit().centerInside().into(binding.contentImgv);
            } else {
                Picasso.with(context).load((String) null).into(binding.contentImgv);
            }
            binding.titleTv.setText(content.getServiceName());
            binding.subTitleTv.setText(content.getVideoName());
            // Code 0 (isBuyStatus true) and code 1 (price "0") hide the coin. Code 2, a non-free
            // item with isBuyStatus false, shows it.
            switch (Validator.resolveStatus(content.isBuyStatus(), content.getPrice())) {
                case 0:
                case 1:
                    binding.coinImgv.setVisibility(View.GONE);
                    break;

                case 2:
                    binding.coinImgv.setVisibility(View.VISIBLE);
                    break;
            }
            // As in the comment list, only the last row hides its divider and every other row
            // restores it, because holders are reused across positions.
            if (getAdapterPosition() == contents.size()-1){
                binding.separator.setVisibility(View.GONE);
            }else{
                binding.separator.setVisibility(View.VISIBLE);
            }
            binding.executePendingBindings();
        }

        @Override
        public void onClick(View view)
        {
            // Passes getIdContent of the item at index getAdapterPosition().
            listener.onItemClick(contents.get(getAdapterPosition()).getIdContent());
        }


    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createHolder(parent, viewType);
    }

    public ContentViewHolder createHolder(ViewGroup parent, int viewType)
    {
        ItemCoinBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_related_content, parent, false);
        return new ContentViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        bindViewHolder((ContentViewHolder) holder, position);
    }

    public void bindViewHolder(ContentViewHolder holder, int position)
    {
        if (contents.size() > 0)
            holder.bind(contents.get(position));
    }

    @Override
    public int getItemCount()
    {
        return contents.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView)
    {
        super.onAttachedToRecyclerView(recyclerView);
    }
}
