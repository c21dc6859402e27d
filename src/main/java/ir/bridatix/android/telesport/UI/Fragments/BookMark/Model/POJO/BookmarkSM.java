/*
 * Request body that Gson serializes for the bookmark calls; bookmark stays false, and idVideo is
 * written under the name videoId.
 */
package ir.bridatix.android.telesport.UI.Fragments.BookMark.Model.POJO;

import com.google.gson.annotations.SerializedName;

import ir.bridatix.android.telesport.Api.ModelServer.RequestBaseM;

public class BookmarkSM extends RequestBaseM {

    private boolean bookmark = false;
    @SerializedName("videoId")
    private String idVideo;

    public BookmarkSM() {

    }

    public BookmarkSM(String idVideo) {
        this.idVideo = idVideo;
    }
}
