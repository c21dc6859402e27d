/*
 * Checks the home tab: the banner, one horizontal row per catalogue section, and the whole-list
 * screen that a section header opens. SECTIONS and SIZES line up by index and describe the
 * catalogue that StandInApiServer serves. The sections helper waits until the container holds one
 * child per entry. Several tests stop StandInApiServer to see what the screen keeps or shows when
 * replies stop, and advance moves the clock so the banner's timed scrolling can be sampled.
 */
package ir.bridatix.android.telesport.UI.Fragments.Home;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.UI.Fragments.Home.View.ContentListFragment;
import ir.bridatix.android.telesport.UI.Fragments.SignedInTest;
import ir.bridatix.android.telesport.UI.Fragments.View.MainActivity;
import ir.bridatix.android.telesport.session.AppConfig;
import ir.bridatix.android.telesport.stub.server.StandInApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeTest extends SignedInTest {

    /** The sections of the stand-in catalogue, in order, with their number of videos. */
    private static final String[] SECTIONS = {"Newest videos", "Most viewed", "For members"};
    /**
     * Video count of the section at the same index, e.g. "Most viewed" holds 4.
     */
    private static final int[] SIZES = {5, 4, 3};

    /**
     * Waits until every section has been added, then returns their container, whose children are
     * in SECTIONS order.
     */
    private ViewGroup sections() throws Exception {
        waitFor(() -> ((ViewGroup) main.findViewById(R.id.sectionContainer)).getChildCount() == SECTIONS.length);
        return main.findViewById(R.id.sectionContainer);
    }

    @Test
    public void homeShowsOneRowASectionWhoseHeaderOpensTheWholeList() throws Exception {
        signedIn();
        drawn(main.findViewById(R.id.container), R.id.bannerRv, 3);

        assertEquals("http://www.webapp.example", AppConfig.shareUrl); // the catalogue's "http://webapp.example"
        ViewGroup sections = sections();
        int s = spacing();
        for (int i = 0; i < SECTIONS.length; i++) {
            View section = sections.getChildAt(i);
            assertEquals(SECTIONS[i], ((TextView) section.findViewById(R.id.titleTv)).getText().toString());
            RecyclerView row = drawn(section, R.id.homeRv, SIZES[i]);
            // Horizontal rows put the 8 dp gap only to the right of each item, so the first item's
            // offsets are (0, 0, s, 0).
            assertEquals(new Rect(0, 0, s, 0), offsets(row, 0));
        }
        RecyclerView firstRow = sections.getChildAt(0).findViewById(R.id.homeRv);
        tap(firstRow.getLayoutManager().findViewByPosition(0));
        // The first item of the first section is video 1001, opened with an empty service id.
        assertOpensVideo(main, "1001", "");

        tap(sections.getChildAt(1).findViewById(R.id.fullRly));
        assertTrue(shown() instanceof ContentListFragment);
        assertEquals("Most viewed", text(R.id.mainTitleTv));
        RecyclerView list = drawn(main.findViewById(R.id.container), R.id.recyclerView, 4);
        // All four rows fit on screen together, so the child count equals the item count.
        assertEquals(4, list.getChildCount());
        assertSpacedRows(list);
        tap(list.getLayoutManager().findViewByPosition(1));
        assertOpensVideo(main, "1003", "");

        StandInApiServer.stop(); // no new home reply replaces the sections
        back();
        // sections() is waited on again after back, and the second row must come back with all
        // SIZES[1] items although no new reply can arrive.
        assertEquals(SIZES[1], drawn(sections().getChildAt(1), R.id.homeRv, SIZES[1]).getAdapter().getItemCount());
    }

    @Test
    public void theBannerWaitsWhenTheHomeRequestFails() throws Exception {
        signIn(PHONE);
        StandInApiServer.stop();
        main = start(MainActivity.class, new Intent(app(), MainActivity.class));
        // The failed home request shows serverError as a toast, and waitUntil advances the clock
        // until it appears.
        waitUntil(() -> main.getString(R.string.serverError).equals(ShadowToast.getTextOfLatestToast()));
        // Ten more seconds, two of the five-second steps the scroll test samples, and the banner
        // still has no adapter.
        advance(10000);
        assertEquals(null, ((RecyclerView) main.findViewById(R.id.bannerRv)).getAdapter());
    }

    @Test
    public void aHomeReplyThatComesWhileTheAppIsInTheBackgroundIsKept() throws Exception {
        signIn(PHONE);
        // The activity is created and started but never resumed, then stopped after saving its
        // state, so the home reply lands while it is in the background.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(app(), MainActivity.class)).create().start(); // home is asked for
        controller.saveInstanceState(new Bundle()).stop();
        main = controller.get();
        Fragment home = shown();
        // A child fragment tagged "3" (SECTIONS.length) shows the reply was handled even though
        // the state was already saved.
        waitFor(() -> home.getChildFragmentManager().findFragmentByTag(String.valueOf(SECTIONS.length)) != null);
    }

    @Test
    public void theBannerScrollsToItsLastThenBackToItsFirst() throws Exception {
        signedIn();
        RecyclerView banner = drawn(main.findViewById(R.id.container), R.id.bannerRv, 3);
        StringBuilder shown = new StringBuilder();
        // Samples start at 2.5 s and come 5 s apart. Each records the adapter position of the
        // child whose left edge is at 0, the page fully in view.
        advance(2500);
        for (int step = 0; step < 6; step++) {
            for (int i = 0; i < banner.getChildCount(); i++) {
                if (banner.getChildAt(i).getLeft() == 0) shown.append(banner.getChildAdapterPosition(banner.getChildAt(i)));
            }
            advance(5000);
        }
        // Six samples give 0, 1, 2, then 1, 0 and 1 again: the banner turns around at each end
        // instead of jumping.
        assertEquals("012101", shown.toString());
    }

    @Test
    public void theCoinMarksOnlyPaidVideosNotYetBought() throws Exception {
        // "Most viewed": 2002 free, 1003 paid and not bought, 2003 free, 1002 paid and bought
        int[] coin = {View.GONE, View.VISIBLE, View.GONE, View.GONE};
        signedIn();
        View section = sections().getChildAt(1);
        RecyclerView row = drawn(section, R.id.homeRv, 4);
        for (int position = 0; position < 4; position++) {
            // row() scrolls each position into view before its coin is read.
            assertEquals(coin[position], row(row, position).findViewById(R.id.coinImgv).getVisibility());
        }

        // The whole-list screen must mark the same videos the same way.
        tap(section.findViewById(R.id.fullRly));
        RecyclerView list = drawn(main.findViewById(R.id.container), R.id.recyclerView, 4);
        for (int position = 0; position < 4; position++) {
            assertEquals(coin[position], list.getLayoutManager().findViewByPosition(position).findViewById(R.id.coinImgv).getVisibility());
        }
    }
}
