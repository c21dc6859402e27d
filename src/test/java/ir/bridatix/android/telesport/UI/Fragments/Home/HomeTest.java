package ir.bridatix.android.telesport.UI.Fragments.Home;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.UI.Fragments.Home.View.ContentListFragment;
import ir.bridatix.android.telesport.UI.Fragments.SignedInTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeTest extends SignedInTest {

    /** The sections of the stand-in catalogue, in order, with their number of videos. */
    private static final String[] SECTIONS = {"Newest videos", "Most viewed", "For members"};
    private static final int[] SIZES = {5, 4, 3};

    private ViewGroup sections() throws Exception {
        waitFor(() -> ((ViewGroup) main.findViewById(R.id.sectionContainer)).getChildCount() == SECTIONS.length);
        return main.findViewById(R.id.sectionContainer);
    }

    @Test
    public void homeShowsOneRowASectionWhoseHeaderOpensTheWholeList() throws Exception {
        signedIn();
        drawn(main.findViewById(R.id.container), R.id.bannerRv, 3);

        ViewGroup sections = sections();
        int s = spacing();
        for (int i = 0; i < SECTIONS.length; i++) {
            View section = sections.getChildAt(i);
            assertEquals(SECTIONS[i], ((TextView) section.findViewById(R.id.titleTv)).getText().toString());
            RecyclerView row = drawn(section, R.id.homeRv, SIZES[i]);
            assertEquals(new Rect(0, 0, s, 0), offsets(row, 0));
        }
        RecyclerView firstRow = sections.getChildAt(0).findViewById(R.id.homeRv);
        tap(firstRow.getLayoutManager().findViewByPosition(0));
        assertOpensVideo(main, "1001", "");

        tap(sections.getChildAt(1).findViewById(R.id.fullRly));
        assertTrue(shown() instanceof ContentListFragment);
        assertEquals("Most viewed", text(R.id.mainTitleTv));
        RecyclerView list = drawn(main.findViewById(R.id.container), R.id.recyclerView, 4);
        assertEquals(4, list.getChildCount());
        assertSpacedRows(list);
        tap(list.getLayoutManager().findViewByPosition(1));
        assertOpensVideo(main, "1003", "");
    }

    @Test
    public void theBannerScrollsToItsLastThenBackToItsFirst() throws Exception {
        signedIn();
        RecyclerView banner = drawn(main.findViewById(R.id.container), R.id.bannerRv, 3);
        StringBuilder shown = new StringBuilder();
        advance(2500);
        for (int step = 0; step < 6; step++) {
            for (int i = 0; i < banner.getChildCount(); i++) {
                if (banner.getChildAt(i).getLeft() == 0) shown.append(banner.getChildAdapterPosition(banner.getChildAt(i)));
            }
            advance(5000);
        }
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
            assertEquals(coin[position], row(row, position).findViewById(R.id.coinImgv).getVisibility());
        }

        tap(section.findViewById(R.id.fullRly));
        RecyclerView list = drawn(main.findViewById(R.id.container), R.id.recyclerView, 4);
        for (int position = 0; position < 4; position++) {
            assertEquals(coin[position], list.getLayoutManager().findViewByPosition(position).findViewById(R.id.coinImgv).getVisibility());
        }
    }
}
