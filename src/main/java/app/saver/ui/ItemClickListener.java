/*
 * Reports a tap on a TrayAdapter row to the adapter's callback, passing the bound position and the
 * list item at that position.
 */
package app.saver.ui;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final TrayAdapter adapter;
    public final int position;

    public ItemClickListener(TrayAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.callback.onModelSelected(position, adapter.listItems.get(position));
    }
}
