package com.meldelio.postdownloader.saver_dpDownload.saver_database;

import app.data.user.UserDao;

import e.v.i_2;

public abstract class DatabaseApp extends i_2 {


    /**
     * Shared instance, null until Saver_ActivityLowQuality first assigns it.
     */
    public static DatabaseApp instance;

    public abstract UserDao userDao();

}
