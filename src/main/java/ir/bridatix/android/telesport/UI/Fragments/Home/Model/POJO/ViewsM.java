/*
 * One titled home section from the response, filled by Gson; HomeFragment turns each into a
 * SectionFragment showing its videos. Both lists start empty, so missing keys give empty lists.
 */
package ir.bridatix.android.telesport.UI.Fragments.Home.Model.POJO;

import ir.bridatix.android.telesport.MasterPOJO.ContentM;

import java.util.ArrayList;

public class ViewsM {

    private String title;
    private ArrayList<GalleryM> gallery = new ArrayList<>();
    private ArrayList<ContentM> videos = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public ArrayList<GalleryM> getGallery() {
        return gallery;
    }

    public ArrayList<ContentM> getVideos() {
        return videos;
    }
}
