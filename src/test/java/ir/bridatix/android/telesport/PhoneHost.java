package ir.bridatix.android.telesport;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import ir.bridatix.android.telesport.Api.RetrofitClient;
import ir.bridatix.android.telesport.UI.Fragments.View.MainActivity;
import ir.bridatix.android.telesport.stub.server.StandInApiServer;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README, "Start"): the app's host here, for a person or a script. It starts the stand-in API
 * server, then the app as an installed app starts (Robolectric makes the Application, then the manifest's
 * launcher activity opens), and then does the phone's part, one command a line from standard input. It
 * keeps the activities the app starts as the system would and holds none of the app's logic.
 * Not a test (surefire leaves it out by its name): main() runs it through JUnit so that Robolectric sets up
 * the phone. Its replies and the stand-in's SMS log lines go to standard output, all other output to
 * standard error.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real drawing, for shot
@Config(qualifiers = "w360dp-h640dp-xhdpi") // a common phone screen, 720 x 1280 px
public class PhoneHost {
    /**
     * The app's activities in start order, with the top one last; each controller drives one
     * activity through its lifecycle.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Compared by identity, so a request that has been handled once is not raised again, even
     * though getLastRequestedPermission keeps returning it.
     */
    private final Set<Object> seenRequests = Collections.newSetFromMap(new IdentityHashMap<>());
    /**
     * Lines about intents that left the app; the next show prints them and then clears the list.
     */
    private final List<String> news = new ArrayList<>();
    private PrintStream out;
    private Application app;
    private NetworkInfo network;
    /**
     * The permission request on screen, waiting for allow or deny; null when there is none.
     */
    private PermissionsRequest pending;
    /**
     * True while the top activity is paused under a permission dialog, so that launch and host do
     * not pause it a second time.
     */
    private boolean topPaused;
    /**
     * How many of the app's toasts show has already printed; later calls print only the newer
     * ones.
     */
    private int toastsSeen;

