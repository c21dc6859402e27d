/*
 * Home response body that Gson builds from the server JSON, with the annotated fields mapping keys
 * that differ from the field names. The two lists start empty, so a response missing those keys
 * yields empty lists instead of null. HomeFragment copies the contact values and share URL into
 * AppConfig and builds the banner and sections from the lists.
 */
package ir.bridatix.android.telesport.UI.Fragments.Home.Model.POJO;

import com.google.gson.annotations.SerializedName;

import ir.bridatix.android.telesport.session.AppConfig;

import java.util.ArrayList;

public class HomeContentM {

    @SerializedName("send_number")
    private String sendNumber;
    @SerializedName("receive_number")
    private String receiveNumber;
    @SerializedName("ShareURL")
    private String shareURL;
    @SerializedName("SupportEmail")
    private String supportEmail;
    private boolean isUser;
    private ArrayList<GalleryM> galleries = new ArrayList<>();
    private ArrayList<ViewsM> views = new ArrayList<>();

    public String getSendNumber() {
        return sendNumber;
    }

    public String getReceiveNumber() {
        return receiveNumber;
    }

    /**
     * Besides returning the URL, this writes it into AppConfig.shareUrl, its host given a "www."
     * when it has none. A null shareURL throws here.
     */
    public String getShareURL() {
        return AppConfig.shareUrl = shareURL.replaceFirst("^http://(www\\.)?", "http://www.");
    }

    public String getSupportEmail() {
        return supportEmail;
    }

    public boolean isUser() {
        return isUser;
    }

    public ArrayList<GalleryM> getGalleries() {
        return galleries;
    }

    public ArrayList<ViewsM> getViews() {
        return views;
    }
}
