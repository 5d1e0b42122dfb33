/*
 * Handles a tap on a demo template. It copies the item's background link and pro flag into the
 * creator activity's static fields, then either loads the template right away or, for a locked pro
 * item, slides up the rewarded panel. The network check only warns with a toast, and the selection
 * continues either way.
 */
package app.saver.ui2;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_application.Saver_ApplicationDownloader;
import com.meldelio.postdownloader.saver_dpCreate.saver_activity.Saver_DpCreateActivity;

import app.model.Item;

public final class DemoClickListener implements View.OnClickListener {

    public final Item item;

    @Override
    public final void onClick(View view) {
        String link = item.background;
        Boolean isPro = item.isPro;

        try {
            // Any exception from the check or the toast is printed and ignored, so the click still
            // proceeds.
            if (!Saver_ApplicationDownloader.isNetworkAvailable(Saver_DpCreateActivity.appContext)) {
                Context context = Saver_DpCreateActivity.appContext;
                Toast.makeText(context, context.getResources().getString(R.string.internet_warning1), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Saver_DpCreateActivity.link = link;
        Saver_DpCreateActivity.isPro = isPro;
        // PhotoSelected tells whether the user has picked a photo; only then does the save button
        // icon change in the free and unlocked cases.
        Boolean photoSelected = Saver_DpCreateActivity.preferences.getBoolean("PhotoSelected", false);
        if (!Saver_DpCreateActivity.isPro) {
            if (photoSelected) {
                Saver_DpCreateActivity.btnSave.setImageResource(R.drawable.ic_save_01_new);
            }
            Saver_DpCreateActivity.newBadge.setVisibility(View.GONE);
            Saver_DpCreateActivity.loadImage();
        } else if (Saver_DpCreateActivity.preferences.getBoolean(Saver_DpCreateActivity.link, false)) {
            // pro item already unlocked
            if (photoSelected) {
                Saver_DpCreateActivity.btnSave.setImageResource(R.drawable.ic_save_01_new);
            }
            Saver_DpCreateActivity.loadImage();
            Saver_DpCreateActivity.newBadge.setVisibility(View.GONE);
        } else {
            // Locked pro item: the template is not loaded here. The save icon changes even without
            // a photo, and the rewarded panel is animated in with bottom_up.
            Saver_DpCreateActivity.btnSave.setImageResource(R.drawable.ic_save_01_new);
            Saver_DpCreateActivity.rewardedLayout.startAnimation(AnimationUtils.loadAnimation(Saver_DpCreateActivity.appContext, R.anim.bottom_up));
            Saver_DpCreateActivity.rewardedLayout.setVisibility(View.VISIBLE);
        }
    }

    public DemoClickListener(Item item) {
        this.item = item;
    }
}
