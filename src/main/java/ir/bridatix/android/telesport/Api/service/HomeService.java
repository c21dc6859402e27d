/*
 * Retrofit endpoints used by the home screen, in two styles. The ManageGCM calls post a body
 * object that the Gson converter serializes. The authenticated home calls carry an IV and a data
 * payload in the myIV and myData query parameters. Every method returns the ResponseBaseM wrapper,
 * which ApiCaller parses into a success value or an error message.
 */
package ir.bridatix.android.telesport.Api.service;

import ir.bridatix.android.telesport.Api.ModelServer.RequestBaseM;
import ir.bridatix.android.telesport.Api.ModelServer.ResponseBaseM;
import ir.bridatix.android.telesport.FireBase.POJO.DeliverySM;
import ir.bridatix.android.telesport.MasterPOJO.GCMRegisterSM;
import ir.bridatix.android.telesport.UI.Fragments.Profile.Model.POJO.SignOutSM;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HomeService {
    /*
    Interface for all methods that enables the HomeFragment to fetch services and videos from api
     */

    @POST("ManageGCM/GetUserGCMMessages")
    Call<ResponseBaseM> getGcmMessages(@Body RequestBaseM requestBaseM);

    /**
     * Delivery, register and deregister each post their own body type instead of the myIV and
     * myData pair.
     */
    @POST("ManageGCM/Delivery")
    Call<ResponseBaseM> confirmDelivery(@Body DeliverySM deliverySM);

    @POST("ManageGCM/Register")
    Call<ResponseBaseM> registerGcm(@Body GCMRegisterSM registerSM);

    @POST("ManageGCM/DeRegister")
    Call<ResponseBaseM> deregisterGcm(@Body SignOutSM signOutSM);

    /**
     * Path casing varies between authenticatedhome and authenticatedHome, so when editing, keep
     * each path exactly as it is written.
     */
    @GET("authenticatedhome/newfirstPage")
    Call<ResponseBaseM> getNewFirstPage(@Query("myIV") String myIv,
                                        @Query("myData") String myData
    );

    @GET("authenticatedHome/searchService")
    Call<ResponseBaseM> searchService(
            @Query("myIV") String myIv,
            @Query("myData") String myData
    );

    @GET("authenticatedHome/searchVideoAndroid")
    Call<ResponseBaseM> searchVideo(
            @Query("myIV") String myIv,
            @Query("myData") String myData
    );

    @GET("authenticatedhome/registerSubscriber")
    Call<ResponseBaseM> registerSubscriber(
            @Query("myIV") String myIv,
            @Query("myData") String myData
    );

    @GET("authenticatedHome/GetBookmarksOfAUserAndroid")
    Call<ResponseBaseM> getBookmarks(
            @Query("myIV") String myIv,
            @Query("myData") String myData
    );

    @GET("authenticatedhome/CheckForUpdateAndriod")
    Call<ResponseBaseM> checkForUpdate(
            @Query("myIV") String myIv,
            @Query("myData") String myData
    );

    @GET("authenticatedhome/GetCreditRequest")
    Call<ResponseBaseM> getCreditRequest(
            @Query("myIV") String myIv,
            @Query("myData") String myData
    );

    /**
     * Unlike its neighbours this is a POST, but the payload still travels in the query string
     * rather than in a body.
     */
    @POST("authenticatedHome/InsertSuggestion")
    Call<ResponseBaseM> insertSuggestion(
            @Query("myIV") String myIv,
            @Query("myData") String myData
    );

    /**
     * Like the other query-style calls, the OTP send and check calls pass their whole payload
     * through myData alongside its myIV value.
     */
    @GET("authenticatedHome/SendRegisterVerifyCodeOtp")
    Call<ResponseBaseM> sendRegisterVerifyCodeOtp(
            @Query("myIV") String myIv,
            @Query("myData") String myData
    );

    @GET("authenticatedHome/CheckVerifyCodeAndRegisterOtp")
    Call<ResponseBaseM> checkVerifyCodeAndRegisterOtp(
            @Query("myIV") String myIv,
            @Query("myData") String myData
    );
}
