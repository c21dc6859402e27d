/*
 * ApiCallback whose onFailure and onSuccess both do nothing, so a request can be made without
 * handling its result.
 */
package ir.bridatix.android.telesport.base;

import com.google.gson.JsonObject;

import ir.bridatix.android.telesport.Api.ApiCallback;

public class EmptyApiCallback implements ApiCallback
{
    @Override
    public void onFailure(ApiResult result, String message)
    {

    }

    @Override
    public void onSuccess(ApiResult result, JsonObject data, String message)
    {

    }
}
