/*
 * Volley error callback for the image-show screen that responds to any failed request by calling
 * the activity's searchUserByUsername; the error itself is never read.
 */
package app.handler;

import com.meldelio.postdownloader.saver_dpDownload.saver_activities.Saver_ActivityDpImageShow;

public final class ImageShowSearchErrorListener implements com.android.volley.Response.ErrorListener {
   public final Saver_ActivityDpImageShow activity;

   @Override
   public final void onErrorResponse(com.android.volley.VolleyError error) {
      this.activity.searchUserByUsername();
   }

   public ImageShowSearchErrorListener(Saver_ActivityDpImageShow activity) {
      this.activity = activity;
   }
}
