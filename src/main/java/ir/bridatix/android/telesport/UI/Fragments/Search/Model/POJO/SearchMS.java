/*
 * Request payload for a search; Gson writes the keyword under the JSON key KeyWord, alongside the
 * fields inherited from RequestBaseM.
 */
package ir.bridatix.android.telesport.UI.Fragments.Search.Model.POJO;

import com.google.gson.annotations.SerializedName;

import ir.bridatix.android.telesport.Api.ModelServer.RequestBaseM;

public class SearchMS extends RequestBaseM
{
    @SerializedName("KeyWord")
    private String keyword;

    public SearchMS(String keyword)
    {
        this.keyword = keyword;
    }
}
