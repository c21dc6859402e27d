package ir.bridatix.android.telesport.UI.Fragments.View;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Method;

import ir.bridatix.android.telesport.PhoneTest;
import ir.bridatix.android.telesport.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The main screen as a signed-in user sees it, with what the tests of its tabs share: the item
 * spacing the lists draw, a finger's pull on a refreshable list.
 */
public abstract class MainScreenTest extends PhoneTest {
    protected static final String PHONE = "09121234567";

    /** Signs in and starts the main screen with the intent Splash sends when a token is stored. */
    protected MainActivity openMain() throws Exception {
        signIn(PHONE);
        return start(MainActivity.class, new Intent(app(), MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /** Taps the view and lets the main thread run what the tap set going (a frame's worth). */
    protected void tap(View view) {
        view.performClick();
        advance(20);
    }

    /** Presses the back key on the activity, as the system delivers it. */
    protected void back(Activity activity) {
        activity.onBackPressed();
        advance(20);
    }

    protected Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    protected int selected(MainActivity main) {
        return ((BottomNavigationView) main.findViewById(R.id.navigation)).getSelectedItemId();
    }

    /** 8 dp, the gap every list of these screens puts around its items. */
    protected int spacing() {
        return Math.round(8 * app().getResources().getDisplayMetrics().density);
    }

    /** Waits for the list's rows to arrive, lets a frame lay them out, and checks they are drawn. */
    protected RecyclerView drawn(View screen, int listId, int items) throws Exception {
        waitFor(() -> {
            RecyclerView list = screen.findViewById(listId);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == items;
        });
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
            assertEquals(new Rect(s, s, s, position == last ? s : 0), offsets(list, position));
        }
    }

    /** Drags a finger down the list from its top, far enough for the spinner to start a refresh. */
    protected void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        long time = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 20; y <= 400; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 420, MotionEvent.ACTION_UP, x, 400, 0));
        assertTrue("the pull started no refresh", layout.isRefreshing());
        // The spinner tells its listener when its settle animation ends on a drawn frame; Robolectric
        // draws no frames, so end it as that frame would.
        View spinner = null;
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i).getClass().getSimpleName().equals("CircleImageView")) spinner = layout.getChildAt(i);
        }
        Method end = spinner.getClass().getMethod("onAnimationEnd");
        end.setAccessible(true);
        end.invoke(spinner);
    }
}
