/*
 * Lazily builds one Retrofit instance with a lenient Gson converter, body-level logging and
 * five-minute read and connect timeouts. It is kept in static fields, so every caller gets the
 * same instance after the first call.
 */
package app.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /**
     * Lenient mode lets Gson accept JSON that strict parsing rejects, such as unquoted names.
     */
    public static Gson gson = new GsonBuilder().
            setLenient().
            create();
    public static Retrofit retrofit = null;
    public static OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

    /**
     * Each call adds a fresh logging interceptor to the shared builder before the null check, but
     * only the first call builds a client from that builder.
     */
    public static Retrofit getRetrofit() {
        HttpLoggingInterceptor logger = new HttpLoggingInterceptor();
        logger.setLevel(HttpLoggingInterceptor.Level.BODY);
        httpClientBuilder.addInterceptor(logger);
        if (retrofit == null) {

            String baseUrl =  "https://backend.example/";

            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.baseUrl(baseUrl);
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
            httpClientBuilder.readTimeout(5, TimeUnit.MINUTES);
            httpClientBuilder.connectTimeout(5, TimeUnit.MINUTES);
            retrofitBuilder.client(httpClientBuilder.build());
            retrofit = retrofitBuilder.build();
        }
        return retrofit;
    }

}
