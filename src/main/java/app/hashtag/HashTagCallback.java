/*
 * Handles the network answer for the hashtag home list. A successful answer refills the activity's
 * static tag list with the entries that have at least one hashtag. It then installs a fresh
 * adapter in a four-column grid and stops the refresh spinner. A non-200 code, empty body or false
 * status goes to the failure path, which stops the spinner and shows an error toast.
 */
package app.hashtag;

import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_hashtag.Saver_TagHomeActivity;
import com.meldelio.postdownloader.saver_model.HashTagModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HashTagCallback implements Callback<HashTagModel> {
    public final Saver_TagHomeActivity activity;

    public void onResponse(Call<HashTagModel> call, Response<HashTagModel> response) {
        try {
            if (response.code() == 200 && response.body() != null && response.body().isStatus()) {
                // The list is static and shared, so it is emptied before refilling; otherwise each
                // refresh would append duplicates.
                if (Saver_TagHomeActivity.hashTagData.size() > 0) {
                    Saver_TagHomeActivity.hashTagData.clear();
                }
                // For example, three categories of which one has an empty hashtag list leave two
                // tiles in the grid.
                for (int i = 0; i < response.body().getData().size(); i++) {
                    if (response.body().getData().get(i).getHashtag().size() > 0) {
                        Saver_TagHomeActivity.hashTagData.add(response.body().getData().get(i));
                    }
                }

                activity.adapter = new HashTagAdapter(activity, Saver_TagHomeActivity.hashTagData, activity);
                ((RecyclerView) activity.findViewById(R.id.grid)).setAdapter(activity.adapter);
                ((RecyclerView) activity.findViewById(R.id.grid)).setLayoutManager(new GridLayoutManager(activity, 4));
                activity.swipeRefresh.setRefreshing(false);
            } else {
                // Passing a null error is fine here, since the failure path never reads it.
                onFailure(call, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onFailure(Call<HashTagModel> call, Throwable error) {
        // A failed or unusable answer stops the refresh spinner and says so.
        activity.swipeRefresh.setRefreshing(false);
        Toast.makeText(activity, R.string.error_occurred, Toast.LENGTH_SHORT).show();
    }

    public HashTagCallback(Saver_TagHomeActivity homeActivity) {
        this.activity = homeActivity;
    }
}
