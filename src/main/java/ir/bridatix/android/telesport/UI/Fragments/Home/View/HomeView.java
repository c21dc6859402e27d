/*
 * What HomePresenter calls on the home screen: onHomeContentLoaded with the parsed response,
 * alongside the BaseView toast and progress calls.
 */
package ir.bridatix.android.telesport.UI.Fragments.Home.View;

import ir.bridatix.android.telesport.UI.Fragments.Home.Model.POJO.HomeContentM;
import ir.bridatix.android.telesport.base.BaseView;

public interface HomeView extends BaseView {
    void onHomeContentLoaded(HomeContentM homeContentM);
}
