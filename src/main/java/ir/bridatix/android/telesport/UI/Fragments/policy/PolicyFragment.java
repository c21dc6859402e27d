/*
 * Shows the policy page inside the fragment's own WebView. onCreateView inflates the shared
 * general web-view layout, and initViews then sets the header title and starts loading the page.
 */
package ir.bridatix.android.telesport.UI.Fragments.policy;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.base.BaseFragment;
import ir.bridatix.android.telesport.databinding.FragmentGeneralWebViewBinding;

public class PolicyFragment extends BaseFragment {
    private FragmentGeneralWebViewBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_general_web_view, container, false);
        // initViews reads binding.webView, so it has to run after binding is assigned.
        initViews();
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        super.initViews();

        setHeader(1, getString(R.string.policy));

        // Without a WebViewClient, links tapped in the page would open in an external browser
        // instead of staying in this WebView.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.loadUrl("http://www.webapp.example/mobile/policy");
    }
}
