/*
 * Request body that CategoryLoader turns into JSON with Gson. idCategoryType goes out under the
 * key CategoryType and isFree defaults to true, next to the fields inherited from RequestBaseM.
 */
package ir.bridatix.android.telesport.UI.Fragments.Category.Model.POJO;

import com.google.gson.annotations.SerializedName;

import ir.bridatix.android.telesport.Api.ModelServer.RequestBaseM;

public class CategorySM extends RequestBaseM {


    @SerializedName("CategoryType")
    private String idCategoryType;
    private boolean isFree=true;

    public CategorySM(String idCategoryType) {
        this.idCategoryType = idCategoryType;
    }

}
