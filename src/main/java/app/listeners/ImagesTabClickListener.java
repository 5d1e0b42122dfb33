/*
 * Selects page 0 of the WhatsApp status screen's pager, marking the images tab icon pressed and
 * the saved tab icon unpressed. SavedTabClickListener does the opposite for page 1.
 */
package app.listeners;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_activity.Saver_WhatsAppStatusActivity;

import androidx.core.content.ContextCompat;

/**
 * ImagesTabClickListener.java — Switch to Images tab.
 */
public final class ImagesTabClickListener implements View.OnClickListener {

    public final Saver_WhatsAppStatusActivity activity;

    public ImagesTabClickListener(Saver_WhatsAppStatusActivity activity) {
        this.activity = activity;
    }

    /**
     * The pager is found by R.id.viewpager on each click rather than held in a field, so the
     * activity's layout must hold a ViewPager with that id.
     */
    @Override
    public final void onClick(View v) {
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(0);
        activity.imagesTab.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_button_images_pr));
        activity.savedTab.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_button_saved_un));
    }
}
