/*
 * Callback receiving an ApiResult and a message from an API call.
 */
package ir.bridatix.android.telesport.base;

public interface ApiResponseHandler
{
    void onResult(ApiResult result, String message);
}