    public static void main(String[] args) {
        // Kept before the run, because run() replaces System.out and test failures must still
        // reach the console.
        PrintStream console = System.out;
        Result result = new JUnitCore().run(PhoneHost.class);
        for (Failure failure : result.getFailures()) console.println(failure.getTrace());
        // The exit code, 0 or 1, lets a calling script see whether the session ended cleanly.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // Writes straight to the process's standard output descriptor, so it bypasses the
        // System.out that is replaced below.
        out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
        // What others print goes to standard error, but for the SMS that the stand-in sends.
        System.setOut(new PrintStream(new OutputStream() {
            // Bytes collect here until a newline, so each line is routed whole.
            private final ByteArrayOutputStream line = new ByteArrayOutputStream();

            @Override
            public synchronized void write(int b) {
                line.write(b);
                if (b != '\n') return;
                String text = new String(line.toByteArray(), StandardCharsets.UTF_8);
                line.reset();
                if (text.startsWith("[stand-in API] SMS to")) out.print(text);
                else System.err.print(text);
            }
        }, true, "UTF-8"));
        // The app reads its server address from this property, so the property must be set before
        // the app starts.
        System.setProperty("telesport.baseUrl", StandInApiServer.start(0));
        // Robolectric's media player plays what it is told of: every stream is a 5-minute video, ready 200 ms
        // after it is opened.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300_000, 200));
        // View animations run as on a device: by the frames the screen draws (see screen()).
        ShadowView.setUseRealViewAnimations(true);
        app = RuntimeEnvironment.getApplication();
        // The system sends the SMS broadcasts, and holds the permission that the receiver asks of its sender.
        shadowOf(app).grantPermissions(Manifest.permission.BROADCAST_SMS);
        // Kept so that "net on" can bring back this same network after "net off".
        network = connectivity().getActiveNetworkInfo();
        PhoneTest.layOutSharedStorage();
        // The app opens and host() settles the stack before the first command is read.
        start();
        host();

        // With no console, input comes from a pipe or file, so each command is echoed with "> "
        // and the transcript shows what was asked.
        boolean piped = System.console() == null;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // The session ends at end of input or on a "quit" line; blank lines and lines starting
        // with # are skipped.
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (piped) out.println("> " + line);
            try {
                // The split yields at most three words, so the last argument of type or sms keeps
                // its spaces.
                command(line.split("\\s+", 3), line);
                // Running the looper's pending tasks first lets the command's effects, such as
                // started activities, reach host().
                shadowOf(Looper.getMainLooper()).idle();
                host();
            } catch (Throwable e) {
                // A failing command is reported, and the loop carries on with the next line.
                e.printStackTrace();
                out.println("error: " + e);
            }
        }
        StandInApiServer.stop();
    }

    private void command(String[] word, String line) throws Exception {
        // Everything after the command word; for example, "open  tel:123" gives "tel:123".
        String rest = word.length > 1 ? line.substring(word[0].length()).trim() : "";
        switch (word[0]) {
            case "show":
                show();
                break;
            case "tap":
                tap(rest);
                break;
            case "type":
                // The field is found by id name or by text; with no text given, the field is only
                // cleared.
                type(find(word[1]), word.length > 2 ? word[2] : "");
                break;
            case "back":
                back();
                break;
            case "menu":
                menu(word[1]);
                break;
            case "allow":
            case "deny":
                // Both words answer the pending request: "allow" grants it and "deny" denies it.
                answer(word[0].equals("allow"));
                break;
            case "start":
                // Starts the app only when the stack is empty, that is, after the app has closed.
                if (stack.isEmpty()) start();
                else out.println("the app is open");
                break;
            case "net":
                // "net on" restores the network saved at start; any other word makes the device
                // look offline.
                shadowOf(connectivity()).setActiveNetworkInfo(word[1].equals("on") ? network : null);
                break;
            case "sms":
                sms(word[1], word[2]);
                break;
            case "open":
                // Opens a link from outside the app in a new task; launch decides whether the app
                // handles it.
                launch(new Intent(Intent.ACTION_VIEW, Uri.parse(rest)).addCategory(Intent.CATEGORY_BROWSABLE)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case "notify":
                // Stands in for a tap on a notification. For example, "notify 2 hello" puts 2 as
                // the short lunchedFrom and "hello" as textBody.
                launch(new Intent(app, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("lunchedFrom", Short.parseShort(word[1]))
                        .putExtra("textBody", word.length > 2 ? word[2] : ""));
                break;
            case "wait":
                // "wait" alone runs only the settling phase of await; "wait 1.5" first moves the
                // clock on by 1.5 s.
                await(rest.isEmpty() ? 0 : Double.parseDouble(rest));
                break;
            case "touch":
                // The second word is a percentage of the view's width: "touch seek 25" presses and
                // lifts a quarter of the way across, halfway down.
                float across = Float.parseFloat(word[2]) / 100;
                finger(find(word[1]), across, 0.5f, across, 0.5f);
                break;
            case "swipe":
                float[] from = {0.5f, 0.5f}, till = {0.5f, 0.5f};
                // Left and right move along x, and up and down along y. For example, "swipe list
                // up" goes from 90 % to 10 % of the height, centred across the width.
                int axis = word[2].matches("left|right") ? 0 : 1;
                boolean forward = word[2].matches("down|right");
                from[axis] = forward ? 0.1f : 0.9f;
                till[axis] = forward ? 0.9f : 0.1f;
                finger(find(word[1]), from[0], from[1], till[0], till[1]);
                break;
            case "shot":
                shot(rest);
                break;
            default:
                out.println("unknown command: " + line);
        }
    }

    // ------------------------------------------------------------------ the system's part

    /** Creates the activities that were started, lets finished ones go, and brings up permission requests. */
    private void host() throws Exception {
        // Repeats until a pass changes nothing, because a newly launched activity may start or
        // finish others, or ask for permissions.
        for (boolean changed = true; changed; ) {
            changed = false;
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; changed = true)
                launch(next);
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> done = stack.get(i);
                // Every finishing activity leaves the stack, not only the top one.
                if (!done.get().isFinishing()) continue;
                changed = true;
                stack.remove(i);
                // After the removal, an index equal to the stack size means the removed activity
                // was on top. In that case the one below must come back before the top one stops,
                // as on a device.
                if (i == stack.size()) {
                    // Skips the pause when a permission dialog has already paused the activity.
                    if (!topPaused) done.pause();
                    topPaused = false;
                    pending = null;
                    // The activity below was stopped when this one opened, so it restarts before
                    // it resumes.
                    if (!stack.isEmpty()) top().restart().resume();
                    done.stop();
                }
                // Destroyed in every case, whether or not it was on top.
                done.destroy();
            }
            // Only the top activity's most recent request is looked at.
            PermissionsRequest request = stack.isEmpty() ? null : shadowOf(top().get()).getLastRequestedPermission();
            if (request != null && seenRequests.add(request)) {
                // The system's permission dialog comes over the activity; it is not shown for granted ones.
                if (!topPaused) top().pause();
                // The top activity stays paused until answer() resumes it or a launch replaces it.
                topPaused = true;
                pending = request;
                // Every requested permission is checked; if only one of two is already granted,
                // granted stays false and the dialog shows.
                boolean granted = true;
                for (String permission : request.requestedPermissions)
                    granted &= app.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
                // When everything is already granted, the answer goes back at once, because no
                // dialog would show.
                if (granted) answer(true);
                changed = true;
            }
        }
    }

    /** Opens the manifest's launcher activity, as tapping the app's icon does. */
    private void start() throws Exception {
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    private void launch(Intent intent) throws Exception {
        // The system's permission dialog: see pending.
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) return;
        // Implicit intents are matched against installed activities; an explicit component takes
        // precedence.
        ResolveInfo resolved = app.getPackageManager().resolveActivity(intent, 0);
        ComponentName component = intent.getComponent() != null ? intent.getComponent()
                : resolved == null ? null : new ComponentName(resolved.activityInfo.packageName, resolved.activityInfo.name);
        // Intents that resolve to nothing, or to another package, are recorded for the next show
        // instead of being started.
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            // A chooser is unwrapped, so the recorded line names the intent inside it, such as a
            // share's SEND with its text extra.
            Intent shown = Intent.ACTION_CHOOSER.equals(intent.getAction())
                    ? (Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
            StringBuilder line = new StringBuilder("to another app: " + shown.getAction());
            if (shown.getData() != null) line.append(' ').append(shown.getData());
            if (shown.getType() != null) line.append(' ').append(shown.getType());
            if (shown.getExtras() != null)
                for (String key : shown.getExtras().keySet())
                    line.append(' ').append(key).append('=').append(shown.getExtras().get(key));
            news.add(line.toString());
            return;
        }
        // The copy is taken before the new activity is added, so only activities already present
        // are cleared.
        List<ActivityController<? extends Activity>> cleared = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0
                ? new ArrayList<>(stack) : Collections.emptyList();
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : top();
        // Follows a device's order: the old top pauses, the new one is brought up to resumed, and
        // then the old one stops.
        if (below != null && !topPaused) below.pause();
        topPaused = false;
        pending = null;
        Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        // setup() takes the new activity through create, start and resume, with the intent's
        // component set to the resolved one.
        ActivityController<? extends Activity> next =
                Robolectric.buildActivity(type, new Intent(intent).setComponent(component)).setup();
        if (below != null) below.stop();
        stack.add(next);
        // With FLAG_ACTIVITY_CLEAR_TASK, the old activities go only after the new one is in place.
        for (ActivityController<? extends Activity> gone : cleared) {
            stack.remove(gone);
            gone.destroy();
        }
    }

    private void answer(boolean allow) {
        // Nothing is pending, for example when allow is typed with no dialog up.
        if (pending == null) {
            out.println("no permission request");
            return;
        }
        PermissionsRequest request = pending;
        pending = null;
        // The permission state changes first, so the result codes below read what was just
        // decided.
        if (allow) shadowOf(app).grantPermissions(request.requestedPermissions);
        else shadowOf(app).denyPermissions(request.requestedPermissions);
        // One result per requested permission, in the request's order.
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++)
            results[i] = app.checkSelfPermission(request.requestedPermissions[i]);
        // The system's dialog answers as an activity result, which the activity hands on to
        // onRequestPermissionsResult.
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // Delivered to the top activity under the request's code, the way the system's permission
        // screen returns its result.
        shadowOf(top().get()).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode,
                Activity.RESULT_OK, answer);
        // The dialog is gone, so the top activity resumes.
        topPaused = false;
        top().resume();
    }

    /** Runs the main thread for a while (first the given seconds) and lets the server's replies arrive. */
    private void await(double seconds) throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Moves the clock in steps of 100 ms; 0.25 s gives steps of 100, 100 and 50 ms. After each
        // step, host() runs and a frame is drawn so that animations advance.
        for (long left = (long) (seconds * 1000); left > 0; left -= 100) {
            looper.idleFor(Duration.ofMillis(Math.min(100, left)));
            host();
            if (!stack.isEmpty()) screen();
        }
        // Scheduled tasks can hold the wait only for the first 3 s of looper time, so a repeating
        // timer cannot keep it going forever.
        long until = SystemClock.uptimeMillis() + 3000;
        // Network calls run on OkHttp's threads, so their count reveals replies that are still to
        // come.
        Dispatcher calls = ((OkHttpClient) RetrofitClient.getRetrofit().callFactory()).dispatcher();
        // Ends after two quiet rounds in a row, or after 600 rounds, which is at most about 30 s
        // of real sleeping.
        for (int round = 0, quiet = 0; quiet < 2 && round < 600; round++) {
            // Gives the server threads real time to answer.
            Thread.sleep(50);
            boolean busy = !looper.isIdle() || calls.runningCallsCount() + calls.queuedCallsCount() > 0;
            looper.idleFor(Duration.ofMillis(100));
            host();
            if (!stack.isEmpty()) screen();
            long next = looper.getNextScheduledTaskTime().toMillis();
            // A task due within the next second counts as activity; each round advances the clock
            // 100 ms, so this stops holding after about 30 rounds.
            boolean soon = next > 0 && next < SystemClock.uptimeMillis() + 1000 && SystemClock.uptimeMillis() < until;
            quiet = busy || soon ? 0 : quiet + 1;
        }
    }

    /**
     * Delivers an SMS as the system does: an SMS_RECEIVED broadcast of GSM (3gpp) PDUs, in UCS2, to the apps that
     * hold RECEIVE_SMS.
     */
    private void sms(String sender, String body) {
        // Only digits go into the address; a leading + only chooses the number type below.
        String digits = sender.replaceAll("[^0-9]", "");
        // UCS2 fits 70 characters in one SMS, but each part of a split message loses 6 bytes to
        // the header, leaving 67 characters. So 71 characters make (71 + 66) / 67 = 2 parts, and
        // 135 make 3.
        int parts = body.length() <= 70 ? 1 : (body.length() + 66) / 67;
        Object[] pdus = new Object[parts];
        for (int part = 0; part < parts; part++) {
            ByteArrayOutputStream pdu = new ByteArrayOutputStream();
            pdu.write(0);                                      // no service centre address
            pdu.write(parts > 1 ? 0x44 : 0x04);                // SMS-DELIVER; a user data header when in parts
            // The address length counts digits, not bytes.
            pdu.write(digits.length());
            pdu.write(sender.startsWith("+") ? 0x91 : 0x81);   // international or unknown number
            semiOctets(pdu, digits);
            pdu.write(0);                                      // protocol identifier
            pdu.write(8);                                      // UCS2
            // Twelve date and time digits plus "00" for the time zone make the seven-octet
            // timestamp.
            semiOctets(pdu, new SimpleDateFormat("yyMMddHHmmss").format(new Date()) + "00");
            // Six bytes: the header's length, then the concatenation element with reference 1, the
            // part count, and this part's number counted from 1.
            byte[] header = parts > 1 ? new byte[]{5, 0, 3, 1, (byte) parts, (byte) (part + 1)} : new byte[0];
            int start = parts > 1 ? part * 67 : 0, end = parts > 1 ? Math.min(body.length(), start + 67) : body.length();
            // Each character becomes two big-endian bytes, so 67 characters give 134 bytes, or 140
            // with the header.
            byte[] text = body.substring(start, end).getBytes(StandardCharsets.UTF_16BE);
            // The user data length is counted in octets, because the coding is UCS2.
            pdu.write(header.length + text.length);
            pdu.write(header, 0, header.length);
            pdu.write(text, 0, text.length);
            pdus[part] = pdu.toByteArray();
        }
        // Only receivers holding RECEIVE_SMS get the broadcast.
        app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", pdus)
                .putExtra("format", "3gpp"), Manifest.permission.RECEIVE_SMS);
    }

    private static void semiOctets(ByteArrayOutputStream into, String digits) {
        // Packs two digits per byte, low nibble first, and pads an odd count with F; "12345" gives
        // 0x21, 0x43, 0xF5.
        for (int i = 0; i < digits.length(); i += 2)
            into.write(digits.charAt(i) - '0' | (i + 1 < digits.length() ? digits.charAt(i + 1) - '0' : 0xF) << 4);
    }

    private ConnectivityManager connectivity() {
        return (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    // ------------------------------------------------------------------ the user's part

    private void show() {
        if (stack.isEmpty()) {
            out.println("the app is closed");
        } else {
            Activity activity = top().get();
            StringBuilder fragments = new StringBuilder();
            // Only fragments that are currently visible are named.
            if (activity instanceof FragmentActivity)
                for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments())
                    if (fragment != null && fragment.isVisible()) fragments.append(' ').append(fragment.getClass().getSimpleName());
            out.println("activity: " + activity.getClass().getSimpleName() + (fragments.length() > 0 ? "  fragments:" : "")
                    + fragments);
            for (Dialog dialog : dialogs()) out.println("dialog: " + dialog.getClass().getSimpleName());
            PopupMenu popup = popup();
            // A popup's menu wins. Otherwise the activity's options menu is used, replaced by a
            // toolbar's menu when one has items.
            Menu menu = popup != null ? popup.getMenu() : shadowOf(activity).getOptionsMenu();
            for (View view : views(front()))
                if (popup == null && view instanceof Toolbar && ((Toolbar) view).getMenu().size() > 0)
                    menu = ((Toolbar) view).getMenu();
            if (menu != null && menu.size() > 0) {
                StringBuilder items = new StringBuilder(popup != null ? "popup menu:" : "menu:");
                for (int i = 0; i < menu.size(); i++)
                    items.append(' ').append(name(activity, menu.getItem(i).getItemId()))
                            .append(" \"").append(menu.getItem(i).getTitle()).append('"');
                out.println(items);
            }
            if (pending != null)
                out.println("permission request: " + String.join(", ", pending.requestedPermissions) + " (allow / deny)");
            // One line per view: the id name, the quoted text, then the disabled mark, and the
            // selected mark only for named views.
            for (View view : views(front())) {
                List<String> parts = new ArrayList<>();
                String name = name(view.getContext(), view.getId()), text = text(view);
                if (name != null) parts.add(name);
                if (text != null) parts.add('"' + text + '"');
                if (!view.isEnabled()) parts.add("(disabled)");
                if (name != null && view.isSelected()) parts.add("(selected)");
                out.println("  " + String.join(" ", parts));
            }
        }
        List<Toast> toasts = shadowOf(app).getShownToasts();
        // Toasts shown since the last show are printed, each one once.
        for (; toastsSeen < toasts.size(); toastsSeen++)
            out.println("toast: " + ReflectionHelpers.getField(shadowOf(toasts.get(toastsSeen)), "text"));
        // Intents that went to other apps are printed once and then forgotten.
        for (String line : news) out.println(line);
        news.clear();
    }

    private void tap(String what) {
        View view = find(what);
        View clickable = view;
        // Climbs to the nearest clickable ancestor, so a label inside a clickable row taps the
        // row.
        while (!clickable.isClickable() && clickable.getParent() instanceof View)
            clickable = (View) clickable.getParent();
        if (!clickable.isClickable()) out.println("not clickable: " + what);
        else if (!clickable.isEnabled()) out.println("not enabled: " + what);
        else clickable.performClick();
    }

    /**
     * Types into a text field (or the first one inside the view) as a keyboard does, one character at a time,
     * after clearing it.
     */
    private void type(View view, String text) {
        // Uses the view itself if it is a text field, or else the first text field inside it in
        // draw order.
        EditText field = view instanceof EditText ? (EditText) view : null;
        for (View inner : views(view)) if (field == null && inner instanceof EditText) field = (EditText) inner;
        if (field == null)
            throw new IllegalArgumentException("no text field in " + name(view.getContext(), view.getId()));
        field.requestFocus();
        // The field is cleared first, then each character goes in at the cursor, so text watchers
        // see one change per character.
        field.setText("");
        for (char c : text.toCharArray()) {
            // With no selection, the character goes at the end.
            int at = field.getSelectionEnd() < 0 ? field.length() : field.getSelectionEnd();
            field.getText().replace(at, at, String.valueOf(c));
        }
    }

    private void back() {
        PopupMenu popup = popup();
        List<Dialog> dialogs = dialogs();
        // Back closes the front-most thing first: a permission dialog (as a denial), then a popup,
        // then the front dialog, and only then the activity.
        if (pending != null) answer(false);
        else if (popup != null) popup.dismiss();
        else if (!dialogs.isEmpty()) dialogs.get(dialogs.size() - 1).onBackPressed();
        else if (!stack.isEmpty()) top().get().onBackPressed();
    }

    private void menu(String name) {
        Activity activity = top().get();
        // Menu items are named by their id names in the app's package.
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        PopupMenu popup = popup();
        if (popup != null && popup.getMenu().findItem(id) != null) {
            // A popup item goes to the popup's listener, and the popup then closes, as a tap would
            // do.
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
            popup.dismiss();
        } else if (!shadowOf(activity).clickMenuItem(id)) {
            out.println("no menu item " + name);
        }
    }

    /** A finger put down at one point of the view (fractions of its size), moved to another and lifted. */
    private void finger(View view, float x0, float y0, float x1, float y1) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Points are the view's window position plus fractions of its width and height.
        float fromX = at[0] + view.getWidth() * x0, fromY = at[1] + view.getHeight() * y0;
        float toX = at[0] + view.getWidth() * x1, toY = at[1] + view.getHeight() * y1;
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        // Ten moves, 10 ms apart, then the lift at 110 ms, so gesture detectors see a drag rather
        // than a tap.
        for (int step = 1; step <= 10; step++)
            root.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * step / 10, fromY + (toY - fromY) * step / 10, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    private void shot(String file) throws Exception {
        try (FileOutputStream png = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            screen().compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        out.println("saved " + file);
    }

    /**
     * Draws the screen as it shows now, as the display does each frame (view animations move on only when
     * drawn): the top activity's window, then each of its dialogs over a dimmed screen.
     */
    private Bitmap screen() {
        View screen = top().get().getWindow().getDecorView();
        // At least 1 by 1 pixel, because a bitmap cannot have a zero size before layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        frame(screen).draw(canvas);
        for (Dialog dialog : dialogs()) {
            // Each dialog dims everything drawn so far with black at alpha 153 of 255, about 60 %.
            canvas.drawColor(Color.argb(153, 0, 0, 0));
            View window = dialog.getWindow().getDecorView();
            boolean bottom = (dialog.getWindow().getAttributes().gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM;
            int below = screen.getHeight() - window.getHeight();
            canvas.save();
            // Dialogs are centred across. Bottom dialogs sit on the lower edge and others in the
            // middle; a 400 px dialog on a 1280 px screen starts at 440.
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, bottom ? below : below / 2f);
            frame(window).draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }

    /** Sets the window's frame time, which its views' animations run by. */
    private static View frame(View window) {
        // If the window is not attached, it has no attach info and its frame time is left as it
        // is.
        Object attachInfo = ReflectionHelpers.getField(window, "mAttachInfo");
        if (attachInfo != null) ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
        return window;
    }

    // ------------------------------------------------------------------ what is on the screen

    private ActivityController<? extends Activity> top() {
        // Every command that reads the screen fails with this message once the app has closed.
        if (stack.isEmpty()) throw new IllegalStateException("the app is closed");
        return stack.get(stack.size() - 1);
    }

    /** The top activity's dialogs that show, the front one last. */
    private List<Dialog> dialogs() {
        List<Dialog> dialogs = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context context = dialog.getContext();
            // A dialog's context may wrap the activity, so wrappers are unwrapped until an
            // activity appears.
            while (!(context instanceof Activity) && context instanceof ContextWrapper)
                context = ((ContextWrapper) context).getBaseContext();
            // Dialogs belonging to other activities, or no longer showing, are left out.
            if (dialog.isShowing() && !stack.isEmpty() && context == top().get()) dialogs.add(dialog);
        }
        return dialogs;
    }

    private PopupMenu popup() {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Only a popup that is still showing counts.
        return popup != null && shadowOf(popup).isShowing() ? popup : null;
    }

    /** The content of the front window: the front dialog's, or else the top activity's. */
    private View front() {
        List<Dialog> dialogs = dialogs();
        View decor = (dialogs.isEmpty() ? top().get().getWindow() : dialogs.get(dialogs.size() - 1).getWindow()).getDecorView();
        View content = decor.findViewById(android.R.id.content);
        // Falls back to the decor when it has no content view.
        return content != null ? content : decor;
    }

    /** The visible views under root that have an id of the app or a text, in the order they are drawn. */
    private List<View> views(View root) {
        List<View> found = new ArrayList<>();
        // A hidden or gone view hides its whole subtree.
        if (root.getVisibility() != View.VISIBLE) return found;
        // Parents come before their children, so the list follows draw order.
        if (name(root.getContext(), root.getId()) != null || text(root) != null) found.add(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                found.addAll(views(((ViewGroup) root).getChildAt(i)));
        return found;
    }

    /** The visible view of the front window with this id name, else with this text, else whose text holds it. */
    private View find(String what) {
        List<View> views = views(front());
        // Three passes: id name first, then exact text, then partial text, so a matching id beats
        // a matching text.
        for (View view : views) if (what.equals(name(view.getContext(), view.getId()))) return view;
        for (View view : views) if (what.equals(text(view))) return view;
        for (View view : views) if (text(view) != null && text(view).contains(what)) return view;
        throw new IllegalArgumentException("no view " + what);
    }

    private static String name(Context context, int id) {
        if (id == View.NO_ID) return null;
        try {
            Resources resources = context.getResources();
            // Framework ids are left out, so only the app's own ids are shown.
            return resources.getResourcePackageName(id).equals("android") ? null : resources.getResourceEntryName(id);
        } catch (RuntimeException e) {
            // An id with no resource name counts as unnamed.
            return null;
        }
    }

    private static String text(View view) {
        String text = null;
        // An empty field shows its hint, marked so it is not taken for typed text.
        if (view instanceof EditText && ((EditText) view).length() == 0 && ((EditText) view).getHint() != null)
            text = "(hint) " + ((EditText) view).getHint();
        else if (view instanceof TextView) text = ((TextView) view).getText().toString();
        else if (view instanceof RatingBar) text = ((RatingBar) view).getRating() + " of " + ((RatingBar) view).getNumStars();
        else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            // Images are named by the resource they came from; an image made in code has no name
            // and shows no text.
            String image = name(view.getContext(), shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId());
            text = image == null ? null : "[" + image + "]";
        } else if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null
                && ((RecyclerView) view).getChildCount() > 0) {
            RecyclerView list = (RecyclerView) view;
            // The first and last items on screen, counted from 1, such as "items 3-7 of 20".
            text = "items " + (list.getChildAdapterPosition(list.getChildAt(0)) + 1) + "-"
                    + (list.getChildAdapterPosition(list.getChildAt(list.getChildCount() - 1)) + 1)
                    + " of " + list.getAdapter().getItemCount();
        } else if (view instanceof WebView) text = shadowOf((WebView) view).getLastLoadedUrl();
        // Empty texts count as none, so views that have no id and an empty text are left out of
        // views().
        return text == null || text.isEmpty() ? null : text;
    }
}
