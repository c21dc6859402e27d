/*
 * About screen that hides the host's main separator while it is shown: initViews looks the
 * separator up in hostView, sets the header and hides it, and onStop makes it visible again.
 */
package ir.bridatix.android.telesport.UI.Fragments.about.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.base.BaseFragment;
import ir.bridatix.android.telesport.databinding.FragmentAboutBinding;

public class AboutFragment extends BaseFragment {

    FragmentAboutBinding binding;

    View separator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_about, container, false);
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onStop() {
        super.onStop();
        // restore the separator hidden while this screen was shown
        separator.setVisibility(View.VISIBLE);
    }

    @Override
    public void initViews() {
        super.initViews();
        // The separator belongs to the host layout, not this fragment's binding, so it must be
        // restored when the fragment stops or it stays hidden on other screens.
        separator = hostView.findViewById(R.id.mainSeparator);

        setHeader(1, getString(R.string.about));
        separator.setVisibility(View.GONE);
    }

}
