/*
 * Runs one playback through PlayerManager's shared MediaPlayer and records its progress in
 * playerState. setState updates that state and passes it to the subclass's onStateChanged. load
 * only records the source; the first togglePlay or seek calls startVideo, which sets PREPARING and
 * asks PlayerManager to prepare, and onPrepared then seeks to startPosition and starts playback.
 * While the state is PLAYING, a main-looper Handler re-posts progressUpdate every 500 ms to feed
 * onProgress. The Surface follows the TextureView's lifetime, and enterFullscreen and
 * exitFullscreen must alternate, because the second restores what the first saved.
 */
package ir.bridatix.android.telesport.PKVideoPlayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A player view: it plays one source through PlayerManager's MediaPlayer on its TextureView and
 * keeps the state its screen reads. For full screen the view itself moves over the whole window
 * and back. Subclasses place textureView and draw the state and the progress.
 */
public abstract class VideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {

    /**
     * The code compares these values only for equality, so their numeric order carries no meaning.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_COMPLETE = 3;
    public static final int STATE_ERROR = 4;
    public static final int STATE_PAUSED = 5;

    /**
     * Public so that screens can read it; change it only through setState, so that the timer and
     * the drawn controls stay in step with it.
     */
    public int playerState = STATE_NORMAL;
    String url;
    String title;
    int qualityIndex;
    // Where the next prepared source starts, in ms.
    int startPosition;
    /**
     * Set only by enterFullscreen and exitFullscreen; the subclass reads it when it draws.
     */
    boolean fullscreen;
    PlayerEventListener eventListener;
    VideoPlayerHelper.QualityListener qualityListener;
    Surface surface;
    final TextureView textureView;
    /**
     * Bound to the main looper, so progressUpdate and its onProgress calls run on the UI thread,
     * whichever thread posts them.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    // Where the view stood before full screen.
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;
    private int normalOrientation;

    // Runs every 500 ms while playing.
    final Runnable progressUpdate = new Runnable() {
        @Override
        public void run() {
            // Reads PlayerManager's MediaPlayer, because this view holds none of its own.
            MediaPlayer mediaPlayer = PlayerManager.getInstance().mediaPlayer;
            onProgress(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
            // Re-posts itself. setState removes it on every change, so only one chain of posts
            // runs, and the chain ends as soon as the state leaves PLAYING.
            handler.postDelayed(this, 500);
        }
    };

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Created here but not added to the view tree; the subclass places it in its own layout.
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
    }

    protected abstract void onStateChanged();

    protected abstract void onProgress(int position, int duration);

    /**
     * Sets the source, where it starts (ms), its title and quality index, and the screen that
     * hears the player's events and quality picks. What plays now goes on until stop().
     */
    public <L extends PlayerEventListener & VideoPlayerHelper.QualityListener> void load(String url, int startPosition, String title, int qualityIndex, L listener) {
        this.url = url;
        this.startPosition = startPosition;
        this.title = title;
        this.qualityIndex = qualityIndex;
        eventListener = listener;
        qualityListener = listener;
        // Redraws so the new title shows at once; playerState does not change.
        onStateChanged();
    }

    void startVideo() {
        // Registers this view with PlayerHolder as the main player before any media is prepared.
        PlayerHolder.setMainPlayer(this);
        // PREPARING is set first, so togglePlay and seek do not start a second prepare while this
        // one is still loading.
        setState(STATE_PREPARING);
        PlayerManager.getInstance().prepare(this, url);
    }

    void onPrepared(MediaPlayer mediaPlayer) {
        // Applies a pending start position and then clears it. For example, after load(url, 45000,
        // ...) and a tap, playback starts at 45 s, but a later prepare starts at 0 unless seek
        // stores a new position.
        if (startPosition > 0)
            mediaPlayer.seekTo(startPosition);
        startPosition = 0;
        mediaPlayer.start();
        setState(STATE_PLAYING);
    }

    void setState(int state) {
        playerState = state;
        // Every state change cancels the pending tick and, only for PLAYING, posts one
        // immediately. The display therefore updates at once, and only one timer chain ever runs.
        handler.removeCallbacks(progressUpdate);
        if (state == STATE_PLAYING)
            handler.post(progressUpdate);
        onStateChanged();
    }

