/*
 * Turns a layout's resource id into a new instance of the binding class generated for it, and
 * turns a root view's tag back into that resource id. getLayoutId produces the id that
 * getDataBinder switches on, so the two switches must name the same layouts: a layout listed in
 * only one of them can either not be recognized from its tag or not be bound. Any unlisted input
 * yields null or 0 rather than an exception. convertBrIdToString serves the separate lookup from a
 * BR variable id to its name through the one-entry InnerBrLookup table.
 */
package android.databinding;

import android.view.View;

import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.databinding.ActivityServiceBinding;
import ir.bridatix.android.telesport.databinding.ActivitySplashBinding;
import ir.bridatix.android.telesport.databinding.ActivityVideoBinding;
import ir.bridatix.android.telesport.databinding.CategoriesBinding;
import ir.bridatix.android.telesport.databinding.CategoryItemBinding;
import ir.bridatix.android.telesport.databinding.CommentItemBinding;
import ir.bridatix.android.telesport.databinding.CommentsBinding;
import ir.bridatix.android.telesport.databinding.ContactFormBinding;
import ir.bridatix.android.telesport.databinding.ContentCardBinding;
import ir.bridatix.android.telesport.databinding.CustomButtonLoadingBinding;
import ir.bridatix.android.telesport.databinding.CustomEditTextBinding;
import ir.bridatix.android.telesport.databinding.DeletableItemBinding;
import ir.bridatix.android.telesport.databinding.FragmentAboutBinding;
import ir.bridatix.android.telesport.databinding.FragmentCategoryBinding;
import ir.bridatix.android.telesport.databinding.FragmentGeneralRecyclerBinding;
import ir.bridatix.android.telesport.databinding.FragmentGeneralWebViewBinding;
import ir.bridatix.android.telesport.databinding.FragmentHomeBinding;
import ir.bridatix.android.telesport.databinding.HomeBinding;
import ir.bridatix.android.telesport.databinding.IconTitleBinding;
import ir.bridatix.android.telesport.databinding.ImageBinding;
import ir.bridatix.android.telesport.databinding.InboxBinding;
import ir.bridatix.android.telesport.databinding.InboxItemBinding;
import ir.bridatix.android.telesport.databinding.ItemCoinBinding;
import ir.bridatix.android.telesport.databinding.LoginBinding;
import ir.bridatix.android.telesport.databinding.MainActivityBinding;
import ir.bridatix.android.telesport.databinding.MainToolbarBinding;
import ir.bridatix.android.telesport.databinding.OtpBinding;
import ir.bridatix.android.telesport.databinding.ProgressToolbarBinding;
import ir.bridatix.android.telesport.databinding.RecyclerBinding;
import ir.bridatix.android.telesport.databinding.RecyclerViewBinding;
import ir.bridatix.android.telesport.databinding.SearchTabsBinding;
import ir.bridatix.android.telesport.databinding.SearchViewBinding;
import ir.bridatix.android.telesport.databinding.ServiceItemBinding;
import ir.bridatix.android.telesport.databinding.TitleToolbarBinding;
import ir.bridatix.android.telesport.databinding.VideoItemBinding;
import ir.bridatix.android.telesport.databinding.VideoPlayerBinding;

/**
 * Maps each layout that a binding class binds to that class, as the data binding compiler does
 * for a normal build. DataBindingUtil creates one to inflate and bind layouts, and ViewDataBinding
 * reads TARGET_MIN_SDK.
 */
class DataBinderMapper {
    /**
     * Package-private and static final, so it is a compile-time constant that only classes in
     * android.databinding can read, such as ViewDataBinding, which is referenced here without an
     * import.
     */
    final static int TARGET_MIN_SDK = 16;

    /**
     * The mapper keeps no state, so every instance answers every call the same way.
     */
    public DataBinderMapper() {
    }

