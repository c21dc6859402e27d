/*
 * Holds one parsed message and has getters only. visibilityImage and visibilityUrl turn the length
 * of imageUrl or url into a View visibility: VISIBLE for one character or more and GONE for none.
 * GONE means the hidden view takes no space in its layout.
 */
package ir.bridatix.android.telesport.MasterPOJO;

import android.view.View;

/**
 * One inbox message. An empty image or url hides its view; type 7 is a credit request message.
 */
public class InboxM {

    private String title;
    private String body;
    private String url;
    private String imageUrl;
    private int type;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getType() {
        return type;
    }

    public int visibilityImage() {
        return imageUrl.length() > 0 ? View.VISIBLE : View.GONE;
    }

    public int visibilityUrl() {
        return url.length() > 0 ? View.VISIBLE : View.GONE;
    }
}
