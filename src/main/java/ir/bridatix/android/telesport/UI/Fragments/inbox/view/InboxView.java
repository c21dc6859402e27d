/*
 * What InboxPresenter calls on the inbox screen: showInbox with a filled list, or showEmpty when
 * there are no messages.
 */
package ir.bridatix.android.telesport.UI.Fragments.inbox.view;

import ir.bridatix.android.telesport.MasterPOJO.InboxM;
import ir.bridatix.android.telesport.base.BaseView;

import java.util.ArrayList;

public interface InboxView extends BaseView {
    void showInbox(ArrayList<InboxM> items);

    void showEmpty();
}
