/*
 * Checks Validator against the four fields of the support form layout and checks its status rule
 * for free and paid items. The form is inflated in a started activity, so the custom fields are
 * built as they are in the app. Each validateForm call is expected to set or clear every field's
 * error text at once rather than stop at the first bad field.
 */
package ir.bridatix.android.telesport.Utils;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import ir.bridatix.android.telesport.Components.CustomEditText;
import ir.bridatix.android.telesport.PhoneTest;
import ir.bridatix.android.telesport.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ValidatorTest extends PhoneTest {

    /**
     * Reads the error line inside a CustomEditText; an empty string means that field passed.
     */
    private static String error(CustomEditText field) {
        return ((TextView) field.findViewById(R.id.errorTextView)).getText().toString();
    }

    @Test
    public void theFormChecksEveryFieldAtOnce() {
        View form = LayoutInflater.from(Robolectric.buildActivity(AppCompatActivity.class).setup().get())
                .inflate(R.layout.fragment_support, null);
        CustomEditText email = form.findViewById(R.id.emailEdt);
        CustomEditText mobile = form.findViewById(R.id.mobileEdt);
        CustomEditText desc = form.findViewById(R.id.descEdt);
        CustomEditText name = form.findViewById(R.id.fullNameEdt);

        assertFalse(Validator.validateForm(email, mobile, desc, name));
        assertEquals(app().getString(R.string.enterEmailError), error(email));
        // An empty mobile gives no error, and the last call below shows that the form still passes
        // without it.
        assertEquals("", error(mobile));
        assertEquals(app().getString(R.string.enterDescError), error(desc));
        assertEquals(app().getString(R.string.enterFullNameError), error(name));

        email.setInput("someone@example");
        // Differs from the accepted number below only in its second digit.
        mobile.setInput("08121234567");
        desc.setInput("The video does not play");
        name.setInput("Ali");
        assertFalse(Validator.validateForm(email, mobile, desc, name));
        assertEquals(app().getString(R.string.invalidEmailError), error(email));
        assertEquals(app().getString(R.string.invalidMobileError), error(mobile));

        email.setInput("someone@example.com");
        mobile.setInput("09121234567");
        assertTrue(Validator.validateForm(email, mobile, desc, name));
        mobile.setInput("");
        assertTrue(Validator.validateForm(email, mobile, desc, name));
    }

    @Test
    public void aFreeItemIsOpenWhateverItsPurchaseAndAPaidOneFollowsIt() {
        // For price "0" the flag is ignored and 1 comes back; for any other price true gives 0 and
        // false gives 2.
        assertEquals(1, Validator.resolveStatus(false, "0"));
        assertEquals(1, Validator.resolveStatus(true, "0"));
        assertEquals(0, Validator.resolveStatus(true, "500"));
        assertEquals(2, Validator.resolveStatus(false, "500"));
    }
}
