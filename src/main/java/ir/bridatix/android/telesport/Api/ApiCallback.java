/*
 * Callback contract for API outcomes: success receives the parsed value object and HTTP message,
 * failure receives readable error text.
 */
package ir.bridatix.android.telesport.Api;

import com.google.gson.JsonObject;

import ir.bridatix.android.telesport.base.ApiResult;

public  interface ApiCallback {

    // ok status
    void onSuccess(ApiResult identifyModel, JsonObject data, String message);
    //not ok status
    void onFailure(ApiResult identifyModel, String exception);

}
