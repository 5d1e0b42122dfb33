/*
 * Runs after the interstitial step to open the hashtag detail screen for one entry of the list
 * activity's tagList.
 */
package app.hashtag.listeners;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.meldelio.postdownloader.saver_hastag.Saver_HashTagActivity;
import com.meldelio.postdownloader.saver_hastag.Saver_HashTagDetailActivity;

import app.ads.InterstitialAdManager;

public final class TagItemClickListener implements InterstitialAdManager.AdFinishedListener {

    public final Saver_HashTagActivity activity;
    public final int position;

    // Constructor to capture outer references
    public TagItemClickListener(Saver_HashTagActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onFinished() {
        // The entry is serialized with Gson to a JSON string, which travels as the "GetData"
        // extra; position must still be in range of tagList, or get throws.
        String data = new Gson().toJson(activity.tagList.get(position));
        Log.e("GetItem", data);

        Intent intent = new Intent(activity, Saver_HashTagDetailActivity.class);
        intent.putExtra("GetData", data);
        activity.startActivity(intent);
    }
}
