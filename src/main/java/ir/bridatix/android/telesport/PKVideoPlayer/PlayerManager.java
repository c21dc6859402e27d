/*
 * Keeps one instance, created on first use, that owns at most one MediaPlayer at a time, so
 * starting one player always stops the previous one. prepare and takeOver reset the old player,
 * release the old MediaPlayer and switch player before anything new begins. The prepared,
 * completion and error callbacks then go to whichever player is current. A Surface can arrive
 * after prepare, so setSurface attaches it whenever it becomes available.
 */
package ir.bridatix.android.telesport.PKVideoPlayer;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Owns the one MediaPlayer of the process and hands its callbacks to the player that started it.
 */
public class PlayerManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private static PlayerManager instance;

    // The player that last started or stopped a source; it stays set after its media is released.
    public VideoPlayer player;
    MediaPlayer mediaPlayer;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static PlayerManager getInstance() {
        if (instance == null)
            instance = new PlayerManager();
        return instance;
    }

    /**
     * Drops whatever plays now (its player goes back to the normal state) and prepares url for
     * owner. A source that cannot be set puts owner in the error state.
     */
    void prepare(VideoPlayer owner, String url) {
        takeOver(owner);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        // Attaches the surface now if the texture already exists; otherwise
        // onSurfaceTextureAvailable supplies it later through setSurface.
        if (owner.surface != null)
            mediaPlayer.setSurface(owner.surface);
        try {
            mediaPlayer.setDataSource(url);
            // prepareAsync returns at once; onPrepared later reaches owner through player, which
            // takeOver has already set to owner.
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            owner.setState(VideoPlayer.STATE_ERROR);
        }
    }

    /**
     * Drops whatever plays now (its player goes back to the normal state) and makes owner the
     * player, with no media yet.
     */
    void takeOver(VideoPlayer owner) {
        // The owner itself is not reset here, so its callers set its state afterwards: startVideo
        // sets PREPARING before prepare runs, and stop sets NORMAL after takeOver.
        if (player != null && player != owner)
            player.setState(VideoPlayer.STATE_NORMAL);
        releaseMedia();
        player = owner;
    }

    // Sends the video to owner's surface when owner holds the media; a null surface clears it.
    void setSurface(VideoPlayer owner) {
        // A player that is not current cannot move another player's video onto its own surface.
        if (owner == player && mediaPlayer != null)
            mediaPlayer.setSurface(owner.surface);
    }

    void releaseMedia() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        player.onPrepared(mp);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        player.setState(VideoPlayer.STATE_COMPLETE);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        player.setState(VideoPlayer.STATE_ERROR);
        // Returning true marks the error as handled, so MediaPlayer does not call onCompletion as
        // well and the error state is not overwritten with complete.
        return true;
    }
}
