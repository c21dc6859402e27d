/*
 * Callbacks the video presenter uses to update the screen with loaded details, bookmark state and
 * rating.
 */
package ir.bridatix.android.telesport.UI.Activities.Video.View;

import ir.bridatix.android.telesport.MasterPOJO.ServiceDetailM;
import ir.bridatix.android.telesport.base.BaseView;

public interface VideoView extends BaseView {
    void showServiceDetail(ServiceDetailM serviceDetailM);

    void showBookmark();

    void showRating(float rating);

    void restoreRating();
}
