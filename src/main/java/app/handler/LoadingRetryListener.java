/*
 * Volley error callback for the loading screen that answers any failed request by calling the
 * activity's fetchSearchResultsWithCookie; the error itself is never read.
 */
package app.handler;

import com.meldelio.postdownloader.saver_dpDownload.saver_activities.Saver_ActivityDpLoading;

public final class LoadingRetryListener implements com.android.volley.Response.ErrorListener {
   public final Saver_ActivityDpLoading activity;

   @Override
   public final void onErrorResponse(com.android.volley.VolleyError error) {
      this.activity.fetchSearchResultsWithCookie();
   }

   public LoadingRetryListener(Saver_ActivityDpLoading activity) {
      this.activity = activity;
   }
}
