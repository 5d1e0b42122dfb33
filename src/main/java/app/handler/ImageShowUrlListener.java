/*
 * Volley handler for an already parsed JSON object that applies user.hd_profile_pic_url_info.url
 * as the profile picture.
 */
package app.handler;

import com.meldelio.postdownloader.saver_dpDownload.saver_activities.Saver_ActivityDpImageShow;

import org.json.JSONObject;

public final class ImageShowUrlListener implements com.android.volley.Response.Listener {
    public final Saver_ActivityDpImageShow activity;

    @Override
    public final void onResponse(java.lang.Object obj) {
        JSONObject response = (JSONObject) obj;
        try {
            activity.applyProfilePicUrl(response.getJSONObject("user").getJSONObject("hd_profile_pic_url_info").getString("url"));
        } catch (Exception e) {
            activity.searchUserByUsername();
        }
    }

    public ImageShowUrlListener(Saver_ActivityDpImageShow activity) {
        this.activity = activity;
    }

}
