package app.handler;

import android.content.Intent;
import android.view.View;

import app.data.user.UserDao;
import app.data.user.UserDaoImpl;

import com.google.gson.Gson;
import com.meldelio.postdownloader.saver_dpDownload.saver_activities.Saver_ActivityDpImageShow;
import com.meldelio.postdownloader.saver_dpDownload.saver_activities.Saver_ActivityLowQuality;
import com.meldelio.postdownloader.saver_dpDownload.saver_models.UserModel;

public final class LowQualityOpenClickListener implements View.OnClickListener {
    public final Saver_ActivityLowQuality activity;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Saver_ActivityLowQuality.instance, Saver_ActivityDpImageShow.class);
        intent.putExtra("user", new Gson().toJson(Saver_ActivityLowQuality.instance.user));
        UserDao userDao = Saver_ActivityLowQuality.instance.database.userDao();
        UserModel model = UserModel.convert(Saver_ActivityLowQuality.instance.user);
        UserDaoImpl userDaoImpl = (UserDaoImpl) userDao;
        // Store the user inside a database transaction
        userDaoImpl.database.assertNotMainThread();
        userDaoImpl.database.beginTransaction();
        try {
            userDaoImpl.insertionAdapter.insert(model);
            userDaoImpl.database.setTransactionSuccessful();
        } finally {
            userDaoImpl.database.endTransaction();
        }
        Saver_ActivityLowQuality.instance.startActivity(intent);
        activity.finish();
    }

    public LowQualityOpenClickListener(Saver_ActivityLowQuality activity) {
        this.activity = activity;
    }

}
