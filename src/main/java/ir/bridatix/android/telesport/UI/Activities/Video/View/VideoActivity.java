/*
 * Shows one video's detail screen: a player with three selectable qualities, rating, bookmark,
 * sharing, comments and related videos. onCreate reads the video or service id from a deep link or
 * from intent extras, then init asks VideoPresenterImpl for either the video or the service. The
 * presenter answers through the VideoView callbacks, above all showServiceDetail, which fills the
 * layout and starts medium-quality playback. User actions go back to the presenter through
 * rateVideo, setFavorite and submitComment. Lifecycle methods pause and resume the player and the
 * accelerometer listener, and a "finishActivities" broadcast releases the player and closes each
 * registered instance.
 */
package ir.bridatix.android.telesport.UI.Activities.Video.View;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RatingBar;

import com.squareup.picasso.Picasso;

import ir.peldetra.MessageDialog;
import ir.bridatix.android.telesport.MasterPOJO.ContentM;
import ir.bridatix.android.telesport.MasterPOJO.ServiceDetailM;
import ir.bridatix.android.telesport.PKVideoPlayer.PlayerEventListener;
import ir.bridatix.android.telesport.PKVideoPlayer.PlayerManager;
import ir.bridatix.android.telesport.PKVideoPlayer.VideoPlayer;
import ir.bridatix.android.telesport.PKVideoPlayer.VideoPlayerHelper;
import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.UI.Activities.Video.Presenter.VideoPresenterImpl;
import ir.bridatix.android.telesport.Utils.NumberFormatter;
import ir.bridatix.android.telesport.Utils.Validator;
import ir.bridatix.android.telesport.adapters.CommentAdapter;
import ir.bridatix.android.telesport.adapters.ContentAdapter;
import ir.bridatix.android.telesport.adapters.ItemClickListener;
import ir.bridatix.android.telesport.base.BaseActivity;
import ir.bridatix.android.telesport.databinding.ActivityVideoBinding;
import ir.bridatix.android.telesport.session.AppConfig;

import java.util.ArrayList;

public class VideoActivity extends BaseActivity implements RatingBar.OnRatingBarChangeListener, MessageDialog.NegativeListener, MessageDialog.PositiveListener, PlayerEventListener, VideoPlayerHelper.QualityListener, VideoView, ItemClickListener {

