/*
 * Feeds a RecyclerView with comment rows, each showing the sender name and the comment text.
 * onCreateViewHolder inflates item_comment through data binding into a CommentViewHolder.
 * onBindViewHolder then hands the comment at the row's position to that holder's bind. The
 * constructor stores the caller's list reference, so later changes to that list are what the
 * adapter reads.
 */
package ir.bridatix.android.telesport.adapters;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.bridatix.android.telesport.MasterPOJO.CommentM;
import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.databinding.CommentItemBinding;

import java.util.ArrayList;

public class CommentAdapter extends RecyclerView.Adapter
{
    /**
     * Replaced by the list passed to the constructor.
     */
    private ArrayList<CommentM> comments = new ArrayList<>();
    /**
     * Overwritten on each createHolder; each holder keeps its own binding.
     */
    private CommentItemBinding binding;

    public CommentAdapter(ArrayList<CommentM> comments)
    {
        this.comments = comments;
    }


    class CommentViewHolder extends RecyclerView.ViewHolder
    {
        private CommentItemBinding binding;

        CommentViewHolder(CommentItemBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(CommentM comment)
        {
            binding.senderTv.setText(comment.getName());
            binding.commentTv.setText(comment.getComment());
            // Only the last row hides its divider. Setting VISIBLE in every other case matters
            // because a holder recycled from the last row would otherwise keep its divider hidden.
            if (getAdapterPosition() == comments.size()-1){
                binding.separator.setVisibility(View.GONE);
            }else{
                binding.separator.setVisibility(View.VISIBLE);
            }
            // Forces pending binding updates to run immediately instead of being scheduled for
            // later.
            binding.executePendingBindings();
        }
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createHolder(parent, viewType);
    }

    public CommentViewHolder createHolder(ViewGroup parent, int viewType)
    {
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_comment, parent, false);
        return new CommentViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        bindViewHolder((CommentViewHolder) holder, position);
    }

    public void bindViewHolder(CommentViewHolder holder, int position)
    {
        holder.bind(comments.get(position));
    }

    @Override
    public int getItemCount()
    {
        return comments.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView)
    {
        super.onAttachedToRecyclerView(recyclerView);
    }
}
