/*
 * Shows the bookmarked videos as deletable rows in a RecyclerView. Rows are bound from the list
 * the fragment passes in, and taps go back through BookmarkListener: a row tap opens the video,
 * and the delete button asks for removal. A row is dropped only later, when the fragment finds it
 * with positionOf and calls removeAt, which tells the listener once the list is empty.
 */
package ir.bridatix.android.telesport.UI.Fragments.BookMark.View;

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
import ir.bridatix.android.telesport.databinding.DeletableItemBinding;
import ir.bridatix.android.telesport.session.AppConfig;

import java.util.ArrayList;

class BookmarkAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Kept by reference, so removeAt changes the same list the fragment parsed.
     */
    private ArrayList<ContentM> items;
    private BookmarkListener listener;

    BookmarkAdapter(Context context, ArrayList<ContentM> items, BookmarkListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BookmarkViewHolder) holder, position);
    }

    public BookmarkViewHolder createHolder(ViewGroup parent, int viewType) {
        DeletableItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_content, parent, false);
        return new BookmarkViewHolder(itemBinding);
    }

    public void bindHolder(BookmarkViewHolder holder, int position) {
        if (items.size() > 0) holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * The position of this video's row, or -1.
     */
    int positionOf(String idVideo) {
        // The first match by equals on getIdContent wins; e.g. ids [a, b, c] with "b" give 1, and
        // "d" gives -1.
        for (int i = 0; i < items.size(); i++)
            if (items.get(i).getIdContent().equals(idVideo)) return i;
        return -1;
    }

    void removeAt(int position) {
        items.remove(position);
        // Rebinds all rows instead of animating the one removal.
        notifyDataSetChanged();
        // Once the last row is gone, the listener switches to its empty view.
        if (items.size() == 0) {
            listener.showEmptyState();
        }
    }

    class BookmarkViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private DeletableItemBinding binding;

        BookmarkViewHolder(DeletableItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // thumbnail sized relative to the screen width
            this.binding.contentImgv.getLayoutParams().width = (int) (AppConfig.screenWidth * 0.5);
            // The thumbnail is a square half the screen width wide; e.g. a 1080 px screen gives
            // 540 × 540.
            this.binding.contentImgv.getLayoutParams().height = (int) (AppConfig.screenWidth * 0.5);

            // The container is half the width at a 9:16 ratio (0.5625), truncated by the cast;
            // e.g. 1080 px gives 303.75, so 303.
            this.binding.contentRly.getLayoutParams().height = (int) (0.5 * AppConfig.screenWidth * 0.5625);

            // The row and, once bound, the delete button share onClick, which tells them apart by
            // view id.
            this.binding.getRoot().setOnClickListener(this);
        }

        public void bind(ContentM contentM) {
            // An empty thumbnail URL loads no image and clears the recycled row's; a null URL would throw.
            if (contentM.getVideoThumb().length() > 0)
                Picasso.with(context).load(contentM.getVideoThumb()).fit().centerInside().into(binding.contentImgv);
            else
                Picasso.with(context).load((String) null).into(binding.contentImgv);
            binding.titleTv.setText(contentM.getServiceName());
            binding.subTitleTv.setText(contentM.getVideoName());
            binding.deleteImgBtn.setVisibility(View.VISIBLE);
            binding.deleteImgBtn.setOnClickListener(this);

            // Only status 2 shows the coin; 0 and 1 hide it, and any other value leaves the
            // recycled row's icon as it was.
            switch (Validator.resolveStatus(contentM.isBuyStatus(), contentM.getPrice())) {
                case 0:
                case 1:
                    binding.coinImgv.setVisibility(View.GONE);
                    break;
                case 2:
                    binding.coinImgv.setVisibility(View.VISIBLE);
                    break;
            }

            // Applies the pending binding updates at once, before the row is drawn.
            binding.executePendingBindings();
        }


        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.deleteImgBtn) {
                // The position is read at click time, so it reflects rows removed since this one
                // was bound.
                listener.onDeleteBookmark(items.get(getAdapterPosition()).getIdContent(), getAdapterPosition());
            } else {
                listener.openVideo(items.get(getAdapterPosition()).getIdContent());
            }
        }
    }
}
