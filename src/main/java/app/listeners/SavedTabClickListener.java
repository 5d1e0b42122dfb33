/*
 * Selects page 1 of the WhatsApp status screen's pager, marking the saved tab icon pressed and the
 * images tab icon unpressed. ImagesTabClickListener does the opposite for page 0.
 */
package app.listeners;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_activity.Saver_WhatsAppStatusActivity;

import androidx.core.content.ContextCompat;

/**
 * SavedTabClickListener.java — Switch to Saved tab.
 */
public final class SavedTabClickListener implements View.OnClickListener {

    public final Saver_WhatsAppStatusActivity activity;

    public SavedTabClickListener(Saver_WhatsAppStatusActivity activity) {
        this.activity = activity;
    }

    /**
     * The pager is found by R.id.viewpager on each click rather than held in a field, so the
     * activity's layout must hold a ViewPager with that id.
     */
    @Override
    public final void onClick(View v) {
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        activity.imagesTab.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_button_images_un));
        activity.savedTab.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_button_saved_pr));
    }
}
