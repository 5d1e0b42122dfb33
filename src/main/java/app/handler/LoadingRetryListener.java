package app.handler;

import com.meldelio.postdownloader.saver_dpDownload.saver_activities.Saver_ActivityDpLoading;

/**
 * Error callback that retries the search with the cookie-based request.
 */
public final class LoadingRetryListener implements c.d.c.p.a {
   public final Saver_ActivityDpLoading activity;

   @Override
   public final void a(c.d.c.t error) {
      this.activity.fetchSearchResultsWithCookie();
   }

   public LoadingRetryListener(Saver_ActivityDpLoading activity) {
      this.activity = activity;
   }
}
