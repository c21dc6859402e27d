/*
 * Drives ServiceView, the screen that lists a category's services, through the signed-in test
 * base. It covers three ways in: reaching the screen from the category tab, starting it directly
 * with category extras, and reloading it after an empty reply. Each test waits on what is drawn
 * rather than on the presenter. Assertions run only once drawn or waitFor has seen the rows or the
 * empty view appear.
 */
package ir.bridatix.android.telesport.UI.Activities.Service;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;

import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.UI.Activities.Service.View.ServiceView;
import ir.bridatix.android.telesport.UI.Fragments.SignedInTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

public class ServiceViewTest extends SignedInTest {

    /** ServiceView as CategoryFragment opens it for a category. */
    private ServiceView services(String idCategory, String title) throws Exception {
        // Signs in before the activity is created, so the screen starts as a signed-in user would
        // see it.
        signIn(PHONE);
        return start(ServiceView.class, new Intent(app(), ServiceView.class)
                .putExtra("idCategory", idCategory).putExtra("titleCategory", title));
    }

    @Test
    public void aCategoryListsItsServicesAndAServiceOpensTheVideo() throws Exception {
        signedIn();
        tap(R.id.category);
        // Position 0 is tapped next, so the category list must be drawn before findViewByPosition
        // can return a view.
        RecyclerView categories = drawn(main.findViewById(R.id.container), R.id.categoryRecyclerView, 2);
        tap(categories.getLayoutManager().findViewByPosition(0));
        // The tap should have started ServiceView from main, so the next started activity is cast
        // to it.
        ServiceView screen = (ServiceView) next(main);

        assertEquals("Best Goals", ((TextView) screen.findViewById(R.id.titleTv)).getText().toString());
        RecyclerView list = drawn(screen.getWindow().getDecorView(), R.id.recyclerView, 1);
        assertEquals("Goal of the Week", ((TextView) list.getChildAt(0).findViewById(R.id.titleTv)).getText().toString());
        assertSpacedRows(list);

        tap(list.getChildAt(0));
        // A service row opens the video page by service id alone, with an empty video id.
        assertOpensVideo(screen, "", "201");
    }

    @Test
    public void aCategoryWithoutServicesShowsTheEmptyView() throws Exception {
        ServiceView screen = services("32", "Derby Night");
        // The test relies on category 32 having no services, so the empty view must appear while
        // the list is hidden.
        waitFor(() -> screen.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void pullingTheListLoadsItAgainAfterAnEmptyReply() throws Exception {
        ServiceView screen = services("11", "Football Coaching");
        RecyclerView list = drawn(screen.getWindow().getDecorView(), R.id.recyclerView, 1);
        RecyclerView.Adapter first = list.getAdapter();
        // Puts the screen into its empty state without a second request, so the pull below is the
        // only reload.
        screen.showServices(new ArrayList<>()); // as the presenter hands on a reply without services
        assertEquals(View.VISIBLE, screen.findViewById(R.id.emptyView).getVisibility());

        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipeRefresh);
        pullToRefresh(swipe);
        // The reload is detected by the adapter instance changing, which only works because each
        // reply installs a new adapter.
        waitFor(() -> list.getAdapter() != first);
        assertNotSame(first, list.getAdapter());
        // The refresh spinner must be stopped once the reply has been shown.
        assertFalse(swipe.isRefreshing());
        assertEquals("Football Skills", ((TextView) drawn(screen.getWindow().getDecorView(), R.id.recyclerView, 1)
                .getChildAt(0).findViewById(R.id.titleTv)).getText().toString());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.emptyView).getVisibility());
    }
}
