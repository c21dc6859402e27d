package ir.bridatix.android.telesport.UI.Fragments.inbox;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.UI.Fragments.SignedInTest;
import ir.bridatix.android.telesport.stub.server.StandInApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InboxTest extends SignedInTest {

    /**
     * Reads the text of the view with this id inside one list row; the cast throws if that view is
     * not a TextView.
     */
    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void messagesOpenTheirLinkAndTheCreditMessageAsksForCredit() throws Exception {
        signedIn();
        openProfileRow(1);
        assertEquals(main.getString(R.string.inbox), text(R.id.mainTitleTv));
        // Rows are read only after the list is shown and has a first row, since reading earlier
        // would find no row.
        waitUntil(() -> main.findViewById(R.id.inboxRv).isShown() && row(R.id.inboxRv, 0) != null);

        View welcome = row(R.id.inboxRv, 0);
        assertEquals("Welcome", text(welcome, R.id.titleTv));
        assertEquals("Welcome to the app. Read the help pages to get started.", text(welcome, R.id.urlTv));
        welcome.findViewById(R.id.descTv).performClick();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("http://www.webapp.example/mobile/help"), browser.getData());
        // a message without a link shows none
        assertEquals(View.GONE, row(R.id.inboxRv, 2).findViewById(R.id.descTv).getVisibility());

        row(R.id.inboxRv, 2).performClick();
        waitUntil(() -> "Your credit request has been registered.".equals(ShadowToast.getTextOfLatestToast()));
        row(R.id.inboxRv, 2).performClick();
        waitUntil(() -> "Your credit request is already being processed.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shadowOf(main).getNextStartedActivity() == null);
    }

    @Test
    public void anEmptyInboxShowsTheEmptyText() throws Exception {
        signedIn();
        // Emptied before the screen opens, so its first load already gets no messages.
        StandInApiServer.clearInbox(PHONE);
        openProfileRow(1);
        waitShown(R.id.noValueTv);
        assertEquals(View.GONE, main.findViewById(R.id.inboxRv).getVisibility());
    }
}
