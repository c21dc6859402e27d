/*
 * Builds MessageDialog through its DialogBuilder on a freshly started activity and checks its
 * buttons, back-press behavior and text direction. Both listeners append to the shared clicks list
 * with the dialog id they receive, so the list's final content shows which listener ran, for which
 * dialog and in what order. The tests read isShowing without calling show(), so they expect
 * build() to return a dialog that is already showing.
 */
package ir.peldetra;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import ir.bridatix.android.telesport.PhoneTest;
import ir.bridatix.android.telesport.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MessageDialogTest extends PhoneTest {
    private final List<String> clicks = new ArrayList<>();

    /**
     * Each call starts a new activity, so every dialog gets its own host.
     */
    private Activity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private MessageDialog.DialogBuilder builder(int id) {
        return new MessageDialog.DialogBuilder(host(), id)
                .setPositiveListener(dialogId -> clicks.add("positive " + dialogId))
                .setNegativeListener(dialogId -> clicks.add("negative " + dialogId));
    }

    @Test
    public void eachButtonCallsItsListenerWithTheDialogIdAndCloses() {
        MessageDialog dialog = builder(7).setTitle("Update").setPositiveText("Yes").setNegativeText("No").build();
        TextView positive = dialog.findViewById(R.id.positiveBtn);
        assertEquals("Yes", positive.getText().toString());
        assertEquals("No", ((TextView) dialog.findViewById(R.id.negativeBtn)).getText().toString());
        positive.performClick();
        assertFalse(dialog.isShowing());

        MessageDialog other = builder(8).setTitle("Update").setPositiveText("Yes").setNegativeText("No").build();
        other.findViewById(R.id.negativeBtn).performClick();
        assertFalse(other.isShowing());
        // The two dialogs pass their own ids, 7 and 8, so the list holds one entry per dialog in
        // click order.
        assertEquals("[positive 7, negative 8]", clicks.toString());
    }

    @Test
    public void aButtonWithoutTextIsHiddenAndAnUncancelableDialogStays() {
        MessageDialog dialog = builder(1).setTitle("Title").setPositiveText("OK").setCancelable(false).build();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.positiveBtn).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.negativeBtn).getVisibility());
        // With cancel turned off, back must leave the dialog showing; the dialog built below keeps
        // the default and is closed by back.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        MessageDialog none = builder(2).setTitle("Title").build();
        assertEquals(View.GONE, none.findViewById(R.id.positiveBtn).getVisibility());
        none.onBackPressed();
        assertFalse(none.isShowing());
        // Neither back press reached a listener.
        assertTrue(clicks.isEmpty());
    }

    @Test
    public void anArabicScriptTitleMirrorsTheCard() {
        // A title that mixes Latin text with Arabic-script characters must still turn the root
        // right-to-left, and it must be shown unchanged.
        MessageDialog persian = builder(1).setTitle("Score: ۳ گل").build();
        assertEquals(View.LAYOUT_DIRECTION_RTL, persian.findViewById(R.id.rootView).getLayoutDirection());
        assertEquals("Score: ۳ گل", ((TextView) persian.findViewById(R.id.titleTv)).getText().toString());

        MessageDialog latin = builder(2).setTitle("Score: 3 goals").build();
        assertEquals(View.LAYOUT_DIRECTION_LTR, latin.findViewById(R.id.rootView).getLayoutDirection());
    }
}
