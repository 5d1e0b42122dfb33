/*
 * Fills the link field from the fragment's pending URL when it is non-empty and contains the
 * expected host. Otherwise it shows an alert asking for a valid post or reel link.
 */
package app.facebook.download;

import android.view.View;

import java.util.Objects;

public final class PasteUrlClickListener implements View.OnClickListener {
    public final InstaDownloadFragment owner;

    @Override
    public final void onClick(View v) {
        InstaDownloadFragment owner = this.owner;
        Objects.requireNonNull(owner);
        try {
            // Clearing first means a rejected URL leaves the field empty rather than holding old
            // text.
            owner.linkInput.setText("");
            if (!owner.pendingUrl.equals("") && owner.pendingUrl.contains("instagram.com")) {
                owner.linkInput.setText(owner.pendingUrl);
            } else {
                owner.showAlert("Please enter valid URL for download instagram posts or reels, try different URL.", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PasteUrlClickListener(InstaDownloadFragment owner) {
        this.owner = owner;
    }
}
