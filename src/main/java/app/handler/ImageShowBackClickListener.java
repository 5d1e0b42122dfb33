/*
 * Click handler for a back control on the image-show screen; it calls the activity's
 * onBackPressed, the same method the system back key calls.
 */
package app.handler;

import android.view.View;

import com.meldelio.postdownloader.saver_dpDownload.saver_activities.Saver_ActivityDpImageShow;

public final class ImageShowBackClickListener implements View.OnClickListener {
   public final Saver_ActivityDpImageShow activity;

   @Override
   public final void onClick(View view) {
      this.activity.onBackPressed();
   }

   public ImageShowBackClickListener(Saver_ActivityDpImageShow activity) {
      this.activity = activity;
   }
}
