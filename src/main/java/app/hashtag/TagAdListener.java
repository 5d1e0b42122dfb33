/*
 * Ad listener whose callbacks all do nothing, so ad load, failure, open, click and close events
 * cause no app reaction.
 */
package app.hashtag;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.meldelio.postdownloader.saver_hashtag.Saver_TagHomeActivity;

public class TagAdListener extends AdListener {

    public final void onAdClicked() {
    }

    public final void onAdClosed() {
    }

    public final void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public final void onAdLoaded() {
    }

    public final void onAdOpened() {
    }

    public TagAdListener(Saver_TagHomeActivity homeActivity) {
    }
}
