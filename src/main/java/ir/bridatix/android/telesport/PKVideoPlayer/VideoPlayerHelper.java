/*
 * Sends a screen's player calls through PlayerHolder, which returns the active player, the player
 * in full screen, or null when there is none. The nested SensorListener reacts to each sensor
 * event, and only while the active player is playing. exitFullscreen closes full screen and tells
 * the caller whether anything was closed, while release hands cleanup to PlayerHolder.
 */
package ir.bridatix.android.telesport.PKVideoPlayer;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Calls a screen makes on whichever player is active.
 */
public class VideoPlayerHelper {

    /**
     * Told which quality (an index into the screen's list of sources) the user picked inside the
     * player.
     */
    public interface QualityListener {
        void switchQuality(int quality);
    }

    /**
     * Accelerometer listener: turning the phone on its side while a video plays opens full
     * screen, turning it upright again closes it.
     */
    public static class SensorListener implements SensorEventListener {

        @Override
        public void onSensorChanged(SensorEvent event) {
            VideoPlayer player = PlayerHolder.getActivePlayer();
            // When no player is active, or it is paused or in any state other than playing,
            // tilting has no effect, so the current layout stays as it is.
            if (player == null || player.playerState != VideoPlayer.STATE_PLAYING)
                return;
            // Math.abs lets both sideways turns count: values[0] of -9.5 or 9.5 both pass 9 and
            // open full screen. The else-if means one event can either enter full screen or leave
            // it, never both.
            if (!player.fullscreen && Math.abs(event.values[0]) > 9)
                player.enterFullscreen();
            else if (player.fullscreen && Math.abs(event.values[1]) > 9)
                player.exitFullscreen();
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }

    /**
     * Leaves full screen when a player is in it; false when none is.
     */
    public static boolean exitFullscreen() {
        VideoPlayer fullPlayer = PlayerHolder.getFullPlayer();
        if (fullPlayer == null)
            return false;
        fullPlayer.exitFullscreen();
        return true;
    }

    public static void release() {
        PlayerHolder.releaseAll();
    }
}
