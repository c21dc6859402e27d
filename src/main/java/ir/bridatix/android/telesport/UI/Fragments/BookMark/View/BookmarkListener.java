/*
 * Callbacks from BookmarkPresenterImpl and BookmarkAdapter to the bookmark screen;
 * removeItemFromList takes a video id, not a position.
 */
package ir.bridatix.android.telesport.UI.Fragments.BookMark.View;

import ir.bridatix.android.telesport.MasterPOJO.ContentM;
import ir.bridatix.android.telesport.base.BaseView;

import java.util.ArrayList;

public interface BookmarkListener extends BaseView {
    void showBookmarkList(ArrayList<ContentM> bookmarkList);
    void onDeleteBookmark(String idVideo, int position);
    void showEmptyState();
    void removeItemFromList(String idVideo);
    void openVideo(String idVideo);
}
