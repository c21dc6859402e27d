/*
 * Shows service search results in a RecyclerView, one row per ServiceM. Each holder fixes its
 * image height from itemHeight and registers itself as the row's click listener once, when it is
 * created. bind then loads the thumbnail and sets the name and description. A tap reports the
 * service id and content type at the holder's current adapter position to the
 * SearchResultListener.
 */
package ir.bridatix.android.telesport.UI.Fragments.Search.View;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import ir.bridatix.android.telesport.MasterPOJO.ServiceM;
import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.databinding.ServiceItemBinding;

import java.util.ArrayList;

class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.ServiceViewHolder>
{
    private SearchResultListener listener;
    private ArrayList<ServiceM> items;
    private Context context;
    private int itemHeight;

    ServiceAdapter(Context context, ArrayList<ServiceM> items, int itemHeight, SearchResultListener listener)
    {
        this.context = context;
        this.items = items;
        this.itemHeight = itemHeight;
        this.listener = listener;
    }

    @Override
    public ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        ServiceItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_service, parent, false);
        return new ServiceViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ServiceViewHolder holder, int position)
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

    class ServiceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        private ServiceItemBinding binding;

        ServiceViewHolder(ServiceItemBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
            // Only the height is fixed here. The fragment passes 0.4 of the screen width, for
            // example 432 pixels on a 1080-pixel screen.
            this.binding.serviceImgv.getLayoutParams().height = itemHeight;

            this.binding.getRoot().setOnClickListener(this);
        }

        public void bind(ServiceM service)
        {
            // A null or empty thumbnail loads nothing, which clears a recycled row's previous
            // picture. centerCrop fills the fixed-height box and crops the edges as needed.
            if (service.getServiceThumb() != null && service.getServiceThumb().length() > 0)
            {

                Picasso.with(context)
                        .load(service.getServiceThumb())
                        .fit()
                        .centerCrop()
                        .into(binding.serviceImgv);
            } else
            {
                Picasso.with(context).load((String) null).into(binding.serviceImgv);
            }
            binding.titleTv.setText(service.getServiceName());
            binding.descTv.setText(service.getServiceDescription());
            binding.executePendingBindings();
        }

        @Override
        public void onClick(View view)
        {

            // The position is read at tap time, so the id matches the row currently shown by this
            // holder.
            listener.onServiceClicked(items.get(getAdapterPosition()).getIdService(), items.get(getAdapterPosition()).getContentType());

        }
    }
}
