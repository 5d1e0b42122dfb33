package app.handler;

import com.meldelio.postdownloader.saver_dpDownload.saver_activities.Saver_ActivityDpImageShow;

public final class ImageShowCallback implements com.android.volley.Response.ErrorListener {
    public final Saver_ActivityDpImageShow activity;

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        activity.fetchUserInfo();
    }

    public ImageShowCallback(Saver_ActivityDpImageShow activity) {
        this.activity = activity;
    }

}
