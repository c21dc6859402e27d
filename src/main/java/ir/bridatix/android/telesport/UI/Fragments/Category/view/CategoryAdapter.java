/*
 * Shows a list of CategoryM as RecyclerView rows inflated through data binding from item_category.
 * Each holder loads the thumbnail with Picasso and sets the title and description. A tap on a row
 * sends the id and name of the category at that row's current position to the CategoryView
 * listener. The list passed to the constructor replaces the initial empty one, and the adapter
 * keeps that same reference.
 */
package ir.bridatix.android.telesport.UI.Fragments.Category.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.UI.Fragments.Category.Model.POJO.CategoryM;
import ir.bridatix.android.telesport.databinding.CategoryItemBinding;

import java.util.ArrayList;

class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    private ArrayList<CategoryM> categories = new ArrayList<>();
    private CategoryView listener;
    private Context context;

    CategoryAdapter(Context context, ArrayList<CategoryM> categories, CategoryView listener) {
        this.context = context;
        this.categories = categories;
        this.listener = listener;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with the parent's context and attachToParent false, because RecyclerView adds
        // the row view itself.
        CategoryItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_category, parent, false);
        return new CategoryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        // With an empty list getItemCount is 0, so this check only matters if the list shrinks
        // between count and bind.
        if (categories.size() > 0) {
            holder.bind(categories.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CategoryItemBinding binding;

        CategoryViewHolder(CategoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The holder is its own click listener, set once at creation, so a recycled row keeps
            // working after it is bound to a new category.
            this.binding.getRoot().setOnClickListener(this);
        }

        public void bind(CategoryM category) {

            // An empty thumb skips loading, and the image view drops whatever it last showed. A
            // null thumb throws here.
            if (category.getCatThumb().length() > 0) {
                // fit with centerInside scales the image to lie within the view bounds while
                // keeping its aspect ratio.
                Picasso.with(context)
                        .load(category.getCatThumb())
                        .fit()
                        .centerInside()
                        .into(binding.categoryImgv);
            } else {
                Picasso.with(context).load((String) null).into(binding.categoryImgv);
            }
            binding.titleTv.setText(category.getCatName());
            binding.descTv.setText(category.getCatDescription());
            // Applies the bindings now rather than on the next frame, so the row is measured with
            // its new text.
            binding.executePendingBindings();
        }

        @Override
        public void onClick(View view) {
            // The position is read at tap time, so the report follows the row's current place. The
            // position is -1 when the row has no adapter position, and get(-1) throws.
            listener.onCategoryClicked(categories.get(getAdapterPosition()).getIdCat(), categories.get(getAdapterPosition()).getCatName());
        }
    }
}
