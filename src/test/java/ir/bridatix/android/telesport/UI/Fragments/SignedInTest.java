/*
 * Base for the main-screen tests. signedIn signs in with PHONE and stores the started MainActivity
 * in main, which every helper here reads, so it must run before any of them. tap and back act and
 * then advance the clock a little so posted work runs before the caller asserts. row, waitUntil,
 * waitShown and drawn poll until views exist. spacing gives the expected 8 dp gap in pixels from
 * the display density, and offsets and assertSpacedRows compare it with what the layout manager
 * reports for each row's decorations.
 */
package ir.bridatix.android.telesport.UI.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import ir.bridatix.android.telesport.PhoneTest;
import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.UI.Activities.Video.View.VideoActivity;
import ir.bridatix.android.telesport.UI.Fragments.View.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen as a signed-in user sees it: signed in through the stand-in server, MainActivity
 * started with the intent the app sends after login, and what the tests of its tabs share: taps,
 * rows, the item spacing the lists draw.
 */
public abstract class SignedInTest extends PhoneTest {
    /**
     * Used by signIn, and SignOutTest expects it to stay stored after sign-out.
     */
    protected static final String PHONE = "09121234567";
    /**
     * Set by signedIn or by a test that starts the activity itself; null until then.
     */
    protected MainActivity main;

    /** Signs in and starts the main screen with the intent Splash sends when a token is stored. */
    protected void signedIn() throws Exception {
        signIn(PHONE);
        // NEW_TASK with CLEAR_TASK makes the main screen the root of a fresh task.
        main = start(MainActivity.class, new Intent(app(), MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /** Taps the view with this id on the main screen and lets the screen settle. */
    protected void tap(int id) {
        tap(main.findViewById(id));
    }

    protected void tap(View view) {
        view.performClick();
        // 100 ms lets work posted by the click, such as a fragment change or an adapter swap, run
        // before the caller asserts.
        advance(100);
    }

    /** Presses the back key on the main screen, as the system delivers it. */
    protected void back() {
        main.onBackPressed();
        // Only 20 ms is advanced; callers that need more wait on their own, as HomeTest does with
        // sections().
        advance(20);
    }

    protected String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** The row at this position of a list, scrolled into view as a finger would. */
    protected View row(int listId, int position) throws Exception {
        return row((RecyclerView) main.findViewById(listId), position);
    }

    /**
     * scrollToPosition only asks for a layout, and the holder exists only after a later frame,
     * hence the poll before reading its itemView.
     */
    protected View row(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The fragment shown in the main screen's container. */
    protected Fragment shown() {
        // Null when no fragment fills the container.
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Id of the marked bottom-navigation item, e.g. R.id.home or R.id.profile.
     */
    protected int selected() {
        return ((BottomNavigationView) main.findViewById(R.id.navigation)).getSelectedItemId();
    }

    /** Opens the profile tab and taps its menu row at this position. */
    protected void openProfileRow(int position) throws Exception {
        tap(R.id.profile);
        // Rows used by the tests: 2 support, 3 policy, 4 about, 5 help, 6 share, and the last one
        // exit.
        tap(row((RecyclerView) shown().getView(), position));
    }

    /** Waits (letting the screen's clock run) until the condition holds. */
    protected void waitUntil(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // Each poll first advances 20 ms, so a condition that waits on posted work or a toast can
        // come true.
        waitFor(() -> {
            advance(20);
            return condition.call();
        });
    }

    /** Waits until the view with this id is on the main screen and shown. */
    protected void waitShown(int id) throws Exception {
        waitUntil(() -> {
            View view = main.findViewById(id);
            return view != null && view.isShown();
        });
    }

    /** Checks that the activity last started from this one is the video page, with these extras. */
    protected void assertOpensVideo(Activity from, String idVideo, String idService) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(idVideo, intent.getStringExtra("idVideo"));
        assertEquals(idService, intent.getStringExtra("idService"));
    }

    /** 8 dp, the gap every list of these screens puts around its items. */
    protected int spacing() {
        // Rounded to pixels: at density 1.5, 8 × 1.5 = 12 px; at 2.75, 22 px.
        return Math.round(8 * app().getResources().getDisplayMetrics().density);
    }

    /** Waits for the list's rows to arrive, lets a frame lay them out, and checks they are drawn. */
    protected RecyclerView drawn(View screen, int listId, int items) throws Exception {
        waitFor(() -> {
            RecyclerView list = screen.findViewById(listId);
            // The count must equal items exactly, so a list still holding an earlier result with
            // another count does not pass.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == items;
        });
        // Rows are attached and measured only after a frame, so 100 ms is advanced before the size
        // checks.
        advance(100);
        RecyclerView list = screen.findViewById(listId);
        assertTrue("no row drawn", list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            assertTrue(list.getChildAt(i).getWidth() > 0 && list.getChildAt(i).getHeight() > 0);
        }
        return list;
    }

    /** The space the list's item decorations gave the row at this adapter position, as laid out. */
    protected Rect offsets(RecyclerView list, int position) {
        // Null if the position is not laid out, so callers pass only positions that are on screen.
        View row = list.getLayoutManager().findViewByPosition(position);
        RecyclerView.LayoutManager manager = list.getLayoutManager();
        return new Rect(manager.getLeftDecorationWidth(row), manager.getTopDecorationHeight(row),
                manager.getRightDecorationWidth(row), manager.getBottomDecorationHeight(row));
    }

    /** Checks the vertical list spacing: 8 dp above, left and right of every row, below the last. */
    protected void assertSpacedRows(RecyclerView list) {
        int s = spacing();
        int last = list.getAdapter().getItemCount() - 1;
        for (int i = 0; i < list.getChildCount(); i++) {
            int position = list.getChildAdapterPosition(list.getChildAt(i));
            // Only attached rows are checked. With s = 12 and four rows, positions 0 to 2 expect
            // (12, 12, 12, 0) and position 3 expects (12, 12, 12, 12).
            assertEquals(new Rect(s, s, s, position == last ? s : 0), offsets(list, position));
        }
    }
}
