/*
 * Retrofit endpoints for category data. Each GET sends an IV and a data payload as the myIV and
 * myData query parameters and returns the shared ResponseBaseM wrapper, which ApiCaller unpacks.
 */
package ir.bridatix.android.telesport.Api.service;

import ir.bridatix.android.telesport.Api.ModelServer.ResponseBaseM;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CategoryService {
     /*
    Interface for all methods that enables the CategoryFragment to fetch categories from api
     */

    @GET("authenticatedservice/getAllCategories")
    Call<ResponseBaseM> getAllCategories(
            @Query("myIV") String myIv,
            @Query("myData") String myData
    );

    @GET("authenticatedservice/getCategoryinfo")
    Call<ResponseBaseM> getCategoryInfo(
            @Query("myIV") String myIv,
            @Query("myData") String myData
    );
}
