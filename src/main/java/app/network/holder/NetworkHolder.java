/*
 * Holds a lenient Gson, an unset Retrofit reference and an OkHttp builder as public static fields;
 * nothing in this class builds or reads them.
 */
package app.network.holder;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class NetworkHolder {

    public static Gson gson = new GsonBuilder().
            setLenient().
            create();
    public static Retrofit retrofit = null;
    public static OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

}
