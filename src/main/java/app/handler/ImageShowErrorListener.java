package app.handler;

import com.meldelio.postdownloader.saver_dpDownload.saver_activities.Saver_ActivityDpImageShow;

public final class ImageShowErrorListener implements c.d.c.p.a {
    public final Saver_ActivityDpImageShow activity;

    @Override
    public final void a(c.d.c.t error) {
        activity.applyProfilePicUrl("");
    }

    public ImageShowErrorListener(Saver_ActivityDpImageShow activity) {
        this.activity = activity;
    }

}
