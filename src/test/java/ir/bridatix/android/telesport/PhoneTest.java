/*
 * Base class for Robolectric tests that boot the app's manifest and talk to StandInApiServer over
 * HTTP. Each test first runs startServer, which fixes the server's port and base URL and empties
 * the Preferences singleton. Helpers then start activities, sign a user in with direct Retrofit
 * calls, and drive the main looper while replies arrive on other threads. Shared storage is set up
 * only when a subclass calls layOutSharedStorage.
 */
package ir.bridatix.android.telesport;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;

import ir.bridatix.android.telesport.Api.ModelServer.ResponseBaseM;
import ir.bridatix.android.telesport.Api.RetrofitClient;
import ir.bridatix.android.telesport.Api.service.HomeService;
import ir.bridatix.android.telesport.MasterPOJO.LoginSM;
import ir.bridatix.android.telesport.session.Preferences;
import ir.bridatix.android.telesport.stub.server.StandInApiServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a phone does, against the stand-in API server: the Application first, then the
 * activity that the launcher starts. One server serves the whole run (Retrofit keeps its base URL);
 * every test gets a fresh state of it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PhoneTest {
    /**
     * Zero until the first test runs; after that it holds the port parsed from the first base URL,
     * so later tests ask for that same port again.
     */
    private static int port;

    @Before
    public void startServer() throws Exception {
        String baseUrl = StandInApiServer.start(port);
        port = Integer.parseInt(baseUrl.replaceAll(".*:(\\d+)/.*", "$1"));
        System.setProperty("telesport.baseUrl", baseUrl);
        // Preferences keeps the first Application's preferences in statics; each test has its own.
        Field instance = Preferences.class.getDeclaredField("instance");
        // getDeclaredField throws if the field is renamed, which fails every test; setAccessible
        // lets the write go through whatever the field's access modifier is.
        instance.setAccessible(true);
        // A null target works because the field is static; the next getInstance call in the test
        // then sees null.
        instance.set(null, null);
    }

    private static Path storage;

    /**
     * Shared storage laid out as on a phone: the public Downloads folder inside the external storage
     * directory. It is one folder for the whole run, as FileProvider keeps the roots it first finds.
     */
    public static void layOutSharedStorage() throws Exception {
        // The temp folder is created once per JVM and reused, so files from earlier tests stay in
        // it.
        if (storage == null) storage = Files.createTempDirectory("sdcard");
        // Both the storage root and the public directory point at the same folder.
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
    }

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Signs a user in through the server the way OtpDialog does (the code that the SMS would carry
     * comes from the stand-in) and keeps the session as LoginPresenter does.
     */
    protected void signIn(String phone) throws Exception {
        // Retrofit calls are made synchronously with execute() on the test thread, so no looper
        // work is needed here.
        HomeService service = RetrofitClient.getRetrofit().create(HomeService.class);
        service.sendRegisterVerifyCodeOtp("", new Gson().toJson(new LoginSM(phone))).execute();
        String code = StandInApiServer.otpCode(phone);
        // body() is null for a non-success reply, so a rejected code throws on the next line
        // instead of signing in.
        ResponseBaseM reply = service.checkVerifyCodeAndRegisterOtp("", new Gson().toJson(new LoginSM(phone, code))).execute().body();
        // The reply is nested twice: getMyData is JSON text whose "value" field is itself JSON
        // text holding UserInfo.Token.
        JsonObject value = new JsonParser().parse(new JSONObject(reply.getMyData()).getString("value")).getAsJsonObject();
        JsonObject token = value.getAsJsonObject("UserInfo").getAsJsonObject("Token");
        Preferences.getInstance().setPhone(phone);
        Preferences.getInstance().setToken(token.get("access_token").getAsString());
        // The user id is stored from the token's token_type field.
        Preferences.getInstance().setUserId(token.get("token_type").getAsString());
    }

    /** Starts the launcher activity of the app's manifest, as tapping the app's icon does. */
    protected Activity launch() throws Exception {
        // Returns null if the manifest declares no launcher activity, and the next line then
        // throws.
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible before returning
        // it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main thread's due work until the condition holds (server replies come on other threads). */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        // Ten-second deadline. The condition is checked before each round, so one that already
        // holds runs no looper work.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Only work posted to the main looper runs; the 20 ms sleep gives server and HTTP
            // threads time to post their replies.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Lets the main thread's clock run on by the given time, running what falls due. */
    protected void advance(long millis) {
        // Moves the paused main looper's clock forward and runs every task whose due time falls
        // inside the span, in order.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** The activity that the given one started last, created and shown as the system would. */
    protected Activity next(Activity from) throws Exception {
        // This removes the intent from the shadow's queue, so a second call for the same start
        // finds nothing and fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Drags a finger down the list from its top, far enough for the spinner to start a refresh. */
    protected void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        long time = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // The finger goes down at y=10 and moves in 20 px steps to y=400, 20 moves in all; event
        // times advance by the same number of milliseconds.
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
            // Keeps the last child whose class is named CircleImageView; if there is none, spinner
            // stays null and getMethod throws.
            if (layout.getChildAt(i).getClass().getSimpleName().equals("CircleImageView")) spinner = layout.getChildAt(i);
        }
        // getMethod finds only public methods, inherited ones included.
        Method end = spinner.getClass().getMethod("onAnimationEnd");
        end.setAccessible(true);
        end.invoke(spinner);
    }
}
