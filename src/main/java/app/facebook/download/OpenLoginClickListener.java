package app.facebook.download;

import android.content.Intent;
import android.view.View;

import com.meldelio.postdownloader.saver_activity.Saver_LoginActivity;

public final class OpenLoginClickListener implements View.OnClickListener {
    public final FbVideoFragment fragment;
    public final c.j.b.f.h.d_2 dialog;

    public OpenLoginClickListener(FbVideoFragment fragment, c.j.b.f.h.d_2 dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    /**
     * Dismisses the dialog first, then opens the login activity with request code 100.
     */
    public final void onClick(View view) {
        FbVideoFragment fragment = this.fragment;
        e.b.c.q dialog = this.dialog;
        dialog.dismiss();
        fragment.A0(new Intent(fragment.context, Saver_LoginActivity.class), 100, null);
    }
}
