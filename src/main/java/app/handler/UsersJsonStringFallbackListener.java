/*
 * Volley success callback that reads a JSON string response into the loading activity's shared
 * users list. It takes one InstaUserModel from each element's nested "user" object, notifies the
 * adapter and hides the progress views. Any failure hands over to ensureLoggedIn.
 */
package app.handler;

import android.view.View;

import com.google.gson.Gson;
import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_dpDownload.saver_activities.Saver_ActivityDpLoading;
import com.meldelio.postdownloader.saver_dpDownload.saver_models.InstaUserModel;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UsersJsonStringFallbackListener implements com.android.volley.Response.Listener {
   public final Saver_ActivityDpLoading activity;

   @Override
   public final void onResponse(Object response) {
      // The cast requires the request to deliver its body as a String; any other type throws
      // ClassCastException here, outside the try.
      String jsonString = (String) response;
      Objects.requireNonNull(activity);
      try {
         // Clearing happens before parsing, so text that is not JSON, or that lacks "users",
         // leaves the list empty when the fallback runs.
         activity.users.clear();
         JSONArray jsonArray = new JSONObject(jsonString).getJSONArray("users");
         int length = jsonArray.length();
         for (int i = 0; i < length; ++i) {
            activity.users.add(new Gson()
                    .fromJson(jsonArray.getJSONObject(i).getJSONObject("user").toString(), InstaUserModel.class));
         }
         // The "nodata" view shows only when no users were parsed.
         if (activity.users.size() > 0) {
            activity.findViewById(R.id.nodata).setVisibility(View.GONE);
         } else {
            activity.findViewById(R.id.nodata).setVisibility(View.VISIBLE);
         }

         activity.adapter.notifyDataSetChanged();

         activity.loadingAnimation.setVisibility(View.GONE);
         activity.statusText.setVisibility(View.GONE);
      } catch (Exception exception) {
         // Any exception counts as failure, including a single element without a "user" object,
         // even if earlier elements were already added.
         activity.ensureLoggedIn();
      }
   }

   public UsersJsonStringFallbackListener(Saver_ActivityDpLoading activity) {
      this.activity = activity;
   }
}
