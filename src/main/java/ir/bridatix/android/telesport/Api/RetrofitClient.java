/*
 * Lazily builds one shared Retrofit instance. Its OkHttp client adds a JSON content type to every
 * request, adds an auth header whenever a token is stored, logs only request and response lines,
 * and allows 30 seconds each for connecting, reading and writing. The service interfaces are
 * created from this instance.
 */
package ir.bridatix.android.telesport.Api;

import ir.bridatix.android.telesport.session.Preferences;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    /*
    Http client with the timeout 30 seconds for the api calls
     */
    private static Retrofit retrofit = null;

    public static Retrofit getRetrofit() {
        if (null == retrofit) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // headers carry the auth token, so only request and response lines are logged
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

            // The header interceptor is added before the logging interceptor, so requests already
            // carry the added headers by the time they are logged.
            OkHttpClient okHttpClient = new OkHttpClient.Builder().
                    addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request original = chain.request();
                    Request.Builder requestBuilder = original.newBuilder();
                    requestBuilder.addHeader("Content-Type", "application/json; charset=utf-8");
                    // Preferences are read on every request, so a token saved after the client was
                    // built is still sent. An empty token sends no auth header.
                    if (!Preferences.getInstance().getToken().equals("")) {
                        // The header value is the user id and the token joined by one space.
                        requestBuilder.addHeader("Authorization-Token", Preferences.getInstance().getUserId() + " " + Preferences.getInstance().getToken());
                    }
                    Request request = requestBuilder.build();
                    return chain.proceed(request);
                }
            }).connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).
                    addInterceptor(loggingInterceptor).
                    build();
            retrofit = new Retrofit.Builder().
                    baseUrl(System.getProperty("telesport.baseUrl", "https://api.example/api/")).
                    addConverterFactory(GsonConverterFactory.create()).
                    client(okHttpClient).
                    build();
        }
        return retrofit;
    }
}
