/*
 * Shows ProfileM rows in a RecyclerView, one item_profile layout per row bound through data
 * binding, and reports taps as the row's id rather than its position. Each view holder registers
 * itself as click listener on its root view, looks up the tapped row by adapter position in the
 * shared items list, and passes its id to the OnProfileItemClickListener given to the constructor.
 */
package ir.bridatix.android.telesport.UI.Fragments.Profile.view;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.UI.Fragments.Profile.Model.POJO.ProfileM;
import ir.bridatix.android.telesport.databinding.IconTitleBinding;

import java.util.ArrayList;

class ProfileAdapter extends RecyclerView.Adapter<ProfileAdapter.ProfileViewHolder> {
    private ArrayList<ProfileM> items = new ArrayList<>();
    private OnProfileItemClickListener listener;

    ProfileAdapter(ArrayList<ProfileM> list, OnProfileItemClickListener listener) {
        // Keeps the caller's list itself, so changes to that list show up only after the adapter
        // is notified.
        items = list;
        this.listener = listener;
    }

    public ProfileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IconTitleBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_profile, parent, false);

        return new ProfileViewHolder(binding);
    }

    public void onBindViewHolder(ProfileViewHolder holder, int position) {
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

    class ProfileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private IconTitleBinding binding;

        ProfileViewHolder(IconTitleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.getRoot().setOnClickListener(this);
        }

        public void bind(ProfileM item) {
            binding.titleTv.setText(item.getTitle());
            binding.iconImgv.setImageResource(item.getResIcon());
            // Applies the binding immediately, so a recycled row shows the new title and icon in
            // this layout pass rather than in a later frame.
            binding.executePendingBindings();

        }

        @Override
        public void onClick(View v) {
            listener.onItemSelected(items.get(getAdapterPosition()).getId());
        }

    }

    public interface OnProfileItemClickListener {
        void onItemSelected(short id);
    }
}
