/*
 * Reports a tap on a media row to the adapter's IndexCallback with the index captured at bind
 * time. Nothing happens when the list is empty.
 */
package app.saver.ui;

import android.view.View;

public final class MediaItemClickListener implements View.OnClickListener {
    public final InstaMediaAdapter adapter;
    public final int position;

    public MediaItemClickListener(InstaMediaAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (this.adapter.listItems.size() != 0) {
            this.adapter.callback.onIndexSelected(this.position);
        }
    }
}
