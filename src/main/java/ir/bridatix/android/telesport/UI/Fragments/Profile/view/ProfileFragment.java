/*
 * Drives the profile screen: it inflates a list of menu rows, turns each tapped row id into
 * navigation, a share chooser or a sign-out request, and finishes sign-out by clearing the session
 * and reopening login. initViews creates the presenter and adapter; the adapter calls back
 * onItemSelected, and for sign-out the presenter later calls onSignOutSuccess through
 * ProfileFragmentView.
 */
package ir.bridatix.android.telesport.UI.Fragments.Profile.view;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.UI.Activities.Login.View.LoginView;
import ir.bridatix.android.telesport.UI.Fragments.Profile.Model.POJO.ProfileM;
import ir.bridatix.android.telesport.UI.Fragments.Profile.presenter.ProfilePresenter;
import ir.bridatix.android.telesport.UI.Fragments.BookMark.View.BookmarkFragment;
import ir.bridatix.android.telesport.UI.Fragments.inbox.view.InboxFragment;
import ir.bridatix.android.telesport.UI.Fragments.Support.view.SupportFragment;
import ir.bridatix.android.telesport.UI.Fragments.policy.PolicyFragment;
import ir.bridatix.android.telesport.UI.Fragments.about.view.AboutFragment;
import ir.bridatix.android.telesport.UI.Fragments.help.HelpFragment;
import ir.bridatix.android.telesport.base.BaseFragment;
import ir.bridatix.android.telesport.databinding.RecyclerBinding;
import ir.bridatix.android.telesport.session.AppConfig;
import ir.bridatix.android.telesport.session.DebugMode;
import ir.bridatix.android.telesport.session.Preferences;

public class ProfileFragment extends BaseFragment implements ProfileAdapter.OnProfileItemClickListener, ProfileFragmentView {
    private ProfilePresenter presenter;
    private RecyclerBinding binding;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.fragment_profile, container, false);
        // Must follow the inflate call, because initViews reads the binding to configure its
        // RecyclerView.
        initViews();
        return binding.getRoot();
    }


    @Override
    public void onSignOutSuccess() {
        Preferences.getInstance().clearSession();
        // NEW_TASK with CLEAR_TASK removes the current task's activities, so Back from the login
        // screen cannot return to this signed-out profile.
        startActivity(new Intent(context, LoginView.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));


    }

    @Override
    public void onItemSelected(short id) {
        // Ids 1 to 6 replace the shown fragment through DebugMode.replaceFragment, 8 shares and 9
        // signs out; an id with no case does nothing.
        switch (id) {
            case 2:
                DebugMode.replaceFragment(hostView, new InboxFragment());
                break;
            case 8:
                String shareBody = "";
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // The switch value is a fixed string, so the default branch is the one that runs,
                // building the text from shareText, AppConfig.storeUrl and the package name.
                switch ("Agent_Example") {
                    case "CafeBazaar":
                        shareBody = getString(R.string.shareText) + "\nhttps://cafebazaar.ir/app/" + hostView.getPackageName();
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        startActivity(Intent.createChooser(sharingIntent, getString(R.string.shareVia)));
                        break;
                    default:
                        shareBody = getString(R.string.shareText) + "\n" + AppConfig.storeUrl + hostView.getPackageName();
                        break;
                }

                // Attached after the inner switch, so the default branch's text is what the
                // chooser receives.
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, getString(R.string.shareVia)));
                break;
            case 1:
                DebugMode.replaceFragment(hostView, new BookmarkFragment());
                break;
            case 3:
                DebugMode.replaceFragment(hostView, new SupportFragment());
                break;
            case 4:
                DebugMode.replaceFragment(hostView, new PolicyFragment());
                break;
            case 6:
                DebugMode.replaceFragment(hostView, new HelpFragment());
                break;
            case 5:
                DebugMode.replaceFragment(hostView, new AboutFragment());
                break;
            case 9:
                // Sign-out goes through the presenter, which checks connectivity first; success
                // arrives later in onSignOutSuccess.
                presenter.requestSignOut();
                break;
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        // The presenter is created before the adapter is set, so a tap can never reach
        // onItemSelected while presenter is null.
        presenter = new ProfilePresenter(getContext(), this);
        setHeader(0, context.getString(R.string.dr_profile));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Fixed size holds because the item list is built once and not resized while shown.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.addItemDecoration(new ProfileItemDecoration());
        binding.recyclerView.setAdapter(new ProfileAdapter(new ProfileM().getProfileList(context), this));
    }


}
