/*
 * Tests VideoActivity, the page for one video, against StandInApiServer's catalogue. The page is
 * opened by video id, by service id, or through a web link that the manifest resolves. The tests
 * cover playback through PKVideoPlayerSimple and its quality menu, plus bookmarking, sharing,
 * rating and commenting. The @Before hook makes Robolectric's media player treat every stream the
 * same way and records the last data source, so a test can tell which quality stream was opened.
 * Helpers build the two intent shapes used to open the page and wait for the title before a test
 * reads it.
 */
package ir.bridatix.android.telesport.UI.Activities.Video;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;

import ir.bridatix.android.telesport.Components.CustomEditText;
import ir.bridatix.android.telesport.MasterPOJO.ContentM;
import ir.bridatix.android.telesport.PKVideoPlayer.PKVideoPlayerSimple;
import ir.bridatix.android.telesport.PKVideoPlayer.VideoPlayer;
import ir.bridatix.android.telesport.PhoneTest;
import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.UI.Activities.Video.View.VideoActivity;
import ir.bridatix.android.telesport.adapters.ContentAdapter;
import ir.bridatix.android.telesport.session.AppConfig;
import ir.bridatix.android.telesport.stub.server.StandInApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoTest extends PhoneTest {

    private static final String PHONE = "09121234567";
    /**
     * This field is set by the media info provider on every prepare and compared with stream(...)
     * once playback starts.
     */
    private DataSource lastSource;

    @Before
    public void describeStreams() {
        // every stream the catalogue names lasts a minute and is ready 10 ms after prepareAsync
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            lastSource = source;
            // The 60000 ms duration is why the total time reads 1:00, and the 10 ms delay is why
            // tests advance the clock by 10 after asking to play.
            return new ShadowMediaPlayer.MediaInfo(60000, 10);
        });
    }

    @Test
    public void aServicePageShowsPlaysBookmarksAndSharesItsVideo() throws Exception {
        signIn(PHONE);
        AppConfig.shareUrl = "http://www.webapp.example"; // what HomeFragment keeps from newfirstPage
        VideoActivity page = open(new Intent(app(), VideoActivity.class) // as ServiceView sends it
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("idVideo", "").putExtra("idService", "101"));

        assertEquals("Football dribbling basics", text(page, R.id.titleTv));
        assertEquals("The first steps of close control.", text(page, R.id.descTv));
        assertEquals("02:35", text(page, R.id.timeTv));
        assertEquals(4f, rating(page).getRating(), 0); // 3.6 in whole stars
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.relatedList)).getChildCount()); // 1002, 1003
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.commentsList)).getChildCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.commentsLabel).getVisibility());

        PKVideoPlayerSimple player = page.findViewById(R.id.videoV);
        // The play click starts preparation; 10 ms lets it complete, then 2500 ms of playback
        // moves the clock text past 0:02.
        player.controls.playerControllerImgBtn.performClick();
        advance(10);
        advance(2500);
        assertEquals(VideoPlayer.STATE_PLAYING, player.playerState);
        assertEquals(stream("/1001/480.mp4"), lastSource); // quality 1
        // The time labels carry more text after a space, so only the leading "m:ss " is compared.
        assertTrue(player.controls.currentTimeTv.getText().toString().startsWith("0:02 "));
        assertTrue(player.controls.fullTimeTv.getText().toString().startsWith("1:00 "));
        player.controls.playerControllerImgBtn.performClick();
        assertEquals(VideoPlayer.STATE_PAUSED, player.playerState);

        ImageView bookmark = page.findViewById(R.id.bookMarkImgBtn);
        // The icon changes only after the server answers, so the check waits on the resource id
        // the drawable was created from.
        bookmark.performClick();
        waitFor(() -> icon(bookmark) == R.drawable.ic_bookmark_selected);

        page.findViewById(R.id.shareImgBtn).performClick();
        Intent chooser = shadowOf(page).getNextStartedActivity();
        // The chooser wraps the share intent; the link is cut from the first "http" onward because
        // words precede it in the text.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        String link = text.substring(text.indexOf("http"));
        // The link is shareUrl, then the path with video id 1001 and 2, then the title with its
        // spaces turned into hyphens.
        assertEquals("http://www.webapp.example/Service/Video/1001/2/Football-dribbling-basics", link);

        // Opening the shared link must bring back the same video, with the bookmark just made
        // shown as selected.
        VideoActivity linked = openLink(link);
        assertEquals("Football dribbling basics", text(linked, R.id.titleTv));
        assertEquals(R.drawable.ic_bookmark_selected, icon((ImageView) linked.findViewById(R.id.bookMarkImgBtn)));

        ((RecyclerView) linked.findViewById(R.id.relatedList)).getChildAt(0).performClick();
        VideoActivity related = (VideoActivity) next(linked);
        waitFor(() -> text(related, R.id.titleTv).equals("Passing under pressure"));

        // Close on the top page ends the whole chain of three pages, not only itself; advance(0)
        // runs the finishes that were posted.
        related.findViewById(R.id.closeImgBtn).performClick();
        advance(0);
        assertTrue(related.isFinishing());
        assertTrue(linked.isFinishing());
        assertTrue(page.isFinishing());
    }

    @Test
    public void thePagePlaysWhatIsFreeOrBoughtAndLocksTheRest() throws Exception {
        // Video 1002 must play here, so the player is shown and the lock image hidden.
        VideoActivity bought = open(videoIntent("1002"));
        assertEquals(View.VISIBLE, bought.findViewById(R.id.videoV).getVisibility());
        assertEquals(View.GONE, bought.findViewById(R.id.lockImgv).getVisibility());
        ImageView thumb = ((PKVideoPlayerSimple) bought.findViewById(R.id.videoV)).controls.thumbImgv;
        waitFor(() -> { advance(200); return thumb.getDrawable() != null; }); // Picasso sends its results in 200 ms batches

        // A link on the mobile host must also resolve to VideoActivity; video 1003 opens locked,
        // with the lock image instead of the player.
        VideoActivity locked = openLink("https://m.webapp.example/Service/Video/1003/2/Free-kick-masterclass");
        assertEquals("Free kick masterclass", text(locked, R.id.titleTv));
        assertEquals(View.GONE, locked.findViewById(R.id.videoV).getVisibility());
        assertEquals(View.VISIBLE, locked.findViewById(R.id.lockImgv).getVisibility());

        VideoActivity free = open(serviceIntent("102")); // 1004, free; its service has no comments
        assertEquals("Ten minute warm-up", text(free, R.id.titleTv));
        assertEquals(View.VISIBLE, free.findViewById(R.id.videoV).getVisibility());
        assertEquals(View.GONE, free.findViewById(R.id.commentsLabel).getVisibility());
        assertEquals(View.GONE, free.findViewById(R.id.commentsList).getVisibility());

        // An unknown id never fills the title, so start is used instead of open and the test waits
        // for the toast, whose exact text is compared.
        start(VideoActivity.class, videoIntent("9999"));
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("سرویس مورد نظر پبدا نشد مجدد تلاش کنید", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRatingIsAskedForAndRestoredWhenCancelledOrRefused() throws Exception {
        VideoActivity page = open(videoIntent("1001"));
        RatingBar bar = rating(page);

        // Tapping two stars moves the bar at once and opens a confirm dialog; its negative button
        // puts back the video's rating of 4.
        tapStars(bar, 2);
        assertEquals(2f, bar.getRating(), 0);
        messageButton(R.id.negativeBtn).performClick();
        assertEquals(4f, bar.getRating(), 0);

        tapStars(bar, 2); // not signed in: the server refuses the rating
        messageButton(R.id.positiveBtn).performClick();
        // A refused rating restores the bar only after the server's reply, hence the wait.
        waitFor(() -> bar.getRating() == 4f);

        signIn(PHONE);
        tapStars(bar, 1);
        messageButton(R.id.positiveBtn).performClick();
        // A rating of 1 while signed in lowers the bar from 4 to 3 once the server answers.
        waitFor(() -> bar.getRating() == 3f); // (3.6 * 5 + 1) / 6 = 3.2
    }

    @Test
    public void anEmptyCommentIsRefusedAndAWrittenOneReachesTheService() throws Exception {
        signIn(PHONE);
        VideoActivity page = open(videoIntent("1002")); // no service id: the page gives it
        CustomEditText input = page.findViewById(R.id.commentInput);

        // An empty input is caught on the page before any request is sent.
        page.findViewById(R.id.confirmCommentBtn).performClick();
        assertEquals("لطفا ابتدا نظر خودرا بنویسید", ShadowToast.getTextOfLatestToast());

        input.getEditText().setText("Great passing drills");
        page.findViewById(R.id.confirmCommentBtn).performClick();
        waitFor(() -> "نظر شما با موفقیت ثبت شد".equals(ShadowToast.getTextOfLatestToast()));
        // A successful send clears the input.
        assertEquals("", input.getInput());

        VideoActivity again = open(serviceIntent("101"));
        // Service 101 showed two comments in the first test; the new comment makes three.
        assertEquals(3, ((RecyclerView) again.findViewById(R.id.commentsList)).getChildCount());
    }

    @Test
    public void theQualityMenuSwitchesStreamsAtTheSamePlace() throws Exception {
        // Built through a controller so the test can pause and resume the activity itself.
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class, videoIntent("1001")).setup();
        VideoActivity page = controller.get();
        waitFor(() -> text(page, R.id.titleTv).length() > 0);
        PKVideoPlayerSimple player = page.findViewById(R.id.videoV);
        Toolbar toolbar = page.findViewById(R.id.toolbar);

        toolbar.getMenu().performIdentifierAction(R.id.lowQuality, 0); // before anything played
        advance(1000);
        advance(10);
        assertEquals(VideoPlayer.STATE_PLAYING, player.playerState);
        // Choosing low quality starts playback with the 240 stream.
        assertEquals(stream("/1001/240.mp4"), lastSource);

        // After 5 s of playback, switching to high quality opens the 720 stream and resumes at or
        // past the 5000 ms already reached.
        advance(5000);
        toolbar.getMenu().performIdentifierAction(R.id.highQuality, 0);
        advance(1000);
        advance(10);
        assertEquals(VideoPlayer.STATE_PLAYING, player.playerState);
        assertEquals(stream("/1001/720.mp4"), lastSource);
        assertTrue(player.getCurrentPositionWhenPlaying() >= 5000);

        // Pausing the activity pauses the player, and resuming plays it again.
        controller.pause();
        assertEquals(VideoPlayer.STATE_PAUSED, player.playerState);
        controller.resume();
        assertEquals(VideoPlayer.STATE_PLAYING, player.playerState);

        // Full screen hides the toolbar and moves the player into the window's content view; back
        // undoes both instead of finishing the page.
        player.controls.fullScreenImgBtn.performClick();
        assertEquals(View.GONE, toolbar.getVisibility());
        assertEquals(android.R.id.content, ((View) player.getParent()).getId());
        page.onBackPressed();
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        assertEquals(R.id.videoFl, ((View) player.getParent()).getId());
        assertTrue(!page.isFinishing());
    }

    @Test
    public void aLinkOfAnotherTypeOrAStartWithoutExtrasOpensThePage() throws Exception {
        // The first start uses a link of another type (1 where shared links carry 2), and the
        // second carries no extras. Neither may crash the page, and each ends in one toast.
        start(VideoActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.webapp.example/Service/Video/1001/1/x"))
                .setClassName(app(), VideoActivity.class.getName()));
        start(VideoActivity.class, new Intent(app(), VideoActivity.class));
        waitFor(() -> ShadowToast.shownToastCount() == 2); // neither names a video the server has
    }

    @Test
    public void aRelatedRowWithoutAThumbnailDropsThePictureItShowedBefore() throws Exception {
        // Two related rows with price 0: the first has a thumbnail under the server's media path,
        // the second has none.
        ArrayList<ContentM> related = new Gson().fromJson("[{\"videoThumb\":\"" + StandInApiServer.baseUrl().replace("/api/",
                "/media/thumb/1.png") + "\",\"price\":\"0\"},{\"videoThumb\":\"\",\"price\":\"0\"}]",
                new TypeToken<ArrayList<ContentM>>() {}.getType());
        ContentAdapter adapter = new ContentAdapter(app(), related, 320, id -> { });
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(
                Robolectric.buildActivity(AppCompatActivity.class).setup().get()), 0);
        ImageView thumb = row.itemView.findViewById(R.id.contentImgv);
        adapter.onBindViewHolder(row, 0);
        // Stands in for the first row's picture arriving before the view is reused.
        thumb.setImageDrawable(new ColorDrawable(Color.RED)); // the first video's picture, as it arrives
        adapter.onBindViewHolder(row, 1);
        // Binding the second row must clear the picture the reused view held, or a row without a
        // thumbnail would show the previous one.
        assertNull(thumb.getDrawable());
    }

    // ------------------------------------------------------------------ helpers

    private Intent videoIntent(String id) { // as the lists (ContentListFragment, BookmarkFragment...) send it
        return new Intent(app(), VideoActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("idVideo", id).putExtra("idService", "");
    }

    private Intent serviceIntent(String id) {
        return new Intent(app(), VideoActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("idVideo", "").putExtra("idService", id);
    }

    private VideoActivity open(Intent intent) throws Exception {
        VideoActivity page = start(VideoActivity.class, intent);
        // A non-empty title is the sign that the video reply has been applied to the page.
        waitFor(() -> text(page, R.id.titleTv).length() > 0);
        return page;
    }

    /** Opens a link as a browser hands it over: the system picks the activity by the manifest. */
    private VideoActivity openLink(String link) throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // Resolving through the PackageManager checks the manifest's link filter; a null target
        // means no activity claims the URL.
        ResolveInfo target = app().getPackageManager().resolveActivity(intent, 0);
        assertTrue("no activity takes " + link, target != null);
        assertEquals(VideoActivity.class.getName(), target.activityInfo.name);
        return open(intent.setClassName(app(), target.activityInfo.name));
    }

    /** The catalogue's stream of a video in one quality, e.g. "/1001/480.mp4". */
    private static DataSource stream(String path) {
        // Streams sit under /media/video on the same server, found by swapping the /api/ part of
        // the base URL.
        return DataSource.toDataSource(StandInApiServer.baseUrl().replace("/api/", "/media/video") + path);
    }

    private static String text(VideoActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static RatingBar rating(VideoActivity page) {
        return page.findViewById(R.id.videoRateRb);
    }

    private static int icon(ImageView view) {
        // Robolectric records the resource a drawable came from, so icons are compared by resource
        // id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** A finger lifted over the given star. */
    private static void tapStars(RatingBar bar, int stars) {
        // x is the middle of the chosen star inside the padding. For example, a content width of
        // 250 with 5 stars and stars = 2 gives 250 * 1.5 / 5 = 75 past the left padding.
        float width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        float x = bar.getPaddingLeft() + width * (stars - 0.5f) / bar.getNumStars();
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point count as one tap at half the bar's
        // height.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
    }

    private static View messageButton(int id) {
        // In these tests the latest dialog is the rating confirm dialog.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }
}
