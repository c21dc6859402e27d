package ir.bridatix.android.telesport.UI.Fragments.BookMark;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ir.bridatix.android.telesport.Api.RetrofitClient;
import ir.bridatix.android.telesport.Api.service.VideoService;
import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.UI.Activities.Video.View.VideoActivity;
import ir.bridatix.android.telesport.UI.Fragments.SignedInTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BookmarkTest extends SignedInTest {

    /** Bookmarks the videos through the app's own bookmark call, as the video screen does. */
    private void bookmark(String... videoIds) throws Exception {
        for (String id : videoIds)
            RetrofitClient.getRetrofit().create(VideoService.class)
                    .bookmarkVideo("", "{\"videoId\":\"" + id + "\",\"bookmark\":true}").execute();
    }

    private RecyclerView list() {
        return main.findViewById(R.id.recyclerView);
    }

    private void waitForRows(int count) throws Exception {
        waitUntil(() -> list().getAdapter() != null && list().getAdapter().getItemCount() == count);
    }

    /** The videos of the rows, by their names. */
    private List<String> rows() throws Exception {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list().getAdapter().getItemCount(); i++)
            names.add(((TextView) row(list(), i).findViewById(R.id.subTitleTv)).getText().toString());
        return names;
    }

    /** The user's bookmarks as the server keeps them. */
    private Set<String> kept() throws Exception {
        Map<String, Object> users = standIn(null, "usersByPhone");
        return standIn(users.get(PHONE), "bookmarks");
    }

    private void delete(int position) throws Exception {
        row(list(), position).findViewById(R.id.deleteImgBtn).performClick();
    }

    /** A pull on the list: the drag down, then the end of the spinner's move that starts the refresh. */
    private void pull() throws Exception {
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefreshLayout);
        long t = android.os.SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        swipe.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++)
            swipe.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x, 10 + i * 40, 0));
        swipe.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 120, android.view.MotionEvent.ACTION_UP, x, 410, 0));
        assertTrue(swipe.isRefreshing());
        // Robolectric draws nothing, so the spinner's animation never ends by itself
        Field end = SwipeRefreshLayout.class.getDeclaredField("mRefreshListener");
        end.setAccessible(true);
        ((Animation.AnimationListener) end.get(swipe)).onAnimationEnd(null);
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
        assertEquals(1, kept().size());

        bookmark("3001");
        pull();
        waitForRows(2);
        assertEquals(Arrays.asList("Solo run past five", "Opening match highlights"), rows());
        assertTrue(!((SwipeRefreshLayout) main.findViewById(R.id.swipeRefreshLayout)).isRefreshing());

        row(list(), 1).performClick();
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("3001", video.getStringExtra("idVideo"));
        assertEquals("", video.getStringExtra("idService"));
    }

    @Test
    public void noBookmarksShowTheEmptyView() throws Exception {
        signedIn();
        openProfileRow(0);
        waitShown(R.id.emptyView);
        assertEquals(View.GONE, list().getVisibility());
    }

    @Test
    public void aDeleteRemovesTheTappedRowAndTheLastOneLeavesTheEmptyView() throws Exception {
        signedIn();
        bookmark("1001", "2002", "3001");
        openProfileRow(0);
        waitForRows(3);

        delete(1);
        waitForRows(2);
        assertEquals(Arrays.asList("Football dribbling basics", "Opening match highlights"), rows());
        assertEquals(new java.util.HashSet<>(Arrays.asList("1001", "3001")), kept());

        delete(1);
        waitForRows(1);
        assertEquals(View.GONE, main.findViewById(R.id.emptyView).getVisibility());
        delete(0);
        waitShown(R.id.emptyView);
        assertEquals(View.GONE, list().getVisibility());
        assertTrue(kept().isEmpty());
    }
}
