/*
 * Volley string handler that parses the body as JSON and passes user.hd_profile_pic_url_info.url
 * to applyProfilePicUrl.
 */
package app.handler;

import com.meldelio.postdownloader.saver_dpDownload.saver_activities.Saver_ActivityDpImageShow;

import org.json.JSONObject;

public final class ImageShowHdUrlListener implements com.android.volley.Response.Listener {
    public final Saver_ActivityDpImageShow activity;

    @Override
    public final void onResponse(java.lang.Object obj) {
        String json = (String) obj;
        try {
            activity.applyProfilePicUrl(new JSONObject(json).getJSONObject("user").getJSONObject("hd_profile_pic_url_info").getString("url"));
        } catch (Exception e) {
            activity.applyProfilePicUrl("");
        }
    }

    public ImageShowHdUrlListener(Saver_ActivityDpImageShow activity) {
        this.activity = activity;
    }

}
