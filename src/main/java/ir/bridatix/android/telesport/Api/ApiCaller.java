/*
 * Runs an enqueued Retrofit call and turns its wrapped reply into one of two callback outcomes.
 * The body's myData is a JSON string with value, msg and exception fields, and these are rebuilt
 * into a ResponseBaseM. ExceptionMapper then decides from the exception text whether the call
 * succeeded, and ApiCallback gets either the value object or a message to show. Network failures
 * and unparsable bodies fall back to the serverError string resource.
 */
package ir.bridatix.android.telesport.Api;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ir.bridatix.android.telesport.Api.ModelServer.ResponseBaseM;
import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.Utils.AppController;
import ir.bridatix.android.telesport.base.ApiResult;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiCaller {
    /**
     * Replaced by every successful parse in execute, so it only ever reflects the latest response.
     */
    private ResponseBaseM lastResponse;

    /*
    Main class that calls api requests
     */
    public void execute(final ApiResult<Call<ResponseBaseM>> apiResult, final ApiCallback callback) {
        // enqueue sends the request asynchronously, so execute returns before onResponse or
        // onFailure runs.
        apiResult.getData().enqueue(new Callback<ResponseBaseM>() {
            @Override
            public void onResponse(Call<ResponseBaseM> call, Response<ResponseBaseM> response) {

                if (response.isSuccessful()) {
                    try {
                        // myData is itself JSON text; a null body or malformed text throws here
                        // and is handled by the catch below.
                        JSONObject mainObject = new JSONObject(response.body().getMyData());
                        // A value of the literal text "null" becomes an empty JsonObject. Any
                        // other value must parse as a JSON object, or getAsJsonObject throws and
                        // the server error message is reported.
                        JsonObject myCustomJson = mainObject.getString("value").equals("null") ? new JsonObject() : new JsonParser().parse(mainObject.getString("value")).getAsJsonObject();
                        lastResponse = new ResponseBaseM(myCustomJson, mainObject.getString("msg"), mainObject.getString("exception"), apiResult);

                        // The mapper returns exactly "OK" for success; any other string is already
                        // the user message, so it goes straight to onFailure.
                        if (new ExceptionMapper().toUserMessage(lastResponse).equals("OK")) {
                            callback.onSuccess(apiResult, lastResponse.getValue(), response.message());
                        } else {
                            callback.onFailure(apiResult, new ExceptionMapper().toUserMessage(lastResponse));
                        }
                    } catch (Exception e) {
                        // Any JSON or parsing error collapses into the same generic server error
                        // text.
                        callback.onFailure(apiResult, AppController.getInstance().getString(R.string.serverError));
                    }
                } else {
                    if (response.body() != null) {
                        callback.onFailure(apiResult, lastResponse.getMsg());
                    } else {
                        callback.onFailure(apiResult, AppController.getInstance().getString(R.string.serverError));
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBaseM> call, Throwable t) {
                // Transport failures such as no connection or a timeout also report the generic
                // server error text.
                callback.onFailure(apiResult, AppController.getInstance().getString(R.string.serverError));
            }
        });
    }
}
