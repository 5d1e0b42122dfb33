/*
 * Click handler for the URL field. An empty entry and a non-URL entry each get a toast, while text
 * matching Patterns.WEB_URL clears the loaded flag and the last fetched URLs before calling
 * fetchPost.
 */
package app.facebook.download;

import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import app.brinonex.AppSettings;

import com.meldelio.postdownloader.R;

public final class UrlSubmitListener implements View.OnClickListener {
    public final FbVideoFragment fragment;

    public UrlSubmitListener(FbVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        String urlString = this.fragment.urlField.getText().toString();
        // Only exactly empty text takes this branch; whitespace-only text goes to the pattern
        // check.
        if (urlString.equals("")) {
            Toast.makeText(this.fragment.context, this.fragment.getResources().getString(R.string.enter_url), Toast.LENGTH_SHORT).show();
        } else if (Patterns.WEB_URL.matcher(urlString).matches()) {
            // The flag and remembered URLs are cleared before fetchPost, so that call sees them
            // cleared.
            AppSettings.loaded = false;
            this.fragment.lastUrl = "";
            this.fragment.lastImageUrl = "";
            this.fragment.fetchPost();
        } else {
            Toast.makeText(this.fragment.context, this.fragment.getResources().getString(R.string.enter_valid_url), Toast.LENGTH_SHORT).show();
        }

    }
}
