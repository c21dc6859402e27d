/*
 * Turns a typed keyword into two server searches and turns their JSON replies into lists for the
 * view. search checks the keyword length and the connection, then SearchTask calls
 * model.searchServices on a background thread and model.searchVideos afterwards on the UI thread,
 * passing this presenter as the callback both times. The SearchView callbacks below parse the
 * Services or Videos array with a lenient Gson into ServiceM or ContentM lists. onResult shows its
 * message as a toast. Both requests go through the one SearchModel created in the constructor.
 */
package ir.bridatix.android.telesport.UI.Fragments.Search.Presenter;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import ir.bridatix.android.telesport.MasterPOJO.ContentM;
import ir.bridatix.android.telesport.MasterPOJO.ServiceM;
import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.UI.Fragments.Search.Model.POJO.SearchMS;
import ir.bridatix.android.telesport.UI.Fragments.Search.Model.SearchModel;
import ir.bridatix.android.telesport.UI.Fragments.Search.View.SearchResultListener;
import ir.bridatix.android.telesport.Utils.NetworkUtils;
import ir.bridatix.android.telesport.base.ApiResult;

import java.util.ArrayList;
import java.util.List;

public class SearchPresenter implements SearchView
{
    private Context context;
    private SearchResultListener view;
    private SearchModel model;

    public SearchPresenter(Context context, SearchResultListener view)
    {
        this.context = context;
        this.view = view;
        model = new SearchModel();
    }

    /**
     * The keyword must not be null. Example: "ab" gets the searchError toast. "abc" starts a
     * SearchTask when NetworkUtils reports a connection, and otherwise only view.showProgress is
     * called.
     */
    public void search(String keyword)
    {
        // Keywords shorter than three characters are rejected
        if (keyword.length() >= 3)
        {
            if (NetworkUtils.getInstance().isConnected())
            {
                // A new task is built on each call because an AsyncTask instance can be executed
                // only once.
                new SearchTask().execute(keyword);
            } else
            {
                view.showProgress();
            }
        } else
        {
            view.showShortToast(context.getString(R.string.searchError));
        }
    }

    @Override
    public void onResult(ApiResult apiResult, String message)
    {
        view.showShortToast(message);
    }

    @Override
    public void onServicesReceived(JsonObject jsonSearchResult, String message)
    {
        // An empty Services array skips parsing and reports zero with an empty list. Otherwise the
        // count comes from the reply's count field, not the list size: five parsed services with
        // count 12 give showServices(12, five items).
        if (jsonSearchResult.get("Services").getAsJsonArray().size() == 0)
        {
            view.showServices(0, new ArrayList<>());
        }
        else
        {
            // The anonymous TypeToken subclass keeps the generic List<ServiceM> type at runtime,
            // so Gson builds ServiceM objects rather than maps.
            ArrayList<ServiceM> services = new GsonBuilder().setLenient()
                    .create()
                    .fromJson(jsonSearchResult.get("Services")
                                    .getAsJsonArray(),
                            new TypeToken<List<ServiceM>>()
                            {
                            }.getType());
            view.showServices(jsonSearchResult.get("count").getAsInt(), services);
        }
    }

    @Override
    public void onVideosReceived(JsonObject jsonSearchResult, String message)
    {
        // Unlike services, the video count is the parsed list size, so a reply with three Videos
        // entries yields showVideos(3, three items).
        if (jsonSearchResult.get("Videos").getAsJsonArray().size() == 0)
        {
            view.showVideos(0, new ArrayList<>());
        } else
        {
            ArrayList<ContentM> videos = new GsonBuilder().setLenient()
                    .create()
                    .fromJson(jsonSearchResult.get("Videos")
                                    .getAsJsonArray(),
                            new TypeToken<List<ContentM>>()
                            {
                            }.getType());
            view.showVideos(videos.size(), videos);
        }
    }

    // Sends the first search request in the background and the second one once it has been issued
    private class SearchTask extends AsyncTask<String, Void, String>
    {

        @Override
        protected String doInBackground(String... contents)
        {
            return sendServiceSearch(contents);
        }

        @Override
        protected void onPostExecute(String keyword)
        {
            sendVideoSearch(keyword);
        }

        /**
         * Only the services request is issued off the UI thread. The keyword is returned so that
         * onPostExecute, which runs on the UI thread, can reuse it for the videos request.
         */
        protected String sendServiceSearch(String... params)
        {
            // params[0] is the keyword given to execute; any further arguments are ignored.
            model.searchServices(new SearchMS(params[0]), SearchPresenter.this);
            return params[0];
        }

        /**
         * Runs on the UI thread after the first request was issued, and sends the same keyword
         * through searchVideos.
         */
        protected void sendVideoSearch(String keyword)
        {
            model.searchVideos(new SearchMS(keyword), SearchPresenter.this);
            super.onPostExecute(keyword);
        }
    }
}
