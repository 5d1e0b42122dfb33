/*
 * Closes the bottom sheet and then opens a fixed web page through a view intent started from the
 * owning fragment.
 */
package app.facebook.download;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Objects;

public final class SiteLinkClickListener implements View.OnClickListener {
    public final FbVideoFragment owner;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    @Override
    public final void onClick(View v) {
        androidx.fragment.app.Fragment fragment = this.owner;
        androidx.appcompat.app.AppCompatDialog dialog = this.dialog;
        Objects.requireNonNull(fragment);
        dialog.dismiss();
        try {
            // Starting the activity can throw when no installed app handles the link, so the error
            // is only logged and the sheet stays closed.
            fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://developer.example/home")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SiteLinkClickListener(FbVideoFragment owner, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
}
