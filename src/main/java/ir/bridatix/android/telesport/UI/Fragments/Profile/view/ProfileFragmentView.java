/*
 * Adds to BaseView the sign-out success callback that the presenter invokes.
 */
package ir.bridatix.android.telesport.UI.Fragments.Profile.view;

import ir.bridatix.android.telesport.base.BaseView;

public interface ProfileFragmentView extends BaseView {
    void onSignOutSuccess();
}
