/*
 * Shares one saved file from InstaMediaAdapter. It builds a send intent for the row's path, sets
 * its type from AppSettings.getMimeType, attaches a content URI from the app's FileProvider, and
 * opens a chooser.
 */
package app.saver.ui;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import app.brinonex.AppSettings;

import java.io.File;

public final class ShareClickListener implements View.OnClickListener {
    public final InstaMediaAdapter adapter;
    public final int position;

    public ShareClickListener(InstaMediaAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        try {
            if (this.adapter.listItems.size() != 0) {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType(AppSettings.getMimeType(this.adapter.listItems.get(this.position)));
                intent.putExtra("android.intent.extra.STREAM",
                        FileProvider.getUriForFile(this.adapter.context, this.adapter.context.getPackageName() + ".provider", new File(this.adapter.listItems.get(this.position))));
                this.adapter.context.startActivity(Intent.createChooser(intent, "Share Video!"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
