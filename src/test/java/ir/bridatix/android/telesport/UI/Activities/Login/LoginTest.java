/*
 * Robolectric tests for the login screen, run against StandInApiServer: number validation, the
 * code request, checking the code, the resend countdown, the retry dialog after SMS permissions
 * are refused, and filling the code from incoming SMS. Most tests grant the SMS permissions and
 * open the code dialog through requestCode. SMS arrive as SMS_RECEIVED broadcasts whose PDUs are
 * built byte by byte in smsPdu. Analytics are checked through static loggedEvents lists on Answers
 * and FirebaseAnalytics, which are cleared before the tests that read them.
 */
package ir.bridatix.android.telesport.UI.Activities.Login;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import ir.bridatix.android.telesport.PhoneTest;
import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.Components.CustomEditText;
import ir.bridatix.android.telesport.UI.Activities.Login.View.LoginView;
import ir.bridatix.android.telesport.UI.Fragments.View.MainActivity;
import ir.bridatix.android.telesport.session.Preferences;
import ir.bridatix.android.telesport.stub.server.StandInApiServer;
import ir.peldetra.MessageDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends PhoneTest {
    /**
     * An 11-digit number with a leading 0; requestCode types only the last ten digits.
     */
    private static final String PHONE = "09121234567";

    /** LoginView as Splash starts it. */
    private LoginView startLogin() {
        // Granting both permissions up front means the activity has nothing to request, so no
        // permission dialog comes before the code dialog.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS);
        return start(LoginView.class, new Intent(app(), LoginView.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /** Types the text key by key at the end of the field. */
    private static void type(CustomEditText field, String text) {
        EditText edit = field.getEditText();
        // Appending one character at a time lets any text watchers run once per key, as real
        // typing would.
        for (char c : text.toCharArray()) edit.append(String.valueOf(c));
    }

    private static String error(CustomEditText field) {
        // Reads the error line inside the CustomEditText, the text the validator shows.
        return ((TextView) field.findViewById(R.id.errorTextView)).getText().toString();
    }

    /** Asks for a code with the number typed without its leading 0; returns the code dialog. */
    private Dialog requestCode(LoginView login) throws Exception {
        type(login.findViewById(R.id.mobileEdt), PHONE.substring(1));
        login.findViewById(R.id.loginBtn).performClick();
        // Waits until the latest dialog is the one with a code field, not just any dialog, because
        // the server replies on another thread.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.codeEdt) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static boolean logged(String event, String mobile) {
        boolean answers = false, firebase = false;
        for (CustomEvent e : Answers.loggedEvents)
            answers |= e.getEventName().equals(event) && mobile.equals(e.getCustomAttributes().get("mobile"));
        for (java.util.Map.Entry<String, android.os.Bundle> e : FirebaseAnalytics.loggedEvents)
            firebase |= e.getKey().equals(event) && mobile.equals(e.getValue().getString("mobile"));
        return answers && firebase;
    }

    @Test
    public void aMobileNumberGetsItsLeadingZeroAndOpensTheCodeDialog() throws Exception {
        Answers.loggedEvents.clear();
        FirebaseAnalytics.loggedEvents.clear();
        LoginView login = startLogin();

        Dialog otp = requestCode(login);

        // The field has the leading 0 back after the click: "9121234567" typed, PHONE read back.
        assertEquals(PHONE, ((CustomEditText) login.findViewById(R.id.mobileEdt)).getInput());
        assertTrue(otp.isShowing());
        assertEquals(PHONE, Preferences.getInstance().getPhone());
        assertTrue(StandInApiServer.otpCode(PHONE) != null);
        assertTrue(logged("Registered_OTP_Agent_Sample_V_29_970215", PHONE));
    }

    @Test
    public void theKeyboardsGoActionSendsTheNumber() throws Exception {
        LoginView login = startLogin();
        CustomEditText mobile = login.findViewById(R.id.mobileEdt);
        type(mobile, PHONE);

        // The IME action is fired directly on the inner EditText, with no login button click.
        mobile.getEditText().onEditorAction(EditorInfo.IME_ACTION_GO);

        waitFor(() -> StandInApiServer.otpCode(PHONE) != null);
    }

    @Test
    public void theValidatorRefusesAnEmptyAShortAndABadlyPrefixedNumber() throws Exception {
        LoginView login = startLogin();
        CustomEditText mobile = login.findViewById(R.id.mobileEdt);
        View button = login.findViewById(R.id.loginBtn);

        button.performClick();
        // An empty field gets its own message.
        assertEquals(app().getString(R.string.enterMobileError), error(mobile));

        // Six digits with no prefix: too short, which gives a different message from the bad
        // prefix case below.
        type(mobile, "912123");
        button.performClick();
        assertEquals(app().getString(R.string.invalidMobileNumber), error(mobile));

        // Eleven digits starting 08, so only the prefix is wrong.
        mobile.setInput("08121234567");
        button.performClick();
        assertEquals(app().getString(R.string.invalidMobileError), error(mobile));

        // The real sleep gives any stray network call time to finish, and advance runs whatever it
        // would have posted, before the checks that nothing was stored or shown.
        Thread.sleep(300);
        advance(1000);
        assertEquals("", Preferences.getInstance().getPhone());
        // Null means no dialog was shown at any point in this test.
        assertTrue(ShadowDialog.getLatestDialog() == null);
    }

    @Test
    public void deniedSmsPermissionsShowTheRetryDialogWhichAsksAgain() throws Exception {
        // Here no permissions are granted, so the activity asks for them as it starts.
        LoginView login = start(LoginView.class, new Intent(app(), LoginView.class));
        ShadowActivity.PermissionsRequest request = shadowOf(login).getLastRequestedPermission();
        assertEquals(2, request.requestedPermissions.length);

        // Only the second permission is refused; one refusal is enough to bring up the retry
        // dialog.
        login.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MessageDialog);
        assertEquals(app().getString(R.string.permissionDeniedTitle), ((TextView) dialog.findViewById(R.id.titleTv)).getText().toString());
        dialog.findViewById(R.id.positiveBtn).performClick();

        // Compared by identity: a new request object means the positive button asked again.
        assertTrue(shadowOf(login).getLastRequestedPermission() != request);
    }

    @Test
    public void theRightCodeSignsInAndOpensTheMainScreen() throws Exception {
        Answers.loggedEvents.clear();
        FirebaseAnalytics.loggedEvents.clear();
        LoginView login = startLogin();
        Dialog otp = requestCode(login);

        type(otp.findViewById(R.id.codeEdt), StandInApiServer.otpCode(PHONE));
        otp.findViewById(R.id.confirmACBtn).performClick();

        // peek leaves the intent queued, so the next line can still take it.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertFalse(Preferences.getInstance().getToken().isEmpty());
        // The user id the server sends for this sign-in.
        assertEquals("1001", Preferences.getInstance().getUserId());
        assertFalse(otp.isShowing());
        assertTrue(logged("Verified_OTP_Agent_Sample_V_29_970215", PHONE));
    }

    @Test
    public void theCodeMustHaveFourDigitsAndAWrongOneIsRefused() throws Exception {
        LoginView login = startLogin();
        Dialog otp = requestCode(login);
        CustomEditText code = otp.findViewById(R.id.codeEdt);
        String sent = StandInApiServer.otpCode(PHONE);

        type(code, "123");
        otp.findViewById(R.id.confirmACBtn).performClick();
        // Three digits are caught before any server call, so no waitFor is needed.
        assertEquals("لطفا کد را کامل وارد نمایید", error(code));

        // Always a four-digit code that differs from the one sent: 4321 if the server sent 1234,
        // otherwise 1234.
        code.setInput(sent.equals("1234") ? "4321" : "1234");
        otp.findViewById(R.id.confirmACBtn).performClick();
        waitFor(() -> "کد وارد شده اشتباه می‌باشد".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong attempt leaves the server's code unchanged.
        assertEquals(sent, StandInApiServer.otpCode(PHONE));
        assertTrue(Preferences.getInstance().getToken().isEmpty());
    }

    @Test
    public void afterTheCountdownTryAgainSendsANewCode() throws Exception {
        LoginView login = startLogin();
        Dialog otp = requestCode(login);
        View tryAgain = otp.findViewById(R.id.tryAgainTv);
        TextView countDown = otp.findViewById(R.id.countDownTv);
        String first = StandInApiServer.otpCode(PHONE);

        assertEquals(View.INVISIBLE, tryAgain.getVisibility());
        advance(60000);
        // After 60 s the display reads "0 : 5x", so 50 to 59 seconds are left.
        assertTrue(countDown.getText().toString().matches("0 : 5\\d"));
        advance(58000);
        // At 118 s the countdown is still running; at 120 s the button is shown, so the countdown
        // ends after more than 118 s and no later than 120 s.
        assertEquals(View.INVISIBLE, tryAgain.getVisibility());
        advance(2000);
        assertEquals(View.VISIBLE, tryAgain.getVisibility());
        assertEquals(app().getString(R.string.countDown), countDown.getText().toString());

        tryAgain.performClick();
        assertEquals(View.INVISIBLE, tryAgain.getVisibility());
        // Done once the server holds a code different from the first one.
        waitFor(() -> !first.equals(StandInApiServer.otpCode(PHONE)));
        // The same dialog stays open; no second code dialog was created.
        assertTrue(ShadowDialog.getLatestDialog() == otp);
    }

    /** A GSM SMS-DELIVER PDU (no SMSC, UCS2 text) as the radio hands it to the system. */
    private static byte[] smsPdu(String sender, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00);
        pdu.write(0x04);
        // The sender's length is written as a count of digits, not bytes.
        pdu.write(sender.length());
        pdu.write(0x81);
        // Digits are written in swapped pairs, with F padding an odd count: "307565" becomes 03 57
        // 56, and "3000123" becomes "3000123F" and then 03 00 21 F3.
        String digits = sender.length() % 2 == 0 ? sender : sender + "F";
        for (int i = 0; i < digits.length(); i += 2)
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        pdu.write(0x00);
        pdu.write(0x08);
        byte[] timestamp = {0x52, 0x10, 0x21, 0x21, 0x43, 0x65, 0x00};
        pdu.write(timestamp, 0, timestamp.length);
        // Two bytes per character; the byte count, not the character count, is written as the
        // length.
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(body.length);
        pdu.write(body, 0, body.length);
        return pdu.toByteArray();
    }

    private void receiveSms(String sender, String text) {
        app().sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{smsPdu(sender, text)})
                .putExtra("format", "3gpp"));
        // Lets the main looper deliver the broadcast to its receiver before the test reads the
        // field.
        advance(10);
    }

    @Test
    public void anSmsFromEitherSenderFillsTheCode() throws Exception {
        LoginView login = startLogin();
        Dialog otp = requestCode(login);
        CustomEditText code = otp.findViewById(R.id.codeEdt);

        receiveSms("307565", "کد ورود شما:4821\nتله‌اسپورت");
        assertEquals("4821", code.getInput());

        receiveSms("98307565", "کد ورود شما:5937\nتله‌اسپورت");
        // A second matching SMS replaces the code in the field rather than adding to it.
        assertEquals("5937", code.getInput());
    }

    @Test
    public void anSmsFromAnotherSenderOrWithoutACodeIsIgnored() throws Exception {
        LoginView login = startLogin();
        Dialog otp = requestCode(login);
        CustomEditText code = otp.findViewById(R.id.codeEdt);

        receiveSms("3000123", "کد ورود شما:4821\nتله‌اسپورت");
        // Same text as the accepted one, so only the sender differs.
        assertEquals("", code.getInput());

        receiveSms("307565", "به تله‌اسپورت خوش آمدید");
        // An accepted sender with no digits in the text leaves the field empty.
        assertEquals("", code.getInput());
    }
}
