package app.network.holder;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import k.e0;

import n.b0;

/**
 * Holds a lenient Gson and shared static builder state, with retrofit starting as null.
 */
public class NetworkHolder {

    public static Gson gson = new GsonBuilder().
            setLenient().
            create();
    public static b0 retrofit = null;
    public static e0.a httpClientBuilder = new e0.a();

}
