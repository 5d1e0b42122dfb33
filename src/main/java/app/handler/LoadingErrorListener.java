package app.handler;

import com.meldelio.postdownloader.saver_dpDownload.saver_activities.Saver_ActivityDpLoading;

/**
 * Error callback that retries with fetchUserByQuery.
 */
public final class LoadingErrorListener implements c.d.c.p.a {
   public final Saver_ActivityDpLoading activity;

   @Override
   public final void a(c.d.c.t error) {
      this.activity.fetchUserByQuery();
   }

   public LoadingErrorListener(Saver_ActivityDpLoading activity) {
      this.activity = activity;
   }
}
