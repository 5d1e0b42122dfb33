/*
 * Opens the full-screen viewer for an unsaved status at the position captured when the listener
 * was built. The entry from the static statuses list supplies the path and type as extras for
 * Saver_ActivityWPImageViewed, with SAVED false and del "abc".
 */
package app.saver.ui;

import android.content.Intent;
import android.view.View;

import com.meldelio.postdownloader.saver_activity.Saver_ActivityWPImageViewed;
import com.meldelio.postdownloader.saver_model.StatusModel;

import java.util.Objects;

public final class StatusViewListener implements android.view.View.OnClickListener {

    public final WhatsAppPicturesAdapter adapter;
    public final int position;

    public StatusViewListener(WhatsAppPicturesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Objects.requireNonNull(adapter);
        // A position that is stale after the list changes opens a different entry, or throws from
        // get if it is past the end.
        StatusModel statusModel = WhatsAppPicturesAdapter.statuses.get(position);
        Intent intent = new Intent(adapter.context, Saver_ActivityWPImageViewed.class);
        intent.putExtra("video", statusModel.getFull_path());
        // Type is put as getType returns it, whereas RecentStatusViewListener converts it to a
        // String, so the receiver sees different extra types from the two senders.
        intent.putExtra("type", statusModel.getType());
        intent.putExtra("atype", "1");
        intent.putExtra("pos", position);
        intent.putExtra("del", "abc");
        intent.putExtra("SAVED",false);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        adapter.context.startActivity(intent);
    }
}
