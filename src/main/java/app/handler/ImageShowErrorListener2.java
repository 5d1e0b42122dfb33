package app.handler;

import com.meldelio.postdownloader.saver_dpDownload.saver_activities.Saver_ActivityDpImageShow;

/**
 * Error callback for the image screen; any error falls back to searching the user by username.
 */
public final class ImageShowErrorListener2 implements c.d.c.p.a {
   public final Saver_ActivityDpImageShow activity;

   @Override
   public final void a(c.d.c.t error) {
      this.activity.searchUserByUsername();
   }

   public ImageShowErrorListener2(Saver_ActivityDpImageShow activity) {
      this.activity = activity;
   }
}
