/*
 * Row click handler for the user search list. It looks up the clicked row's user in the loading
 * activity's users list and serialises that model to JSON with Gson. It then starts the
 * low-quality screen with the JSON as the "user" extra.
 */
package app.saver.adapters;

import android.content.Intent;
import android.view.View;

import app.handler.LoadingActivityHolder;

import com.google.gson.Gson;
import com.meldelio.postdownloader.saver_dpDownload.saver_activities.Saver_ActivityDpLoading;
import com.meldelio.postdownloader.saver_dpDownload.saver_activities.Saver_ActivityLowQuality;

import java.util.Objects;

public final class UserProfileClickListener implements View.OnClickListener {
   public final UserSearchAdapter.UserViewHolder holder;

   @Override
   public final void onClick(View view) {
      LoadingActivityHolder activityHolder = holder.adapter.activityHolder;
      // Before the row is bound, or after it is removed, this returns -1; users.get(-1) then
      // throws, the catch only logs it, and no screen opens.
      int adapterPosition = holder.getAdapterPosition();
      // This dereference sits outside the try, so it throws NullPointerException if the adapter's
      // activityHolder was never set.
      Saver_ActivityDpLoading activity = activityHolder.activity;
      Objects.requireNonNull(activity);
      try {
         Intent intent = new Intent(activity, Saver_ActivityLowQuality.class);
         intent.putExtra("user", new Gson().toJson(
                 activity.users.get(adapterPosition)));
         activity.startActivity(intent);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public UserProfileClickListener(UserSearchAdapter.UserViewHolder holder) {
      this.holder = holder;
   }
}
