/*
 * Passes a selected position and its TrayModel back to the implementer.
 */
package app.hashtag.callbacks;

import com.meldelio.postdownloader.saver_model.TrayModel;

public interface TrayModelCallback {
    void onModelSelected(int position, TrayModel model);
}
