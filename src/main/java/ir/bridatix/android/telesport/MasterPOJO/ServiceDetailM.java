/*
 * Parsed page reply in two parts. contentDetail describes the item shown, with its playable
 * qualities and its sections of further items. serviceInVideo gives the owning service's id and
 * its comments. Every class here has getters only, so all values come from the parsed reply. The
 * three lists start as empty ArrayLists. A parser that builds these objects through their default
 * constructors and finds a key missing therefore leaves an empty list, not null; a key that is
 * present with a null value can still replace the list with null.
 */
package ir.bridatix.android.telesport.MasterPOJO;

import ir.bridatix.android.telesport.UI.Fragments.Home.Model.POJO.ViewsM;

import java.util.ArrayList;

/**
 * The page of a service or of a video: the content shown with its qualities and related videos,
 * and the service's comments.
 */
public class ServiceDetailM {

    private ContentDetailM contentDetail;
    private ServiceInVideoM serviceInVideo;

    public ContentDetailM getContentDetail() {
        return contentDetail;
    }

    public ServiceInVideoM getServiceInVideo() {
        return serviceInVideo;
    }

    /**
     * The content shown. Prices and the rate come as strings; the first view holds the related
     * videos.
     */
    public static class ContentDetailM {

        private String idContent;
        private String idService;
        private String serviceName;
        private String contentName;
        private String contentDesc;
        /**
         * Kept as the text received; nothing in this class turns it into a number of seconds or
         * milliseconds.
         */
        private String duration;
        private boolean isFree;
        private String contentPrice;
        private boolean isSubscribe;
        private String contentThumb;
        private String contentRate;
        private boolean isBookmark;
        /**
         * Filled in reply order. getQualities hands out this same list object, so changes made by
         * a caller show through every later call.
         */
        private ArrayList<QualityM> qualities = new ArrayList<>();
        private ArrayList<ViewsM> views = new ArrayList<>();

        public String getIdContent() {
            return idContent;
        }

        public String getIdService() {
            return idService;
        }

        public String getServiceName() {
            return serviceName;
        }

        public String getContentName() {
            return contentName;
        }

        public String getContentDesc() {
            return contentDesc;
        }

        public String getDuration() {
            return duration;
        }

        public boolean isFree() {
            return isFree;
        }

        public String getContentPrice() {
            return contentPrice;
        }

        public boolean isSubscribe() {
            return isSubscribe;
        }

        public String getContentThumb() {
            return contentThumb;
        }

        public String getContentRate() {
            return contentRate;
        }

        public boolean isBookmark() {
            return isBookmark;
        }

        public ArrayList<QualityM> getQualities() {
            return qualities;
        }

        public ArrayList<ViewsM> getViews() {
            return views;
        }
    }

    /**
     * One playable quality of the content.
     */
    public static class QualityM {

        private String videoPath;

        public String getVideoPath() {
            return videoPath;
        }
    }

    /**
     * The service the content belongs to, with its comments.
     */
    public static class ServiceInVideoM {

        private String serviceId;
        /**
         * Starts empty, so a service with no comments yields a list of size 0 when the key is
         * absent, and callers can iterate over it without a null check in that case.
         */
        private ArrayList<CommentM> commentList = new ArrayList<>();

        public String getServiceId() {
            return serviceId;
        }

        public ArrayList<CommentM> getCommentList() {
            return commentList;
        }
    }
}
