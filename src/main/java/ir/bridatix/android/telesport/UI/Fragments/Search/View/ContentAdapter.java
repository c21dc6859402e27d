/*
 * Shows the filtered video results in a RecyclerView, one row per ContentM. Each holder sizes its
 * thumbnail area once from itemWidth when it is created. bind then fills the image, titles,
 * purchase badge and separator for the current item. A tap reads the item at the holder's adapter
 * position and hands its id and content type to the SearchResultListener. The items list is kept
 * by reference and read on every bind and click.
 */
package ir.bridatix.android.telesport.UI.Fragments.Search.View;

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

class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ContentViewHolder>
{
    private SearchResultListener listener;
    private ArrayList<ContentM> items;
    private Context context;
    private int itemWidth;

    ContentAdapter(Context context, ArrayList<ContentM> items, int itemWidth, SearchResultListener listener)
    {
        this.context = context;
        this.items = items;
        this.itemWidth = itemWidth;
        this.listener = listener;
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        ItemCoinBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_related_content, parent, false);
        return new ContentViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position)
    {
        if (items.size() > 0)
        {
            holder.bind(items.get(position));
        }
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView)
    {
        super.onAttachedToRecyclerView(recyclerView);
    }

    class ContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        private ItemCoinBinding binding;

        ContentViewHolder(ItemCoinBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
            // Thumbnails keep a 16:9 ratio
            this.binding.contentImgv.getLayoutParams().width = itemWidth;
            // Example: an itemWidth of 432 (0.4 of a 1080-pixel screen) gives a height of
            // (int)(432 × 0.5625) = 243. The image and its container share that height.
            this.binding.contentImgv.getLayoutParams().height = (int) (itemWidth * 0.5625);
            this.binding.contentRly.getLayoutParams().height = (int) (itemWidth * 0.5625);
        }

        public void bind(ContentM content)
        {
            // Only non-empty thumbnail URLs are loaded, others clear the recycled row's image;
            // getVideoThumb must not return null here.
            if (content.getVideoThumb().length() > 0)
            {
                // fit scales the request to the ImageView's measured size, which the constructor
                // fixed. centerInside keeps the whole frame visible inside it.
                Picasso.with(context)
                        .load(content.getVideoThumb())
                        .fit()
                        .centerInside()
                        .into(binding.contentImgv);
            } else
            {
                Picasso.with(context).load((String) null).into(binding.contentImgv);
            }
            binding.titleTv.setText(content.getServiceName());
            binding.subTitleTv.setText(content.getVideoName());

            // The listener is set again on every bind, but it is always this same holder, so
            // rebinding does not add handlers.
            binding.getRoot().setOnClickListener(this);

            // Only status 2 shows the purchase badge
            switch (Validator.resolveStatus(content.isBuyStatus(), content.getPrice()))
            {
                case 0:
                case 1:
                    binding.coinImgv.setVisibility(View.GONE);
                    break;
                case 2:
                    binding.coinImgv.setVisibility(View.VISIBLE);
                    break;
            }

            // Only the final row hides its separator. With three items, the row at position 2
            // hides it and positions 0 and 1 show it.
            if (getAdapterPosition() == items.size() - 1)
            {
                binding.separator.setVisibility(View.GONE);
            } else
            {
                binding.separator.setVisibility(View.VISIBLE);
            }

            // Applies the bound values at once rather than on the next frame, so the row is
            // complete before RecyclerView measures it.
            binding.executePendingBindings();
        }

        @Override
        public void onClick(View view)
        {

            // The item is looked up at tap time by the current adapter position, so the reported
            // id belongs to the row actually tapped even after recycling.
            listener.onVideoClicked(items.get(getAdapterPosition()).getIdContent(), items.get(getAdapterPosition()).getContentType());
        }
    }
}
