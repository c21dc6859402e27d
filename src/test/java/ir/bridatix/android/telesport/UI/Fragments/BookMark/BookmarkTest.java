/*
 * Checks the bookmark list reached from the first profile row: loading, deleting, pull to refresh,
 * opening a video, and the empty view. Bookmarks are made through the app's own Retrofit
 * VideoService. StandInApiServer.bookmarks(PHONE) shows what the server holds, so each delete is
 * checked both on screen and on the server. waitForRows and waitShown hold each test until the
 * list or the empty view reflects the latest reply.
 */
package ir.bridatix.android.telesport.UI.Fragments.BookMark;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ir.bridatix.android.telesport.Api.RetrofitClient;
import ir.bridatix.android.telesport.Api.service.VideoService;
import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.UI.Fragments.SignedInTest;
import ir.bridatix.android.telesport.stub.server.StandInApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BookmarkTest extends SignedInTest {

    /** Bookmarks the videos through the app's own bookmark call, as the video screen does. */
    private void bookmark(String... videoIds) throws Exception {
        // execute runs each call synchronously, so the server already holds the bookmarks before
        // the screen asks for them.
        for (String id : videoIds)
            RetrofitClient.getRetrofit().create(VideoService.class)
                    .bookmarkVideo("", "{\"videoId\":\"" + id + "\",\"bookmark\":true}").execute();
    }

    private RecyclerView list() {
        return main.findViewById(R.id.recyclerView);
    }

    private void waitForRows(int count) throws Exception {
        // The adapter is null until the first reply is shown, so it is checked before its count.
        waitUntil(() -> list().getAdapter() != null && list().getAdapter().getItemCount() == count);
    }

    /** The videos of the rows, by their names. */
    private List<String> rows() throws Exception {
        List<String> names = new ArrayList<>();
        // Names are read from each row's subtitle, in adapter order.
        for (int i = 0; i < list().getAdapter().getItemCount(); i++)
            names.add(((TextView) row(list(), i).findViewById(R.id.subTitleTv)).getText().toString());
        return names;
    }

    private void delete(int position) throws Exception {
        row(list(), position).findViewById(R.id.deleteImgBtn).performClick();
    }

    @Test
    public void bookmarksAreListedDeletedRefreshedAndOpened() throws Exception {
        signedIn();
        bookmark("1001", "2002");
        openProfileRow(0);
        assertEquals(main.getString(R.string.bookmark), text(R.id.mainTitleTv));
        waitForRows(2);
        assertEquals(Arrays.asList("Football dribbling basics", "Solo run past five"), rows());

        delete(0);
        waitForRows(1);
        assertEquals(Arrays.asList("Solo run past five"), rows());
        // The server side agrees that exactly one bookmark remains.
        assertEquals(1, StandInApiServer.bookmarks(PHONE).size());

        bookmark("3001");
        // 3001 was added behind the screen, so only the pull can show it.
        pullToRefresh(main.findViewById(R.id.swipeRefreshLayout));
        waitForRows(2);
        assertEquals(Arrays.asList("Solo run past five", "Opening match highlights"), rows());
        assertTrue(!((SwipeRefreshLayout) main.findViewById(R.id.swipeRefreshLayout)).isRefreshing());

        row(list(), 1).performClick();
        // A bookmark row opens the video by its video id, with an empty service id.
        assertOpensVideo(main, "3001", "");
    }

    @Test
    public void noBookmarksShowTheEmptyViewUntilARefreshBringsSome() throws Exception {
        signedIn();
        openProfileRow(0);
        waitShown(R.id.emptyView);
        // With no bookmarks the list itself stays hidden while the empty view is shown.
        assertEquals(View.GONE, list().getVisibility());

        bookmark("1001");
        pullToRefresh(main.findViewById(R.id.swipeRefreshLayout));
        waitShown(R.id.recyclerView);
        assertEquals(View.GONE, main.findViewById(R.id.emptyView).getVisibility());
        assertEquals(Arrays.asList("Football dribbling basics"), rows());
    }

    @Test
    public void aDeleteRemovesTheTappedRowEvenBeforeAnEarlierOneIsAnsweredAndTheLastOneLeavesTheEmptyView() throws Exception {
        signedIn();
        bookmark("1001", "2002", "3001");
        openProfileRow(0);
        waitForRows(3);

        delete(1);
        waitForRows(2);
        assertEquals(Arrays.asList("Football dribbling basics", "Opening match highlights"), rows());
        // Deleting the middle row removes only 2002 on the server, not its neighbours.
        assertEquals(new java.util.HashSet<>(Arrays.asList("1001", "3001")), StandInApiServer.bookmarks(PHONE));

        View first = row(list(), 0).findViewById(R.id.deleteImgBtn);
        View second = row(list(), 1).findViewById(R.id.deleteImgBtn);
        first.performClick();
        second.performClick(); // before the first is answered
        // Each of the two quick deletes must remove the row that was tapped; the empty view shows
        // only once both are gone.
        waitShown(R.id.emptyView);
        assertEquals(View.GONE, list().getVisibility());
        assertTrue(StandInApiServer.bookmarks(PHONE).isEmpty());
    }
}
