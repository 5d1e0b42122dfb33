/*
 * A Room database whose one DAO reaches users; the static field shares one built instance.
 */
package com.meldelio.postdownloader.saver_dpDownload.saver_database;

import app.data.user.UserDao;

import androidx.room.RoomDatabase;

public abstract class DatabaseApp extends RoomDatabase {


    public static DatabaseApp instance;

    public abstract UserDao userDao();

}
