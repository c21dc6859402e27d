/*
 * Checks the search tab against StandInApiServer's results. A keyword is sent either with the
 * search button or with the keyboard's search key. The tests then wait for the service and video
 * counts to show the expected strings before looking at the two lists and their tabs. Videos of
 * the "Article" service are left out of the video list, and keywords shorter than three characters
 * are refused with a toast.
 */
package ir.bridatix.android.telesport.UI.Fragments.Search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.UI.Fragments.SignedInTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SearchTest extends SignedInTest {

    /** Types the keyword in the search bar and presses the keyboard's search key. */
    private void search(String keyword) {
        EditText edit = main.findViewById(R.id.searchTextEdt);
        edit.setText(keyword);
        // onEditorAction delivers IME_ACTION_SEARCH as the keyboard would, the path other than
        // tapping searchImgBtn.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Both counts are compared as displayed text, e.g. "3" and "2", and waitUntil advances the
     * clock while polling.
     */
    private void waitForCounts(String services, String videos) throws Exception {
        waitUntil(() -> text(R.id.serviceCountTv).equals(services) && text(R.id.videoCountTv).equals(videos));
    }

    @Test
    public void aSearchListsServicesAndVideosThatOpenTheVideo() throws Exception {
        signedIn();
        tap(R.id.search);
        ((EditText) main.findViewById(R.id.searchTextEdt)).setText("football");
        // This test uses the button rather than search(), which covers the other way in.
        tap(R.id.searchImgBtn);

        // three services; of the three videos the "Article" one is left out
        waitForCounts("3", "2");
        assertTrue(main.findViewById(R.id.tabLy).isShown());
        assertTrue(main.findViewById(R.id.searchServiceRv).isShown());
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.searchServiceRv)).getAdapter().getItemCount());
        // A service row opens the video page with idService "101" and an empty video id.
        row(R.id.searchServiceRv, 0).performClick();
        assertOpensVideo(main, "", "101");

        tap(R.id.videoLy);
        assertTrue(main.findViewById(R.id.searchVideoRv).isShown());
        // Switching to the video tab hides the service list's layout.
        assertEquals(View.GONE, main.findViewById(R.id.serviceRly).getVisibility());
        View second = row(R.id.searchVideoRv, 1);
        // The second video is checked by its subtitle before it is opened as video 2003.
        assertEquals("Football bloopers vol 1", ((TextView) second.findViewById(R.id.subTitleTv)).getText().toString());
        second.performClick();
        assertOpensVideo(main, "2003", "");
    }

    @Test
    public void aKeywordNeedsThreeCharacters() throws Exception {
        signedIn();
        tap(R.id.search);
        search("ab");
        assertEquals(main.getString(R.string.searchError), ShadowToast.getTextOfLatestToast());
        assertTrue(main.findViewById(R.id.searchImgBtn).isShown());
        // Half a second after the refusal, the result tabs have still not appeared.
        advance(500);
        assertEquals(View.GONE, main.findViewById(R.id.tabLy).getVisibility());

        // Three characters are enough: "fit" finds one service and no video.
        search("fit");
        waitForCounts("1", "0");
        assertTrue(main.findViewById(R.id.tabLy).isShown());
    }

    @Test
    public void nothingFoundShowsBothEmptyViews() throws Exception {
        signedIn();
        tap(R.id.search);
        search("zzz");
        waitForCounts("0", "0");
        assertTrue(main.findViewById(R.id.noValueServiceTv).isShown());
        tap(R.id.videoLy);
        assertTrue(main.findViewById(R.id.noValueVideoTv).isShown());

        // a new search hides the empty views until its results arrive
        search("bloopers");
        // Checked right after the search key, before any clock advance.
        assertEquals(View.GONE, main.findViewById(R.id.noValueServiceTv).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.noValueVideoTv).getVisibility());
        waitForCounts("1", "1");
        assertEquals(View.GONE, main.findViewById(R.id.noValueServiceTv).getVisibility());
    }

    @Test
    public void videosOfTheArticleServiceAreLeftOut() throws Exception {
        signedIn();
        tap(R.id.search);
        // the only video found is an "Article" one; the "Article" service itself stays
        search("nutrition");
        waitForCounts("1", "0");
        // The adapters agree with the counts: no videos and one service.
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.searchVideoRv)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.searchServiceRv)).getAdapter().getItemCount());
    }
}
