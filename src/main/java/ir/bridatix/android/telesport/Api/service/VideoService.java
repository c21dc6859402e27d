/*
 * Retrofit endpoints for service pages, videos, bookmarks, comments and ratings. Each is a GET
 * that sends myIV and myData query parameters and returns ResponseBaseM for ApiCaller to unpack.
 */
package ir.bridatix.android.telesport.Api.service;

import ir.bridatix.android.telesport.Api.ModelServer.ResponseBaseM;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VideoService {
    /*
    Interface for all methods that all about services and videos
     */

    @GET("authenticatedservice/GetServicePage")
    Call<ResponseBaseM> getServicePage(
            @Query("myIV") String myIv,
            @Query("myData") String myData
    );

    @GET("authenticatedvideo/GetVideoInServicePage")
    Call<ResponseBaseM> getVideoInServicePage(
            @Query("myIV") String myIv,
            @Query("myData") String myData
    );

    /**
     * This call is declared here but lives under the authenticatedHome path rather than
     * authenticatedvideo.
     */
    @GET("authenticatedHome/bookmarkVideoAndroid")
    Call<ResponseBaseM> bookmarkVideo(
            @Query("myIV") String myIv,
            @Query("myData") String myData
    );

    @GET("authenticatedservice/SetServiceCommentAndroid")
    Call<ResponseBaseM> setServiceComment(
            @Query("myIV") String myIv,
            @Query("myData") String myData
    );

    @GET("authenticatedvideo/setRateAndroid")
    Call<ResponseBaseM> setRate(
            @Query("myIV") String myIv,
            @Query("myData") String myData
    );

}
