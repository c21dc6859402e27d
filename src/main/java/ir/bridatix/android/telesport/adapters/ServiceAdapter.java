/*
 * Shows service entries in a RecyclerView, each with a cropped thumbnail, a name and a
 * description. onCreateViewHolder inflates item_service into a ServiceItemBinding, and its image
 * height is set once from AppConfig.screenWidth. onBindViewHolder fills the holder from the
 * service at that position. A tap on a row sends that service's getIdService to the
 * ItemClickListener given to the constructor. The list is held by reference, so the adapter must
 * be notified after the caller changes it.
 */
package ir.bridatix.android.telesport.adapters;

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
import ir.bridatix.android.telesport.session.AppConfig;

import java.util.ArrayList;

public class ServiceAdapter extends RecyclerView.Adapter
{
    private Context context;
    private ArrayList<ServiceM> services;
    private ItemClickListener listener;

    public ServiceAdapter(Context context, ArrayList<ServiceM> services, ItemClickListener listener)
    {
        this.context = context;
        this.services = services;
        this.listener = listener;
    }


    class ServiceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        private ServiceItemBinding binding;

        ServiceViewHolder(ServiceItemBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
            // Reads AppConfig.screenWidth when the holder is built, so it must already be set by
            // then. For example, a 1080 px screen gives images 432 px tall. The width is left to
            // the layout.
            this.binding.serviceImgv.getLayoutParams().height = (int) (AppConfig.screenWidth * 0.4);
            this.binding.getRoot().setOnClickListener(this);
        }

        public void bind(ServiceM service)
        {
            // Null and empty thumbnails skip loading and clear the recycled row's image.
            if (service.getServiceThumb() != null && service.getServiceThumb().length() > 0) {
                // fit() resizes to the view's measured size, and centerCrop() fills it by trimming
                // overflow, unlike the centerInside used for content thumbnails.
                Picasso.with(context).load(service.getServiceThumb()).fit().centerCrop().into(binding.serviceImgv);
            } else {
                Picasso.with(context).load((String) null).into(binding.serviceImgv);
            }
            binding.titleTv.setText(service.getServiceName());
            binding.descTv.setText(service.getServiceDescription());
            binding.executePendingBindings();
        }

        @Override
        public void onClick(View view)
        {
            // Passes getIdService of the item at index getAdapterPosition().
            listener.onItemClick(services.get(getAdapterPosition()).getIdService());
        }


    }

    @Override
    public ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createHolder(parent, viewType);
    }

    public ServiceViewHolder createHolder(ViewGroup parent, int viewType)
    {
        ServiceItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_service, parent, false);
        return new ServiceViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        bindViewHolder((ServiceViewHolder) holder, position);
    }

    public void bindViewHolder(ServiceViewHolder holder, int position)
    {
        if (services.size() > 0)
            holder.bind(services.get(position));
    }

    @Override
    public int getItemCount()
    {
        return services.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView)
    {
        super.onAttachedToRecyclerView(recyclerView);
    }
}
