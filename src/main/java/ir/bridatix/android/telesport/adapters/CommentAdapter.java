package ir.bridatix.android.telesport.adapters;

import android.databinding.f;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.bridatix.android.telesport.MasterPOJO.CommentM;
import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.databinding.CommentItemBinding;

import java.util.ArrayList;

/**
 * The caller's list is held, not copied, so later changes to it are what gets shown.
 */
public class CommentAdapter extends RecyclerView.a_2
{
    private ArrayList<CommentM> comments = new ArrayList<>();
    /**
     * Overwritten on each createViewHolder; each holder keeps its own binding.
     */
    private CommentItemBinding binding;

    public CommentAdapter(ArrayList<CommentM> comments)
    {
        this.comments = comments;
    }


    class CommentViewHolder extends RecyclerView.x
    {
        private CommentItemBinding binding;

        CommentViewHolder(CommentItemBinding binding)
        {
            super(binding.d());
            this.binding = binding;
        }

        public void bind(CommentM comment)
        {
            binding.senderTv.setText(comment.getName());
            binding.commentTv.setText(comment.getComment());
            // Both branches set visibility because holders are reused; setting only one would
            // leave a stale separator from an earlier row.
            if (e() == comments.size()-1){
                binding.separator.setVisibility(View.GONE);
            }else{
                binding.separator.setVisibility(View.VISIBLE);
            }
            binding.a();
        }
    }

    @Override
    public CommentViewHolder a(ViewGroup parent, int viewType)
    {
        return createViewHolder(parent, viewType);
    }

    public CommentViewHolder createViewHolder(ViewGroup parent, int viewType)
    {
        binding = f.a(LayoutInflater.from(parent.getContext()), R.layout.item_comment, parent, false);
        CommentViewHolder vh = new CommentViewHolder(binding);
        return vh;
    }

    @Override
    public void a(RecyclerView.x holder, int position)
    {
        bindViewHolder((CommentViewHolder) holder, position);
    }

    public void bindViewHolder(CommentViewHolder holder, int position)
    {
        holder.bind(comments.get(position));
    }

    @Override
    public int a()
    {
        return comments.size();
    }

    @Override
    public void a(RecyclerView recyclerView)
    {
        super.a(recyclerView);
    }
}
