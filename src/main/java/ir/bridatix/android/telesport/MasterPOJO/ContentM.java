/*
 * Holds one list item exactly as it was parsed; the getters return the raw fields and derive
 * nothing. price stays text, contentType is a short, and any key missing from the reply leaves its
 * field null, 0 or false.
 */
package ir.bridatix.android.telesport.MasterPOJO;

/**
 * One video item of a list (home sections, search, bookmarks, related videos). It has no setters;
 * Gson fills it from the reply.
 */
public class ContentM {

    private String idContent;
    private short contentType;
    private String serviceName;
    private String videoName;
    private String videoThumb;
    private String price;
    private boolean buyStatus;

    public String getIdContent() {
        return idContent;
    }

    public short getContentType() {
        return contentType;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoThumb() {
        return videoThumb;
    }

    public String getPrice() {
        return price;
    }

    public boolean isBuyStatus() {
        return buyStatus;
    }
}
