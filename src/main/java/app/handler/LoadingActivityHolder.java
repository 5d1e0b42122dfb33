/*
 * Immutable wrapper around the loading activity that gives the search adapter and its row click
 * listener a way to reach that activity.
 */
package app.handler;

import com.meldelio.postdownloader.saver_dpDownload.saver_activities.Saver_ActivityDpLoading;

public final class LoadingActivityHolder {
   public final Saver_ActivityDpLoading activity;


   public LoadingActivityHolder(Saver_ActivityDpLoading activity) {
      this.activity = activity;
   }
}
