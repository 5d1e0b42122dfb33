/*
 * Volley string request that changes only the headers. Method, URL and both listeners pass
 * straight to StringRequest.
 */
package app.handler;

import com.meldelio.postdownloader.saver_dpDownload.saver_activities.Saver_ActivityDpImageShow;

import java.util.HashMap;
import java.util.Map;

public class InstagramHeaderRequest extends com.android.volley.toolbox.StringRequest {
    /**
     * The activity argument is not kept.
     */
    public InstagramHeaderRequest(Saver_ActivityDpImageShow activity, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    // Headers sent with the request, with a fixed device User-Agent
    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on each call, with a UTF-8 Charset header and a JSON Accept header
        // next to the User-Agent.
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("User-Agent", String.format("Instagram 155.0.0.37.107 Android (%s/%s; 640dpi; 1440x2560; %s; %s; hero2lte; samsungexynos8890; en_US)", "23", "6.0.1", "samsung", "SM-G935F"));
        headers.put("Charset", "UTF-8");
        headers.put("Accept", "application/json");
        return headers;
    }
}
