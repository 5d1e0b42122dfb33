/*
 * Button handler inside a bottom sheet. It dismisses the sheet and starts Saver_LoginActivity with
 * request code 100, so the result comes back through FbVideoFragment's onActivityResult.
 */
package app.facebook.download;

import android.content.Intent;
import android.view.View;

import com.meldelio.postdownloader.saver_activity.Saver_LoginActivity;

public final class OpenLoginClickListener implements View.OnClickListener {
    public final FbVideoFragment fragment;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public OpenLoginClickListener(FbVideoFragment fragment, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        FbVideoFragment fragment = this.fragment;
        // The sheet is held through its AppCompatDialog supertype, because only dismiss is needed.
        androidx.appcompat.app.AppCompatDialog dialog = this.dialog;
        dialog.dismiss();
        fragment.startActivityForResult(new Intent(fragment.context, Saver_LoginActivity.class), 100);
    }
}
