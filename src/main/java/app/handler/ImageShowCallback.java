package app.handler;

import com.meldelio.postdownloader.saver_dpDownload.saver_activities.Saver_ActivityDpImageShow;

public final class ImageShowCallback implements c.d.c.p.a {
    public final Saver_ActivityDpImageShow activity;

    @Override
    public final void a(c.d.c.t error) {
        activity.fetchUserInfo();
    }

    public ImageShowCallback(Saver_ActivityDpImageShow activity) {
        this.activity = activity;
    }

}
