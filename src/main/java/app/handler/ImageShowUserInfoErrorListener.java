/*
 * Volley error handler that answers any failed request by calling fetchUserInfo, whatever kind of
 * error occurred.
 */
package app.handler;

import com.meldelio.postdownloader.saver_dpDownload.saver_activities.Saver_ActivityDpImageShow;

public final class ImageShowUserInfoErrorListener implements com.android.volley.Response.ErrorListener {
    public final Saver_ActivityDpImageShow activity;

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        activity.fetchUserInfo();
    }

    public ImageShowUserInfoErrorListener(Saver_ActivityDpImageShow activity) {
        this.activity = activity;
    }

}
