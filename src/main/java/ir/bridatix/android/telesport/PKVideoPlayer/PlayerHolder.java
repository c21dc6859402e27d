/*
 * Holds one main and one full VideoPlayer in static fields shared process-wide; getActivePlayer
 * prefers the full player when set, and releaseAll releases both and clears them.
 */
package ir.bridatix.android.telesport.PKVideoPlayer;

class PlayerHolder {

    private static VideoPlayer mainPlayer;
    private static VideoPlayer fullPlayer;

    static void setMainPlayer(VideoPlayer videoPlayer) {
        mainPlayer = videoPlayer;
    }

    static void setFullPlayer(VideoPlayer videoPlayer) {
        fullPlayer = videoPlayer;
    }

    static VideoPlayer getMainPlayer() {
        return mainPlayer;
    }

    static VideoPlayer getFullPlayer() {
        return fullPlayer;
    }


    static VideoPlayer getActivePlayer() {
        // Falls back to the main player when no full player is set, and returns null when neither
        // is set.
        return (getFullPlayer() != null) ? getFullPlayer() : getMainPlayer();
    }

    static void releaseAll() {
        if (fullPlayer != null) {
            fullPlayer.release();
            fullPlayer = null;
        }

        if (mainPlayer != null) {
            mainPlayer.release();
            mainPlayer = null;
        }
    }

}
