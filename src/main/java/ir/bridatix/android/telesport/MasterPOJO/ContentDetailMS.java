/*
 * Builds the body of a video request. idVideo is written under the JSON name videoId, and each
 * constructor sets one more field beside it. Every other field keeps its Java default: type 0,
 * bookmark false, rate 0.0 and comment null. Because Gson writes primitive fields even when they
 * hold their default, a body built for a rating still carries type 0 and bookmark false; only the
 * null comment is left out, as Gson skips nulls by default.
 */
package ir.bridatix.android.telesport.MasterPOJO;

import com.google.gson.annotations.SerializedName;

import ir.bridatix.android.telesport.Api.ModelServer.RequestBaseM;

/**
 * Request body for the video calls. The id is a service id for the service page (type 1) and for
 * comments, and a video id otherwise; each constructor sets the one value its call needs.
 */
public class ContentDetailMS extends RequestBaseM {

    @SerializedName("videoId")
    private String idVideo;
    private int type;
    private boolean bookmark;
    private float rate;
    private String comment;

    public ContentDetailMS(String idVideo, int type) {
        this.idVideo = idVideo;
        this.type = type;
    }

    public ContentDetailMS(String idVideo, boolean bookmark) {
        this.idVideo = idVideo;
        this.bookmark = bookmark;
    }

    public ContentDetailMS(String idVideo, float rate) {
        this.idVideo = idVideo;
        this.rate = rate;
    }

    public ContentDetailMS(String idVideo, String comment) {
        this.idVideo = idVideo;
        this.comment = comment;
    }
}
