/*
 * Closes the fragment's login dialog and then opens a fixed web page through a VIEW intent.
 */
package app.facebook.download;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class OpenWebsiteListener implements View.OnClickListener {
  public OpenWebsiteListener(InstaDownloadFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    InstaDownloadFragment fragment = this.fragment;
    fragment.loginDialog.dismiss();
    fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://publisher.example/home")));
  }

  /**
   * loginDialog must be set, or the dismiss throws before the page opens.
   */
  public final InstaDownloadFragment fragment;
}
