/*
 * Contract the search screen fulfils for the presenter and both adapters. The show methods receive
 * a count and the parsed list; the click methods receive an item id and a content type.
 */
package ir.bridatix.android.telesport.UI.Fragments.Search.View;

import ir.bridatix.android.telesport.MasterPOJO.ContentM;
import ir.bridatix.android.telesport.MasterPOJO.ServiceM;
import ir.bridatix.android.telesport.base.BaseView;

import java.util.ArrayList;

public interface SearchResultListener extends BaseView
{
    void showServices(int count, ArrayList<ServiceM> services);

    void onServiceClicked(String idService, short contentType);

    void showVideos(int count, ArrayList<ContentM> videos);

    void onVideoClicked(String idVideo, short contentType);
}
