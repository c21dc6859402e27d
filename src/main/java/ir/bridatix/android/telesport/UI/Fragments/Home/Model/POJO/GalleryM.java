/*
 * One gallery entry from the home response, filled by Gson; the banner adapter reads only the
 * image URL.
 */
package ir.bridatix.android.telesport.UI.Fragments.Home.Model.POJO;

public class GalleryM {

    private String imageUrl;
    private String type;
    private String reference;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getType() {
        return type;
    }

    public String getReference() {
        return reference;
    }
}
