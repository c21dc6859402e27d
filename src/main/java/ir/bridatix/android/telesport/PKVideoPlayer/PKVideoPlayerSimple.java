/*
 * Draws VideoPlayer's state on an inflated control layout and turns touches into player calls. The
 * constructor inflates view_video_player into this view, places the inherited textureView in the
 * surface container, routes all clicks and seek-bar changes to this object, and then draws once.
 * onStateChanged rebuilds every control from playerState, fullscreen and controlsShown, so a
 * change to any of them must be followed by a call to it. onProgress only moves the bars and the
 * time labels. Dragging the seek bar stops the progress timer until the finger lifts; then the
 * player seeks and setState restarts the timer.
 */
package ir.bridatix.android.telesport.PKVideoPlayer;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.SeekBar;

import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.Utils.DurationFormatter;
import ir.bridatix.android.telesport.databinding.VideoPlayerBinding;

/**
 * The player with its controls: play/pause, seek bar, time labels, full screen, and in full
 * screen a top bar with back, title and a quality menu. A tap elsewhere shows or hides the
 * controls; the bottom progress bar stands in for them while they are hidden.
 */
public class PKVideoPlayerSimple extends VideoPlayer implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public final VideoPlayerBinding controls;
    private final DurationFormatter durationFormatter = new DurationFormatter();
    private boolean controlsShown = true;

    public PKVideoPlayerSimple(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true, the inflated layout becomes a child of this view, so the
        // controls travel with the player when it moves into full screen.
        controls = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_video_player, this, true);
        // textureView already exists because the super constructor creates it. It must be attached
        // to a window before onSurfaceTextureAvailable can run and give the MediaPlayer a Surface.
        controls.surfaceContainer.addView(textureView);
        // A touch that no child button consumes reaches this view, so the default branch of
        // onClick runs for taps on the video area.
        setOnClickListener(this);
        controls.playerControllerImgBtn.setOnClickListener(this);
        controls.startImgBtn.setOnClickListener(this);
        controls.fullScreenImgBtn.setOnClickListener(this);
        controls.backImgBtn.setOnClickListener(this);
        controls.qualityInsideImgBtn.setOnClickListener(this);
        controls.seekBar.setOnSeekBarChangeListener(this);
        // Draws the first frame of controls in the normal state: no title, play icon, start button
        // and thumbnail shown, loading bar hidden, top bar hidden, and both bars at 0 of 0.
        onStateChanged();
    }

    @Override
    protected void onStateChanged() {
        controls.titleVideoTv.setText(title);
        controls.playerControllerImgBtn.setImageResource(playerState == STATE_PLAYING ? R.drawable.ic_pause : R.drawable.ic_play);
        // The large start button shows only when there is nothing to pause or resume and nothing
        // loading: in the normal, complete and error states.
        controls.startImgBtn.setVisibility(playerState == STATE_NORMAL || playerState == STATE_COMPLETE || playerState == STATE_ERROR ? VISIBLE : GONE);
        // The thumbnail covers the surface until playback begins, which means in the normal and
        // preparing states only.
        controls.thumbImgv.setVisibility(playerState == STATE_NORMAL || playerState == STATE_PREPARING ? VISIBLE : GONE);
        if (playerState == STATE_PREPARING)
            controls.progressBarLoading.show();
        else
            controls.progressBarLoading.hide();
        // The controller and the bottom progress bar are exclusive: when controlsShown is true the
        // controller shows and the bottom bar hides, and the reverse when it is false. The top bar
        // needs both controlsShown and fullscreen to be true.
        controls.controllerRly.setVisibility(controlsShown ? VISIBLE : GONE);
        controls.topContainerRly.setVisibility(controlsShown && fullscreen ? VISIBLE : GONE);
        controls.progressBarBottom.setVisibility(controlsShown ? GONE : VISIBLE);
        // Going back to the normal state resets the bars and labels to 0, so a stopped player does
        // not keep showing its old position.
        if (playerState == STATE_NORMAL)
            onProgress(0, 0);
    }

    @Override
    protected void onProgress(int position, int duration) {
        // The max is set before the progress because a ProgressBar clamps progress to its current
        // max. For example, if the old max is 60000, the duration is 120000 and the position is
        // 90000, setting the max first keeps 90000 instead of cutting it to 60000.
        controls.seekBar.setMax(duration);
        controls.seekBar.setProgress(position);
        controls.progressBarBottom.setMax(duration);
        controls.progressBarBottom.setProgress(position);
        controls.currentTimeTv.setText(durationFormatter.formatDuration(position));
        controls.fullTimeTv.setText(durationFormatter.formatDuration(duration));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.playerControllerImgBtn:
            case R.id.startImgBtn:
                togglePlay();
                break;
            case R.id.fullScreenImgBtn:
                // The same button enters or leaves full screen, depending on the inherited
                // fullscreen flag.
                if (fullscreen)
                    exitFullscreen();
                else
                    enterFullscreen();
                break;
            case R.id.backImgBtn:
                // Passes the press to whichever Activity hosts the player; activity() finds it by
                // unwrapping the context.
                activity().onBackPressed();
                break;
            case R.id.qualityInsideImgBtn:
                showQualityMenu(view);
                break;
            default:
                // Any tap that is not on a listed button flips the controls and redraws them.
                controlsShown = !controlsShown;
                onStateChanged();
        }
    }

    // Same menu as the screen's; high, medium and low are indices 2, 1 and 0.
    private void showQualityMenu(View anchor) {
        // Builds a new menu on every tap, anchored to the quality button that was pressed.
        PopupMenu menu = new PopupMenu(getContext(), anchor);
        menu.inflate(R.menu.item_quality);
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.highQuality:
                        // Passes the chosen index to the listener given to load.
                        qualityListener.switchQuality(2);
                        break;
                    case R.id.mediumQuality:
                        qualityListener.switchQuality(1);
                        break;
                    case R.id.lowQuality:
                        qualityListener.switchQuality(0);
                        break;
                }
                // Returns true for every item, including ids not listed, so the click always
                // counts as handled.
                return true;
            }
        });
        menu.show();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags by the user update the time label live, because onProgress already sets the
        // label when progress changes in code.
        if (fromUser)
            controls.currentTimeTv.setText(durationFormatter.formatDuration(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the 500 ms timer so that its onProgress calls do not pull the thumb back while the
        // finger is moving it.
        handler.removeCallbacks(progressUpdate);
    }

    // The bar's max is the duration, so its progress is a position in ms.
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seek(seekBar.getProgress());
        // Calling setState with the unchanged state removes and, when playing, re-posts
        // progressUpdate, so the timer starts again. It also redraws the controls. While paused,
        // the timer stays off.
        setState(playerState);
    }
}
