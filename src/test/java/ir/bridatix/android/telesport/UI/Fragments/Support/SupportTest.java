/*
 * Checks the support form opened from profile row 2. A filled form is posted once to
 * StandInApiServer along with the device model, SDK level and app version. A failed post shows the
 * server error toast, and an incomplete form shows an error under every field and posts nothing.
 * Fields are found by their hint text and filled one character at a time, as typing would.
 */
package ir.bridatix.android.telesport.UI.Fragments.Support;

import android.os.Build;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import ir.bridatix.android.telesport.Components.CustomEditText;
import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.UI.Fragments.SignedInTest;
import ir.bridatix.android.telesport.stub.server.StandInApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SupportTest extends SignedInTest {

    /** The form's field with this hint, as the user finds it. */
    private CustomEditText field(int hint) {
        // Searches the four field ids for the one whose inner EditText shows this hint, so a test
        // names the field the user sees; an unmatched hint fails the test.
        for (int id : new int[]{R.id.emailEdt, R.id.mobileEdt, R.id.fullNameEdt, R.id.descEdt}) {
            CustomEditText field = main.findViewById(id);
            if (main.getString(hint).contentEquals(field.getEditText().getHint())) return field;
        }
        throw new AssertionError("no field " + main.getString(hint));
    }

    /** Types into the form's field with this hint, one key at a time. */
    private void type(int hint, String text) {
        // Each append counts as one change to the text, so any text watchers run once per
        // character; field() is looked up again for each one.
        for (char c : text.toCharArray()) field(hint).getEditText().append(String.valueOf(c));
    }

    private void fillForm() {
        type(R.string.fullNameHint, "Sara Ahmadi");
        type(R.string.emailHint, "sara@mail.example");
        type(R.string.mobileOptionalHint, "9123456789");
        type(R.string.descHint, "Please add more football videos.");
    }

    @Test
    public void aFilledFormIsSentWithTheDeviceDetails() throws Exception {
        signedIn();
        openProfileRow(2);
        assertEquals(main.getString(R.string.support), text(R.id.mainTitleTv));
        fillForm();
        tap(R.id.confirmImgBtn);

        waitUntil(() -> main.getString(R.string.successReport).equals(ShadowToast.getTextOfLatestToast()));
        // Lists the request bodies the server received; exactly one means the tap sent once.
        List<JsonObject> sent = StandInApiServer.suggestions();
        assertEquals(1, sent.size());
        JsonObject request = sent.get(0);
        assertEquals("Sara Ahmadi", request.get("name").getAsString());
        assertEquals("sara@mail.example", request.get("email").getAsString());
        // The mobile number typed without its leading 0 arrives with it.
        assertEquals("09123456789", request.get("phoneNumber").getAsString());
        assertEquals("Please add more football videos.", request.get("recommend").getAsString());
        assertEquals(Build.MODEL, request.get("model").getAsString());
        // SDK_INT is sent as a string under the key "sDKVersion".
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), request.get("sDKVersion").getAsString());
        assertEquals(main.getPackageManager().getPackageInfo(main.getPackageName(), 0).versionName,
                request.get("versionName").getAsString());
    }

    @Test
    public void aFailedSendShowsTheServerError() throws Exception {
        signedIn();
        openProfileRow(2);
        fillForm();
        // The server is stopped only after filling the form, so only the send itself fails.
        StandInApiServer.stop();
        tap(R.id.confirmImgBtn);
        waitUntil(() -> main.getString(R.string.serverError).equals(ShadowToast.getTextOfLatestToast()));
    }

    private String error(int hint) {
        return ((TextView) field(hint).findViewById(R.id.errorTextView)).getText().toString();
    }

    @Test
    public void anIncompleteFormShowsEveryErrorAndSendsNothing() throws Exception {
        signedIn();
        openProfileRow(2);
        // Partial email and mobile values, with name and description left empty, make all four
        // checks fail at once.
        type(R.string.emailHint, "sara@mail");
        type(R.string.mobileOptionalHint, "912");
        tap(R.id.confirmImgBtn);

        assertEquals(main.getString(R.string.enterFullNameError), error(R.string.fullNameHint));
        assertEquals(main.getString(R.string.invalidEmailError), error(R.string.emailHint));
        assertEquals(main.getString(R.string.invalidMobileError), error(R.string.mobileOptionalHint));
        assertEquals(main.getString(R.string.enterDescError), error(R.string.descHint));
        // Half a second gives any request or toast time to appear before checking that none did.
        advance(500);
        assertTrue(StandInApiServer.suggestions().isEmpty());
        // No toast at all, neither success nor server error.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }
}
