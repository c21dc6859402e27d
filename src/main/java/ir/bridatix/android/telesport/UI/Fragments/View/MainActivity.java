/*
 * Hosts the bottom navigation and swaps one top-level fragment per tab into R.id.container.
 * onCreate reads the launch extras through onNewIntent, then init picks the starting tab from
 * lunchedFrom; later intents only update the stored fields. navigateTo clears the back stack
 * before each tab switch, and currentTag records the last tab for onFilterSelected.
 */
package ir.bridatix.android.telesport.UI.Fragments.View;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentManager;
import android.view.MenuItem;

import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.UI.Fragments.Category.view.CategoryFilterDialog;
import ir.bridatix.android.telesport.UI.Fragments.Category.view.CategoryFragment;
import ir.bridatix.android.telesport.UI.Fragments.Home.View.HomeFragment;
import ir.bridatix.android.telesport.UI.Fragments.Profile.view.ProfileFragment;
import ir.bridatix.android.telesport.UI.Fragments.Search.View.SearchFragment;
import ir.bridatix.android.telesport.UI.Fragments.inbox.view.InboxFragment;
import ir.bridatix.android.telesport.base.BaseActivity;
import ir.bridatix.android.telesport.base.BaseFragment;
import ir.bridatix.android.telesport.databinding.MainActivityBinding;
import ir.bridatix.android.telesport.session.DebugMode;

public class MainActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener, CategoryFilterDialog.OnFilterSelectedListener {
    MainActivityBinding binding;

    private String textBody, currentTag;
    private short lunchedFrom;

    /**
     * Initialised with the instance, so every method here shares the same support FragmentManager.
     */
    FragmentManager fragmentManager = getSupportFragmentManager();

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Bundle data = intent.getExtras();
        if (data != null) {

            lunchedFrom = data.getShort("lunchedFrom", (short) 0);
            textBody = data.getString("textBody", "");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // Reuses onNewIntent to read the launch intent's extras. Without extras, lunchedFrom stays
        // 0 and init falls to the home tab.
        onNewIntent(getIntent());
        init();
    }


    @Override
    public void onBackPressed() {
        // A tab switch leaves one entry on the stack, so a count above one means a screen was
        // pushed on top of a tab. At depth one the user is sent home first, and the activity
        // finishes only from the home tab.
        if (fragmentManager.getBackStackEntryCount() > 1)
            fragmentManager.popBackStack();
        else if (R.id.home != binding.navigation.getSelectedItemId()) {
            // Menu index 3 is the item checked together with the home tab, matching the default
            // case in init.
            binding.navigation.getMenu().getItem(3).setChecked(true);
            navigateTo(R.id.home);
        } else
            finish();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        navigateTo(item.getItemId());
        return true;
    }


    @Override
    public void init() {
        super.init();
        setupToolbar(0, R.color.primaryColor, null);
        binding.navigation.setOnNavigationItemSelectedListener(this);

        // opened from a notification: show the inbox on top of the profile tab
        switch (lunchedFrom) {
            // Values 1, 2, 4, 5, 7 and 6 all lead to the same steps; any other value, including
            // the default 0, opens home.
            case 1:
            case 2:
            case 4:
            case 5:
            case 7:
                navigateTo(R.id.profile);
                binding.navigation.getMenu().getItem(0).setChecked(true);

                DebugMode.replaceFragment(this, new InboxFragment());
                break;
            case 6:
                navigateTo(R.id.profile);
                binding.navigation.getMenu().getItem(0).setChecked(true);

                DebugMode.replaceFragment(this, new InboxFragment());
                break;
            default:
                navigateTo(R.id.home);
                binding.navigation.getMenu().getItem(3).setChecked(true);
                break;
        }
    }

    private void navigateTo(int id) {
        // popBackStack is asynchronous, so this queues one pop per entry present now; the count
        // does not shrink during the loop.
        for (int k = 0; k < fragmentManager.getBackStackEntryCount(); k++) fragmentManager.popBackStack();

        BaseFragment nextFragment = null;

        switch (id) {

            case R.id.home:
                nextFragment = new HomeFragment();
                break;
            case R.id.category:
                nextFragment = new CategoryFragment();
                break;

            case R.id.search:
                nextFragment = new SearchFragment();
                break;

            case R.id.profile:
                nextFragment = new ProfileFragment();
                break;
        }

        // The tab id as text is both currentTag and the fragment tag, which is how
        // onFilterSelected finds the fragment again.
        currentTag = String.valueOf(id);
        fragmentManager.beginTransaction()
                .addToBackStack(null)
                .add(nextFragment, String.valueOf(id))
                .replace(R.id.container, nextFragment)
                .commit();
    }

    /**
     * Assumes the fragment tagged currentTag is a CategoryFragment, that is, the category tab was
     * the last navigateTo target.
     */
    @Override
    public void onFilterSelected(String categoryType) {
        ((CategoryFragment) getSupportFragmentManager().findFragmentByTag(currentTag)).setCategoryType(categoryType);
    }
}
