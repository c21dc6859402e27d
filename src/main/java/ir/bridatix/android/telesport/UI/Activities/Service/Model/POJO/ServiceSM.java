/*
 * Request body for one category's service list. Gson writes the id under "categoryId", and isFree
 * is set to true by the constructor.
 */
package ir.bridatix.android.telesport.UI.Activities.Service.Model.POJO;

import com.google.gson.annotations.SerializedName;

import ir.bridatix.android.telesport.Api.ModelServer.RequestBaseM;

public class ServiceSM extends RequestBaseM {

    private boolean isFree;
    @SerializedName(value = "categoryId")
    private String idCategory;

    public ServiceSM(String idCategory){
        isFree = true;
        this.idCategory = idCategory;
    }
}
