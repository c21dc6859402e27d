/*
 * Callback for player events. VideoPlayer.sendEvent passes the event code together with its url
 * and quality index, and leaves objects empty.
 */
package ir.bridatix.android.telesport.PKVideoPlayer;

/**
 * Receives what the player does; the player says which source and quality the event belongs to.
 */
public interface PlayerEventListener {

    // The player has moved over the whole window.
    int ENTER_FULLSCREEN = 1;
    // The player is back in its place in the layout.
    int EXIT_FULLSCREEN = 2;

    void onPlayerEvent(int event, String videoPath, int qualityIndex, Object... objects);
}
