package ir.bridatix.android.telesport.UI.Fragments;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;

import ir.bridatix.android.telesport.PhoneTest;
import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.UI.Fragments.View.MainActivity;
import ir.bridatix.android.telesport.stub.server.StandInApiServer;

/**
 * The main screen as a signed-in user sees it: signed in through the stand-in server, MainActivity
 * started with the intent the app sends after login, and taps on its views.
 */
public abstract class SignedInTest extends PhoneTest {
    protected static final String PHONE = "09123456789";
    protected MainActivity main;

    protected MainActivity signedIn() throws Exception {
        signIn(PHONE);
        main = start(MainActivity.class, new Intent(app(), MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
        return main;
    }

    /** Taps the view with this id on the main screen and lets the screen settle. */
    protected void tap(int id) {
        main.findViewById(id).performClick();
        advance(100);
    }

    protected String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** The row at this position of a list, scrolled into view as a finger would. */
    protected View row(int listId, int position) throws Exception {
        return row((RecyclerView) main.findViewById(listId), position);
    }

    protected View row(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        waitFor(() -> {
            advance(20);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The view of the fragment shown in the main screen's container. */
    @SuppressWarnings("unchecked")
    protected <T extends View> T shown() {
        return (T) main.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    /** Opens the profile tab and taps its menu row at this position. */
    protected void openProfileRow(int position) throws Exception {
        tap(R.id.profile);
        row((RecyclerView) shown(), position).performClick();
        advance(100);
    }

    /** Waits (letting the screen's clock run) until the condition holds. */
    protected void waitUntil(java.util.concurrent.Callable<Boolean> condition) throws Exception {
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

    /** A field of the running stand-in server (owner null) or of an object of its state. */
    @SuppressWarnings("unchecked")
    protected static <T> T standIn(Object owner, String name) throws Exception {
        Class<?> type = owner == null ? StandInApiServer.class : owner.getClass();
        if (owner == null) {
            Field running = type.getDeclaredField("running");
            running.setAccessible(true);
            owner = running.get(null);
        }
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }
}
