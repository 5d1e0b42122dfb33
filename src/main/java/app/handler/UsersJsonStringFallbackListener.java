package app.handler;

import com.google.gson.Gson;
import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_dpDownload.saver_activities.Saver_ActivityDpLoading;
import com.meldelio.postdownloader.saver_dpDownload.saver_models.InstaUserModel;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Same parsing as the primary string listener; only the failure path differs.
 */
public final class UsersJsonStringFallbackListener implements com.android.volley.Response.Listener {
   public final Saver_ActivityDpLoading activity;

   @Override
   public final void onResponse(Object response) {
      Saver_ActivityDpLoading activity = this.activity;
      String jsonString = (String) response;
      Objects.requireNonNull(activity);
      try {
         // Cleared first, so a failure leaves a partial list behind.
         activity.users.clear();
         JSONArray jsonArray = new JSONObject(jsonString).getJSONArray("users");
         int length = jsonArray.length();
         for (int i = 0; i < length; ++i) {
            activity.users.add(new Gson()
                    .fromJson(jsonArray.getJSONObject(i).getJSONObject("user").toString(), InstaUserModel.class));
         }
         // 8 hides the "nodata" view; 0 shows it when no users were parsed.
         if (activity.users.size() > 0) {
            activity.findViewById(R.id.nodata).setVisibility(8);
         } else {
            activity.findViewById(R.id.nodata).setVisibility(0);
         }

         activity.adapter.notifyDataSetChanged();

         activity.loadingAnimation.setVisibility(8);
         activity.statusText.setVisibility(8);
      } catch (Exception exception) {
         // On any failure the flow falls back to ensureLoggedIn.
         activity.ensureLoggedIn();
      }
   }

   public UsersJsonStringFallbackListener(Saver_ActivityDpLoading activity) {
      this.activity = activity;
   }
}