    /**
     * Builds the binding over one root view by switching on the layout id; each case pairs one
     * R.layout constant with one binding class and hands the component through unchanged. Several
     * class names do not follow their layout names: fragment_profile binds to RecyclerBinding,
     * item_content to DeletableItemBinding and item_related_content to ItemCoinBinding. Look a
     * layout up by its R.layout constant, not by the class name, before changing a pair.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A switch can use the R.layout values only because they are compile-time constants; if
        // they were not final, this switch would not compile.
        switch (layoutId) {
            case R.layout.activity_login:
                return new LoginBinding(bindingComponent, view);
            case R.layout.activity_main:
                return new MainActivityBinding(bindingComponent, view);
            case R.layout.activity_service:
                return new ActivityServiceBinding(bindingComponent, view);
            case R.layout.activity_splash:
                return new ActivitySplashBinding(bindingComponent, view);
            case R.layout.activity_video:
                return new ActivityVideoBinding(bindingComponent, view);
            case R.layout.custom_button_loading:
                return new CustomButtonLoadingBinding(bindingComponent, view);
            case R.layout.custom_edit_text:
                return new CustomEditTextBinding(bindingComponent, view);
            case R.layout.dialog_code_otp:
                return new OtpBinding(bindingComponent, view);
            case R.layout.fragment_about:
                return new FragmentAboutBinding(bindingComponent, view);
            case R.layout.fragment_category:
                return new FragmentCategoryBinding(bindingComponent, view);
            case R.layout.fragment_general_recycler:
                return new FragmentGeneralRecyclerBinding(bindingComponent, view);
            case R.layout.fragment_general_web_view:
                return new FragmentGeneralWebViewBinding(bindingComponent, view);
            case R.layout.fragment_home:
                return new FragmentHomeBinding(bindingComponent, view);
            case R.layout.fragment_inbox:
                return new InboxBinding(bindingComponent, view);
            case R.layout.fragment_profile:
                return new RecyclerBinding(bindingComponent, view);
            case R.layout.fragment_search:
                return new SearchTabsBinding(bindingComponent, view);
            case R.layout.fragment_support:
                return new ContactFormBinding(bindingComponent, view);
            case R.layout.item_banner:
                return new ImageBinding(bindingComponent, view);
            case R.layout.item_category:
                return new CategoryItemBinding(bindingComponent, view);
            case R.layout.item_comment:
                return new CommentItemBinding(bindingComponent, view);
            case R.layout.item_content:
                return new DeletableItemBinding(bindingComponent, view);
            case R.layout.item_home_part:
                return new ContentCardBinding(bindingComponent, view);
            case R.layout.item_inbox:
                return new InboxItemBinding(bindingComponent, view);
            case R.layout.item_profile:
                return new IconTitleBinding(bindingComponent, view);
            case R.layout.item_related_content:
                return new ItemCoinBinding(bindingComponent, view);
            case R.layout.item_service:
                return new ServiceItemBinding(bindingComponent, view);
            case R.layout.item_video:
                return new VideoItemBinding(bindingComponent, view);
            case R.layout.view_bottom_category:
                return new CategoriesBinding(bindingComponent, view);
            case R.layout.view_comments:
                return new CommentsBinding(bindingComponent, view);
            case R.layout.view_home:
                return new HomeBinding(bindingComponent, view);
            case R.layout.view_main_toolbar:
                return new MainToolbarBinding(bindingComponent, view);
            case R.layout.view_progress_toolbar:
                return new ProgressToolbarBinding(bindingComponent, view);
            case R.layout.view_recycler:
                return new RecyclerViewBinding(bindingComponent, view);
            case R.layout.view_search:
                return new SearchViewBinding(bindingComponent, view);
            case R.layout.view_title_toolbar:
                return new TitleToolbarBinding(bindingComponent, view);
            case R.layout.view_video_player:
                return new VideoPlayerBinding(bindingComponent, view);
        }
        // Reached for every id without a case, including 0, the value getLayoutId gives for an
        // unknown tag. For example, an unknown tag becomes 0 and then null here, so callers must
        // be ready for a null binding.
        return null;
    }

    /**
     * Takes the same component and layout id as the single-view form, but every id gets null,
     * whatever the array holds.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // No layout has a <merge> root, so none binds to more than one root view.
        return null;
    }

    /**
     * Reads the layout from the tag "layout/<name>_0" that each layout's root carries.
     */
    int getLayoutId(String tag) {
        // A view with no tag gets 0, the same answer as an unknown tag. Resource ids are never 0,
        // so 0 reliably means that no binding layout was found.
        if (tag == null) {
            return 0;
        }
        // A switch on a String compares hash codes and then calls equals, so a match must be
        // exact, including case and the "_0" suffix. "layout/item_video_0" gives
        // R.layout.item_video, while "layout/item_video" or "Layout/item_video_0" falls through to
        // 0.
        switch (tag) {
            case "layout/activity_login_0":
                return R.layout.activity_login;
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/activity_service_0":
                return R.layout.activity_service;
            case "layout/activity_splash_0":
                return R.layout.activity_splash;
            case "layout/activity_video_0":
                return R.layout.activity_video;
            case "layout/custom_button_loading_0":
                return R.layout.custom_button_loading;
            case "layout/custom_edit_text_0":
                return R.layout.custom_edit_text;
            case "layout/dialog_code_otp_0":
                return R.layout.dialog_code_otp;
            case "layout/fragment_about_0":
                return R.layout.fragment_about;
            case "layout/fragment_category_0":
                return R.layout.fragment_category;
            case "layout/fragment_general_recycler_0":
                return R.layout.fragment_general_recycler;
            case "layout/fragment_general_web_view_0":
                return R.layout.fragment_general_web_view;
            case "layout/fragment_home_0":
                return R.layout.fragment_home;
            case "layout/fragment_inbox_0":
                return R.layout.fragment_inbox;
            case "layout/fragment_profile_0":
                return R.layout.fragment_profile;
            case "layout/fragment_search_0":
                return R.layout.fragment_search;
            case "layout/fragment_support_0":
                return R.layout.fragment_support;
            case "layout/item_banner_0":
                return R.layout.item_banner;
            case "layout/item_category_0":
                return R.layout.item_category;
            case "layout/item_comment_0":
                return R.layout.item_comment;
            case "layout/item_content_0":
                return R.layout.item_content;
            case "layout/item_home_part_0":
                return R.layout.item_home_part;
            case "layout/item_inbox_0":
                return R.layout.item_inbox;
            case "layout/item_profile_0":
                return R.layout.item_profile;
            case "layout/item_related_content_0":
                return R.layout.item_related_content;
            case "layout/item_service_0":
                return R.layout.item_service;
            case "layout/item_video_0":
                return R.layout.item_video;
            case "layout/view_bottom_category_0":
                return R.layout.view_bottom_category;
            case "layout/view_comments_0":
                return R.layout.view_comments;
            case "layout/view_home_0":
                return R.layout.view_home;
            case "layout/view_main_toolbar_0":
                return R.layout.view_main_toolbar;
            case "layout/view_progress_toolbar_0":
                return R.layout.view_progress_toolbar;
            case "layout/view_recycler_0":
                return R.layout.view_recycler;
            case "layout/view_search_0":
                return R.layout.view_search;
            case "layout/view_title_toolbar_0":
                return R.layout.view_title_toolbar;
            case "layout/view_video_player_0":
                return R.layout.view_video_player;
        }
        // Every tag with no case ends here. This includes tags that are well formed but belong to
        // a layout the switch does not list.
        return 0;
    }

    /**
     * Checks the index against sKeys before reading it. The table has one entry, so id 0 gives
     * "_all", and -1 or any id of 1 or more gives null instead of an
     * ArrayIndexOutOfBoundsException.
     */
    String convertBrIdToString(int id) {
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    /**
     * The JVM initializes a nested class the first time its static field is read, so sKeys is
     * built on the first convertBrIdToString call, not when DataBinderMapper loads.
     */
    private static class InnerBrLookup {
        // No layout declares a variable, so the only id is _all (0).
        static String[] sKeys = new String[]{"_all"};
    }
}
