package app.handler;

import com.meldelio.postdownloader.saver_dpDownload.saver_activities.Saver_ActivityDpImageShow;

import java.util.HashMap;
import java.util.Map;

public class InstagramHeaderRequest extends c.d.c.v.j_2 {
    public InstagramHeaderRequest(Saver_ActivityDpImageShow activity, int method, String url, c.d.c.p.b listener, c.d.c.p.a errorListener) {
        super(method, url, listener, errorListener);
    }

    // Headers sent with the request, with a fixed device User-Agent
    @Override
    public Map<String, String> i() {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("User-Agent", String.format("Instagram 155.0.0.37.107 Android (%s/%s; 640dpi; 1440x2560; %s; %s; hero2lte; samsungexynos8890; en_US)", "23", "6.0.1", "samsung", "SM-G935F"));
        headers.put("Charset", "UTF-8");
        headers.put("Accept", "application/json");
        return headers;
    }
}
