/*
 * Volley error handler that answers any failed request by calling fetchUserFeed, so the flow goes
 * on to the feed step instead of stopping.
 */
package app.handler;

import com.meldelio.postdownloader.saver_dpDownload.saver_activities.Saver_ActivityDpImageShow;

public final class ImageShowFeedErrorListener implements com.android.volley.Response.ErrorListener {
    public final Saver_ActivityDpImageShow activity;

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        activity.fetchUserFeed();
    }

    public ImageShowFeedErrorListener(Saver_ActivityDpImageShow activity) {
        this.activity = activity;
    }

}
