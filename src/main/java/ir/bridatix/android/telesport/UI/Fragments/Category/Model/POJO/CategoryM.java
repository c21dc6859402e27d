/*
 * Gson-mapped model of one entry in the server's "cat" array. Each annotation names the JSON key
 * its field is filled from, and keys missing from the reply leave those fields null. Every value
 * is kept as a String, price included. The class only exposes getters, so nothing outside Gson
 * sets its fields.
 */
package ir.bridatix.android.telesport.UI.Fragments.Category.Model.POJO;

import com.google.gson.annotations.SerializedName;

public class CategoryM {

    @SerializedName("cat_id")
    private String idCat;
    @SerializedName("cat_name")
    private String catName;
    @SerializedName("cat_thumb")
    private String catThumb;
    @SerializedName("cat_type")
    private String catType;
    @SerializedName("cat_price")
    private String catPrice;
    @SerializedName("cat_description")
    private String catDescription;
    @SerializedName("OnKeyword")
    private String categoryKeywordOn;
    @SerializedName("OffKeyword")
    private String categoryKeywordOff;
    private boolean isSubscribe;

    public String getIdCat() {
        return idCat;
    }

    public String getCatName() {
        return catName;
    }

    /**
     * Null when cat_thumb is missing, and CategoryAdapter.bind calls length() on it.
     */
    public String getCatThumb() {
        return catThumb;
    }

    public String getCatType() {
        return catType;
    }

    public String getCatPrice() {
        return catPrice;
    }

    public String getCatDescription() {
        return catDescription;
    }

    public String getCategoryKeywordOn() {
        return categoryKeywordOn;
    }

    public String getCategoryKeywordOff() {
        return categoryKeywordOff;
    }

    public boolean isSubscribe() {
        return isSubscribe;
    }
}
