/*
 * Callback that receives a clicked view together with a data value of type T.
 */
package app.ui.callback;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(View v, T data);
}