    private ActivityVideoBinding binding;
    private VideoPresenterImpl presenter;
    /**
     * Scroll distance past which the toolbar turns opaque; showServiceDetail sets it to the video
     * frame height minus the toolbar height, and it is 0 until then.
     */
    int headerOffset;
    private String videoId = "", serviceId = "";
    String serviceInVideoId;
    /**
     * Last accepted rating; a cancelled rating dialog or restoreRating puts the bar back to this
     * value.
     */
    float rating;
    private SensorManager sensorManager;
    private VideoPlayerHelper.SensorListener sensorListener;
    /**
     * Path segment for the share link, matching the link shape that onNewIntent parses.
     */
    String videoPathPrefix = "/Service/Video/";
    /**
     * Filled by showServiceDetail; indexes 0, 1 and 2 are the low, medium and high URLs that the
     * options menu picks.
     */
    ArrayList<String> qualityUrls = new ArrayList<>();
    private boolean bookmarked = false;
    int scrollPosition = 0;
    /**
     * Stays true until showServiceDetail has filled the screen, so onRatingChanged opens no dialog
     * before then.
     */
    private boolean loading = true;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A link with an action is parsed from the activity's intent; otherwise the ids come from
        // the passed intent's extras.
        if (getIntent().getAction() != null) {
            String dataString = getIntent().getDataString();
            if (getIntent().getAction().equals(Intent.ACTION_VIEW) && dataString != null) {
                // Skips "Video/" (five letters plus the slash): data ending in "Video/123/2/Goal"
                // leaves "123/2/Goal", giving id "123" and type "2".
                String input = dataString.substring(dataString.indexOf("Video") + 6, dataString.length());
                String[] args = input.split("/");
                String videoId = args[0];
                String type = args[1];
                // Only type "2" sets the video id; with another type both ids stay empty, so init
                // loads the service with an empty id.
                if (type.equals("2"))
                    this.videoId = videoId;
            }
        } else {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                videoId = extras.getString("idVideo", "");
                serviceId = extras.getString("idService", "");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video);
        // Called before init so that videoId and serviceId are set when init picks loadVideo or
        // loadService.
        onNewIntent(getIntent());
        init();
        setupToolbarScroll();
        // Each open VideoActivity listens for this action; onDestroy unregisters the receiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("finishActivities");
        registerReceiver(finishReceiver, intentFilter);
        // The listener is created once here, registered in onResume and removed in onPause, so it
        // only receives readings while the screen is in the foreground.
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensorListener = new VideoPlayerHelper.SensorListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        context = this;
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(sensorListener,
                sensor, SensorManager.SENSOR_DELAY_NORMAL);
        // Mirrors onPause: a play-button click is simulated here only when the player is paused,
        // and there only when it is playing.
        if (binding.content.videoV.playerState == VideoPlayer.STATE_PAUSED)
            binding.content.videoV.controls.playerControllerImgBtn.performClick();
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(sensorListener);
        if (binding.content.videoV.playerState == VideoPlayer.STATE_PLAYING)
            binding.content.videoV.controls.playerControllerImgBtn.performClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(finishReceiver);
        VideoPlayerHelper.release();
    }

    @Override
    public void onBackPressed() {
        // A back press first leaves full screen when exitFullscreen returns true; only otherwise
        // is the player released and the activity closed.
        if (VideoPlayerHelper.exitFullscreen()) return;
        VideoPlayerHelper.release();
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.item_quality, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Menu items map to qualityUrls indexes: high 2, medium 1, low 0.
        switch (id) {
            case R.id.highQuality:
                switchQuality(2);
                return true;
            case R.id.mediumQuality:
                switchQuality(1);
                return true;
            case R.id.lowQuality:
                switchQuality(0);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * These overrides also hide the progress view that confirmCommentBtn shows before submitting,
     * so any reply clears it; showLongToast also empties the comment input.
     */
    @Override
    public void showProgress() {
        super.showProgress();
        binding.progressView.hide();

    }

    @Override
    public void showShortToast(String message) {
        super.showShortToast(message);
        binding.progressView.hide();
    }

    @Override
    public void showLongToast(String message) {
        super.showLongToast(message);
        binding.progressView.hide();
        binding.commentInput.setInput("");
    }

    @Override
    public void showServiceDetail(final ServiceDetailM serviceDetailM) {
        // The content's own ids replace the ones from the intent, so later rate, bookmark, share
        // and comment calls use them.
        binding.toolbar.serviceTitleTv.setText(serviceDetailM.getContentDetail().getServiceName());
        videoId = serviceDetailM.getContentDetail().getIdContent();
        serviceId = serviceDetailM.getContentDetail().getIdService();
        binding.content.titleTv.setText(serviceDetailM.getContentDetail().getContentName());
        binding.content.descTv.setText(serviceDetailM.getContentDetail().getContentDesc());
        binding.content.timeTv.setText(serviceDetailM.getContentDetail().getDuration());
        // Price becomes "0" when the content is free or priced "0"; the non-short-circuit |
        // evaluates getContentPrice in both cases.
        String price = serviceDetailM.getContentDetail().isFree() | serviceDetailM.getContentDetail().getContentPrice().equals("0") ?
                "0" : serviceDetailM.getContentDetail().getContentPrice();
        // Statuses 0 and 1 show the thumbnail when one is given, status 2 hides the player and
        // shows the lock image, and any other value changes neither.
        switch (Validator.resolveStatus(serviceDetailM.getContentDetail().isSubscribe(), price)) {
            case 0:
            case 1:
                if (serviceDetailM.getContentDetail().getContentThumb().length() > 0)
                    Picasso.with(context).load(serviceDetailM.getContentDetail().getContentThumb()).fit().centerInside().into(binding.content.videoV.controls.thumbImgv);
                break;
            case 2:
                binding.content.videoV.setVisibility(View.GONE);
                binding.content.lockImgv.setImageResource(R.drawable.ic_lock);
                binding.content.lockImgv.setVisibility(View.VISIBLE);
                break;
        }
        // The rate string is rounded to whole stars, so "3.6" shows 4, and that value becomes the
        // restore point.
        binding.content.videoRateRb.setRating(Math.round(Double.parseDouble(serviceDetailM.getContentDetail().getContentRate())));
        rating = Math.round(Double.parseDouble(serviceDetailM.getContentDetail().getContentRate()));
        binding.content.videoRateRb.setIsIndicator(false);
        // The first three qualities are taken in order, so index 1 is the one loaded here, from
        // position 0 with quality index 1.
        qualityUrls.add(serviceDetailM.getContentDetail().getQualities().get(0).getVideoPath());
        qualityUrls.add(serviceDetailM.getContentDetail().getQualities().get(1).getVideoPath());
        qualityUrls.add(serviceDetailM.getContentDetail().getQualities().get(2).getVideoPath());
        binding.content.videoV.load(qualityUrls.get(1), 0, binding.content.titleTv.getText().toString(), 1, this);

        // Related videos are the first view's list without the current content, matched by id.
        ArrayList<ContentM> videos = new ArrayList<>();
        for (ContentM contentM : serviceDetailM.getContentDetail().getViews().get(0).getVideos()) {
            if (!contentM.getIdContent().equals(serviceDetailM.getContentDetail().getIdContent())) {
                videos.add(contentM);
            }
        }

        // Each item is sized at 40% of the screen width, e.g. 432 px on a 1080 px screen.
        binding.relatedList.setAdapter(new ContentAdapter(context,
                videos,
                (int) (AppConfig.screenWidth * 0.4), this));
        serviceInVideoId = serviceDetailM.getServiceInVideo().getServiceId();
        // With no comments, both the list and its label are hidden.
        if (serviceDetailM.getServiceInVideo().getCommentList().size() > 0)
            binding.commentsList.setAdapter(new CommentAdapter(serviceDetailM.getServiceInVideo().getCommentList()));
        else {
            binding.commentsList.setVisibility(View.GONE);
            binding.commentsLabel.setVisibility(View.GONE);
        }
        bookmarked = serviceDetailM.getContentDetail().isBookmark();
        showBookmark();
        // loading is cleared last, after the skeleton is hidden, so rating input is only taken
        // once everything is filled.
        scrollPosition = 0;
        headerOffset = binding.content.videoFl.getLayoutParams().height - binding.toolbar.toolbar.getHeight();
        binding.skeletonView.setShowSkeleton(false);
        binding.skeletonView.updateSkeleton();
        loading = false;
    }

    @Override
    public void switchQuality(int quality) {
        // The position is read before load and stop reset playback; 1000 ms later the shared
        // player seeks the new stream to it.
        int position = binding.content.videoV.getCurrentPositionWhenPlaying();
        binding.content.videoV.load(qualityUrls.get(quality), 0, binding.content.titleTv.getText().toString(), quality, this);
        binding.content.videoV.stop();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PlayerManager.getInstance().player.seek(position);
            }
        }, 1000);
    }

    @Override
    public void showBookmark() {
        // Reflects only the local flag, which onClick flips before the presenter request.
        if (bookmarked) {
            binding.content.bookMarkImgBtn.setImageResource(R.drawable.ic_bookmark_selected);
        } else
            binding.content.bookMarkImgBtn.setImageResource(R.drawable.ic_bookmark);
    }

    @Override
    public void showRating(float rating) {
        // Stores the new value as the restore point, unlike restoreRating, which only resets the
        // bar.
        binding.content.videoRateRb.setRating(rating);
        this.rating = rating;
    }

    @Override
    public void restoreRating() {
        binding.content.videoRateRb.setRating(rating);
    }

    @Override
    public void onItemClick(String videoId) {
        // The new screen gets an empty idService. Because idVideo is non-empty, its init calls
        // loadVideo.
        startActivity(new Intent(context, VideoActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("idVideo", videoId)
                .putExtra("idService", ""));
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The dialog opens only for user changes after loading; its positive button sends the
        // bar's value and its negative one restores the stored rating.
        if (!loading) {
            if (fromUser)
                new MessageDialog.DialogBuilder(context, 1)
                        .setTitle(getString(R.string.rateQuestion))
                        .setPositiveText(getString(R.string.yes))
                        .setNegativeText(getString(R.string.cancel))
                        .setPositiveListener(this)
                        .setNegativeListener(this)
                        .build();
        }
    }

    @Override
    public void onPlayerEvent(int event, String videoPath, int qualityIndex, Object... objects) {
        // Entering and leaving full screen hide and show the toolbar; other events are ignored.
        switch (event) {
            case PlayerEventListener.ENTER_FULLSCREEN:
                binding.toolbar.toolbar.setVisibility(View.GONE);
                break;
            case PlayerEventListener.EXIT_FULLSCREEN:
                binding.toolbar.toolbar.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onPositiveClick(int resultCode) {
        // Sends the value now on the bar; the stored rating changes only if showRating is called
        // later.
        presenter.rateVideo(videoId, binding.content.videoRateRb.getRating());
    }

    @Override
    public void onNegativeClick(int resultCode) {
        binding.content.videoRateRb.setRating(rating);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.closeImgBtn:
                // Each VideoActivity registered for this action, this one included, releases the
                // player and finishes.
                sendBroadcast(new Intent().setAction("finishActivities"));
                break;
            case R.id.bookMarkImgBtn:
                // The flag flips before the request, so setFavorite gets the new state.
                bookmarked = !bookmarked;
                presenter.setFavorite(videoId, bookmarked);
                break;
            case R.id.videoFl:
                // Shows a fixed message; as a long toast it also clears the comment input and
                // hides the progress view.
                showLongToast("در حال حاضر مشاهده این ویدیو امکان پذیر نمی\u200cباشد");
                break;
            case R.id.shareImgBtn:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // The link is shareUrl + "/Service/Video/" + id + "/2/" + formatted title, the
                // same form onNewIntent reads as a type-2 video link.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "ویدیو " +
                        binding.toolbar.serviceTitleTv.getText().toString() + " را ببین : \n" + AppConfig.shareUrl + videoPathPrefix + videoId + "/2/" + NumberFormatter.getInstance().format(binding.content.titleTv.getText().toString(), 2));
                startActivity(Intent.createChooser(sendIntent, getString(R.string.shareVia)));
                break;
            case R.id.confirmCommentBtn:
                // Comments are posted against serviceId, which showServiceDetail sets from the
                // content.
                binding.progressView.show();
                presenter.submitComment(serviceId, binding.commentInput.getInput());
                break;
        }
    }

    @Override
    public void init() {
        super.init();
        presenter = new VideoPresenterImpl(context, this);
        setSupportActionBar(binding.toolbar.toolbar);
        // Gives the video frame a 16:9 shape from the screen width, e.g. 1080 px wide gives 607 px
        // tall.
        binding.content.videoFl.getLayoutParams().height = (int) (AppConfig.screenWidth * 0.5625);
        binding.relatedList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        binding.commentsList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        binding.relatedList.setHasFixedSize(true);
        binding.commentsList.setHasFixedSize(true);
        // An empty videoId means the screen was opened for a service, so the service is loaded
        // instead of a video.
        if (videoId.isEmpty())
            presenter.loadService(serviceId);
        else
            presenter.loadVideo(videoId);
    }

    @Override
    public void onInit() {
        // This activity is the one listener for all these clicks, which onClick tells apart by
        // view id.
        binding.toolbar.closeImgBtn.setOnClickListener(this);
        binding.content.videoFl.setOnClickListener(this);
        binding.content.bookMarkImgBtn.setOnClickListener(this);
        binding.content.shareImgBtn.setOnClickListener(this);
        binding.confirmCommentBtn.setOnClickListener(this);
        binding.content.videoRateRb.setOnRatingBarChangeListener(this);
    }

    /**
     * Releases the player, then finishes; each instance registers its own receiver in onCreate.
     */
    BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            VideoPlayerHelper.release();
            finish();
        }
    };


    // fades the toolbar background in once the video header has scrolled out of view
    private void setupToolbarScroll() {
        // The background starts fully transparent and alphaFor sets it on each scroll.
        final ColorDrawable toolbarBackground = new ColorDrawable(ContextCompat.getColor(context, R.color.primaryColor));
        binding.toolbar.toolbar.setBackground(toolbarBackground);
        toolbarBackground.setAlpha(0);
        binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                toolbarBackground.setAlpha(alphaFor(binding.scrollView.getScrollY()));
            }

            // Returns 255 once scrollY exceeds headerOffset and 0 otherwise, with no values
            // between: a headerOffset of 500 gives 0 at 500 and 255 at 501. The title's visibility
            // follows it.
            private int alphaFor(int scrollY) {
                if (scrollY > headerOffset) {

                    binding.toolbar.toolbar.setVisibility(View.VISIBLE);
                    binding.toolbar.serviceTitleTv.setVisibility(View.VISIBLE);
                    return 255;
                } else {
                    binding.toolbar.serviceTitleTv.setVisibility(View.INVISIBLE);
                    return 0;
                }
            }
        });
    }
}
