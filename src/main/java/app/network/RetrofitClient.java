package app.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import k.e0;

import n.b0;

public class RetrofitClient {

    public static Gson gson = new GsonBuilder().
            setLenient().
            create();
    public static b0 retrofit = null;
    public static e0.a httpClientBuilder = new e0.a();

    /**
     * Only the first call builds and caches the instance; later calls return the cached one and
     * ignore baseUrl and timeouts.
     */
    public static b0 getRetrofit() {
        k.q0.a logger = new k.q0.a();
        logger.d(k.q0.a.a_2.BODY);
        httpClientBuilder.a(logger);
        if (retrofit == null) {

            // Base address every request path is resolved against; changing it takes effect only
            // before the first build.
            String baseUrl =  "https://backend.example/";

            b0.b retrofitBuilder = new b0.b();
            retrofitBuilder.a(baseUrl);
            retrofitBuilder.d.add(n.h0.a.a.c(gson));
            // Both timeouts are set to five minutes before the client is constructed from the
            // builder.
            httpClientBuilder.d(5, TimeUnit.MINUTES);
            httpClientBuilder.c(5, TimeUnit.MINUTES);
            retrofitBuilder.c(new e0(httpClientBuilder));
            // Cached in a static field, so all callers share one instance for the life of the
            // process.
            retrofit = retrofitBuilder.b();
        }
        return retrofit;
    }

}
