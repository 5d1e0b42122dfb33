/*
 * Validates the link typed into linkInput. Empty text shows the enter-URL toast; text matching
 * Patterns.WEB_URL clears urlInvalid and lastLink, then starts the download; anything else shows
 * the invalid-URL toast.
 */
package app.facebook.download;

import android.content.Context;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import app.brinonex.AppSettings;
import com.meldelio.postdownloader.R;

public final class UrlValidateClickListener implements View.OnClickListener {
    public final InstaDownloadFragment fragment;

    public UrlValidateClickListener(InstaDownloadFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        InstaDownloadFragment fragment = this.fragment;
        String link = fragment.linkInput.getText().toString();
        String message;
        Context context;
        if (link.equals("")) {
            context = fragment.context;
            message = fragment.getResources().getString(R.string.enter_url);
        } else if (Patterns.WEB_URL.matcher(link).matches()) {
            AppSettings.urlInvalid = false;
            fragment.lastLink = "";
            fragment.startDownload();
            return;
        } else {
            context = fragment.context;
            message = fragment.getResources().getString(R.string.enter_valid_url);
        }
        // Reached only by the two failure branches, because the valid branch returns before it.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
