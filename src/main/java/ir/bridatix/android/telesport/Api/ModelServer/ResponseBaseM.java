/*
 * Holds a server reply in two forms. Gson fills myData from the raw response body. ApiCaller then
 * builds a second instance from the parsed value, msg and exception, together with the ApiResult
 * of the request that produced it.
 */
package ir.bridatix.android.telesport.Api.ModelServer;

import com.google.gson.JsonObject;

import ir.bridatix.android.telesport.base.ApiResult;

public class ResponseBaseM {
    /*
        Pojo class for all responses that we get from server no matter how , this class will
        be filled with the data that we want
     */

    public ResponseBaseM(JsonObject value, String msg, String exception, ApiResult identifyModel) {
        this.value = value;
        this.msg = msg;
        this.exception = exception;
        this.identifyModel = identifyModel;
    }

    /**
     * The message-only constructor leaves value as an empty object and leaves exception and
     * identifyModel null.
     */
    public ResponseBaseM(String msg) {
        this.msg = msg;
    }

    /**
     * Starts as an empty JsonObject, so getValue is non-null unless a constructor or setter passes
     * null.
     */
    private JsonObject value = new JsonObject();
    private String msg;
    private String exception;
    /**
     * Has no setter; it is filled only when Gson deserializes the response body.
     */
    private String myData;
    private ApiResult identifyModel;

    public void setException(String exception) {
        this.exception = exception;
    }

    public JsonObject getValue() {
        return value;
    }

    public String getMsg() {
        return msg;
    }

    public String getException() {
        return exception;
    }


    public String getMyData() {
        return myData;
    }

    public ApiResult getIdentifyModel() {
        return identifyModel;
    }

    public void setValue(JsonObject value) {
        this.value = value;
    }

    public void setIdentifyModel(ApiResult identifyModel) {
        this.identifyModel = identifyModel;
    }
}
