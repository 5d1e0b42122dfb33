/*
 * Paste button handler. It clears the URL field, then refills it with pendingText if that text
 * mentions facebook.com or fb.watch; otherwise it shows the invalid-URL alert.
 */
package app.facebook.download;

import android.view.View;

public final class LinkPasteListener implements View.OnClickListener {
    public final FbVideoFragment fragment;

    public LinkPasteListener(FbVideoFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        FbVideoFragment fragment = this.fragment;
        try {
            fragment.urlField.setText("");
            // A null pendingText throws here and lands in the catch, which shows the generic URL
            // alert instead.
            if (fragment.pendingText.equals("") || (!fragment.pendingText.contains("facebook.com") && !fragment.pendingText.contains("fb.watch"))) {
                fragment.showAlert("Please enter valid URL for download facebook posts, try different URL.");
            } else {
                fragment.urlField.setText(fragment.pendingText);
            }
        } catch (Exception e) {
            fragment.showAlert("There is issue with this url please try different url.");
            e.printStackTrace();
        }
    }
}
