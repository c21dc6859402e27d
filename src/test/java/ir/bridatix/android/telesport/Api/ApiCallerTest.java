package ir.bridatix.android.telesport.Api;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import ir.bridatix.android.telesport.Api.ModelServer.ResponseBaseM;
import ir.bridatix.android.telesport.Api.service.CategoryService;
import ir.bridatix.android.telesport.Api.service.HomeService;
import ir.bridatix.android.telesport.PhoneTest;
import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.base.ApiResult;
import ir.bridatix.android.telesport.stub.server.StandInApiServer;
import retrofit2.Call;
import retrofit2.http.GET;

import static org.junit.Assert.assertEquals;

public class ApiCallerTest extends PhoneTest {

    /** An address the server does not serve. */
    interface Missing {
        @GET("authenticatedhome/noSuchMethod")
        Call<ResponseBaseM> call();
    }

    /**
     * One line per callback, in the form "code ok version" or "code failed message".
     */
    private final List<String> replies = new ArrayList<>();

    private final ApiCallback callback = new ApiCallback() {
        @Override
        public void onSuccess(ApiResult identifyModel, JsonObject data, String message) {
            replies.add(identifyModel.getCode() + " ok " + data.get("version"));
        }

        @Override
        public void onFailure(ApiResult identifyModel, String exception) {
            replies.add(identifyModel.getCode() + " failed " + exception);
        }
    };

    private void call(int code, Call<ResponseBaseM> call) throws Exception {
        int before = replies.size();
        new ApiCaller().execute(new ApiResult<>(code, call), callback);
        // Waits for exactly one more line, so each call finishes before the next starts and
        // replies stay in call order.
        waitFor(() -> replies.size() > before);
    }

    @Test
    public void theReplyEnvelopeGivesTheValueOrTheMappedFailure() throws Exception {
        String serverError = app().getString(R.string.serverError);
        HomeService home = RetrofitClient.getRetrofit().create(HomeService.class);

        // An empty token and an empty JSON body; the update check still answers with data.
        call(1, home.checkForUpdate("", "{}"));
        call(2, RetrofitClient.getRetrofit().create(CategoryService.class).getCategoryInfo("", "{\"categoryId\":\"none\"}"));
        call(3, home.getBookmarks("", "{}"));
        // A method the server does not serve fails with the generic serverError string, as a
        // dropped connection does.
        call(4, RetrofitClient.getRetrofit().create(Missing.class).call());
        // Stopping the server before call 5 makes that call fail at the connection rather than in
        // the reply envelope.
        StandInApiServer.stop();
        call(5, home.checkForUpdate("", "{}"));

        assertEquals("1 ok 29", replies.get(0));
        assertEquals("2 failed سرویس مورد نظر پبدا نشد مجدد تلاش کنید", replies.get(1));
        assertEquals("3 failed Please sign in again", replies.get(2));
        assertEquals("4 failed " + serverError, replies.get(3));
        assertEquals("5 failed " + serverError, replies.get(4));
    }

    private static String map(String exception, String msg) {
        // Wraps the two texts in an envelope with empty data and code 1, and returns the message
        // the mapper chooses.
        return new ExceptionMapper().toUserMessage(new ResponseBaseM(new JsonObject(), msg, exception, new ApiResult<>(1, null)));
    }

    @Test
    public void theServersExceptionsMapToMessages() {
        assertEquals("OK", map("null", "ok"));
        // The null-reference text maps to the same message that call 2 received from the server.
        assertEquals("سرویس مورد نظر پبدا نشد مجدد تلاش کنید", map("Object reference not set to an instance of an object.", "x"));
        assertEquals("OK", map("The given key was not present in the dictionary.", "x"));
        assertEquals("امتیاز شما ثبت نشد لطفا مجدد تلاش نمایید", map("Input string was not in a correct format.", "x"));
        // For the authorization text, the server's own message is passed through unchanged.
        assertEquals("Please sign in again", map("Authorization has been denied for this request.", "Please sign in again"));
    }
}
