/*
 * Bottom sheet offering three category choices. A tap on one sends a fixed id string to the host
 * through OnFilterSelectedListener and then closes the sheet. The listener is taken from the
 * context in onAttach, so the host activity has to implement the interface, or the cast throws
 * ClassCastException.
 */
package ir.bridatix.android.telesport.UI.Fragments.Category.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.databinding.CategoriesBinding;

public class CategoryFilterDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    private OnFilterSelectedListener listener;
    private Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The listener is the host activity, not the fragment that opened this sheet.
        this.listener = (OnFilterSelectedListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CategoriesBinding binding = DataBindingUtil.inflate(inflater, R.layout.view_bottom_category, container, false);

        binding.beautyLy.setOnClickListener(this);
        binding.healthLy.setOnClickListener(this);
        binding.nutritionLy.setOnClickListener(this);

        return binding.getRoot();
    }

    @Override
    public void onClick(View view) {
        // Beauty maps to "2", health to "1" and nutrition to "3", the same ids that
        // CategoryFragment.showCategories switches on for its title.
        switch (view.getId()) {
            case R.id.beautyLy:
                listener.onFilterSelected("2");
                break;
            case R.id.healthLy:
                listener.onFilterSelected("1");
                break;
            case R.id.nutritionLy:
                listener.onFilterSelected("3");
                break;
            default:
        }
        // Runs after every click, including an id that matches no case.
        this.dismiss();
    }

    public interface OnFilterSelectedListener {
        void onFilterSelected(String filterStr);
    }
}