    /**
     * Pauses a playing video, resumes a paused or finished one, and starts any other but one
     * that is preparing.
     */
    void togglePlay() {
        MediaPlayer mediaPlayer = PlayerManager.getInstance().mediaPlayer;
        // A playing video pauses, and a paused or finished one resumes. For a finished video,
        // MediaPlayer.start begins again from the start of the video.
        if (playerState == STATE_PLAYING) {
            mediaPlayer.pause();
            setState(STATE_PAUSED);
        } else if (playerState == STATE_PAUSED || playerState == STATE_COMPLETE) {
            mediaPlayer.start();
            setState(STATE_PLAYING);
        } else if (playerState != STATE_PREPARING) {
            startVideo();
        }
    }

    /**
     * Moves a prepared video to position (ms); any other starts the source there.
     */
    public void seek(int position) {
        // Only these states have a prepared MediaPlayer that can move to a new position directly.
        if (playerState == STATE_PLAYING || playerState == STATE_PAUSED || playerState == STATE_COMPLETE) {
            PlayerManager.getInstance().mediaPlayer.seekTo(position);
        } else {
            // Otherwise the position waits for onPrepared. During PREPARING the pending prepare
            // picks it up, so seek(30000) while loading starts playback at 30 s.
            startPosition = position;
            if (playerState != STATE_PREPARING)
                startVideo();
        }
    }

    /**
     * Gives 0 in every other state, including COMPLETE and PREPARING, so a position saved after
     * the end of the video is 0.
     */
    public int getCurrentPositionWhenPlaying() {
        if (playerState == STATE_PLAYING || playerState == STATE_PAUSED)
            return PlayerManager.getInstance().mediaPlayer.getCurrentPosition();
        return 0;
    }

    /**
     * Drops whatever media plays now and leaves this player in the normal state as the one that
     * PlayerManager serves, so a seek right after starts this player's source.
     */
    public void stop() {
        // takeOver resets any other player to NORMAL and releases the media; setState then stops
        // this view's timer and redraws it.
        PlayerManager.getInstance().takeOver(this);
        setState(STATE_NORMAL);
    }

    public void release() {
        // The Surface is not released here; that happens only when the texture is destroyed.
        stop();
    }

    void enterFullscreen() {
        Activity activity = activity();
        // Saves the parent, index, layout params and orientation so that exitFullscreen can put
        // the view back exactly where it was. The view is removed before it is added again because
        // a view can have only one parent.
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        normalOrientation = activity.getRequestedOrientation();
        normalParent.removeView(this);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(this,
                new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // FLAG_FULLSCREEN hides the status bar, and sensor landscape lets the device use either
        // landscape side.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        fullscreen = true;
        PlayerHolder.setFullPlayer(this);
        // Redraws first so the top bar appears, then tells the listener.
        onStateChanged();
        sendEvent(PlayerEventListener.ENTER_FULLSCREEN);
    }

    void exitFullscreen() {
        Activity activity = activity();
        ((ViewGroup) getParent()).removeView(this);
        // Re-inserts the view at its saved index with its saved params, so its siblings keep their
        // order and sizes.
        normalParent.addView(this, normalIndex, normalParams);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Restores whatever orientation was requested before full screen, which need not be
        // portrait.
        activity.setRequestedOrientation(normalOrientation);
        fullscreen = false;
        PlayerHolder.setFullPlayer(null);
        onStateChanged();
        sendEvent(PlayerEventListener.EXIT_FULLSCREEN);
    }

    void sendEvent(int event) {
        // Events sent before load sets a listener are dropped.
        if (eventListener != null)
            eventListener.onPlayerEvent(event, url, qualityIndex);
    }

    Activity activity() {
        Context context = getContext();
        // A view's context can be a wrapper such as a themed context, so the loop follows
        // getBaseContext until it reaches the Activity.
        while (!(context instanceof Activity))
            context = ((ContextWrapper) context).getBaseContext();
        return (Activity) context;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // Wraps the texture in a Surface and offers it to PlayerManager, which attaches it only if
        // this view owns the current media.
        surface = new Surface(surfaceTexture);
        PlayerManager.getInstance().setSurface(this);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        Surface destroyed = surface;
        // The MediaPlayer is detached from the surface before the Surface is released, so it is
        // never left drawing into a released Surface.
        surface = null;
        PlayerManager.getInstance().setSurface(this);
        destroyed.release();
        // Returning true tells the TextureView to release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
