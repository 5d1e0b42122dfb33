/*
 * Volley success callback that reads a JSON object response into the loading activity's shared
 * users list and then refreshes the search screen. The list is refilled with one InstaUserModel
 * per element's nested "user" object. After that it toggles the empty-state view, notifies the
 * adapter and hides the progress views. A parse failure hands over to fetchUserProfile, and a
 * successful parse then checks an "isLogin" flag.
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

public final class UsersJsonObjectLoadListener implements com.android.volley.Response.Listener {
   public final Saver_ActivityDpLoading activity;

   @Override
   public final void onResponse(Object response) {
      JSONObject object = (JSONObject) response;
      Objects.requireNonNull(activity);
      try {
         // Clearing happens before parsing, so a failure partway through the loop leaves only the
         // users parsed so far in the list.
         activity.users.clear();
         JSONArray jsonArray = object.getJSONArray("users");
         int length = jsonArray.length();
         for (int i = 0; i < length; ++i) {
            activity.users.add(new Gson()
                    .fromJson(jsonArray.getJSONObject(i).getJSONObject("user").toString(), InstaUserModel.class));
         }

         if (activity.users.size() > 0) {
            activity.findViewById(R.id.nodata).setVisibility(View.GONE);
         } else {
            activity.findViewById(R.id.nodata).setVisibility(View.VISIBLE);
         }

         activity.adapter.notifyDataSetChanged();

         activity.loadingAnimation.setVisibility(View.GONE);
         activity.statusText.setVisibility(View.GONE);
      } catch (Exception exception) {
         activity.fetchUserProfile();
         // Returning here skips the isLogin check, so a failed parse never also calls
         // ensureLoggedIn.
         return;
      }

      // A missing isLogin key throws and is swallowed, so ensureLoggedIn runs only when the value
      // reads exactly "true".
      try {
         if (object.getString("isLogin").equals("true")) {
            activity.ensureLoggedIn();
         }
      } catch (Exception exception) {
      }
   }

   public UsersJsonObjectLoadListener(Saver_ActivityDpLoading activity) {
      this.activity = activity;
   }
}
