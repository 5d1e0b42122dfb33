/*
 * Room implementation of DatabaseApp for schema version 8 with a single table, User.
 * createOpenHelper builds a RoomOpenHelper delegate that creates, drops and validates that table
 * and stores the identity hash. The configuration's helper factory then builds the SQLite helper
 * around that delegate. onOpen records the handle and starts the invalidation tracker before any
 * registered callback runs. userDao creates one UserDaoImpl per database lazily.
 */
package com.meldelio.postdownloader.saver_dpDownload.saver_database;

import android.content.Context;

import app.data.user.UserDao;
import app.data.user.UserDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class DatabaseApp_Impl extends DatabaseApp {
  /**
   * Volatile, so a DAO published inside the synchronized block is seen by threads that take the
   * unlocked fast path in userDao.
   */
  public volatile UserDao _userDao;

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views. "User" is the only table handed to the tracker.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = Collections.emptyMap();
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, new String[]{"User"});
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Factory factory = config.sqliteOpenHelperFactory;
    final Context context = config.context;
    final String name = config.name;
    // The hash string passed here must equal the one written into room_master_table in createAllTables(); change
    // both together.
    final RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(8) {
          @Override
          public void createAllTables(final SupportSQLiteDatabase _db) {
            // These columns must match the expected map in validateMigration(), or opening throws
            // IllegalStateException.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`description` TEXT, `dp` TEXT, `hd_dp` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `is_private` INTEGER NOT NULL, `is_verified` INTEGER NOT NULL, `name` TEXT, `user_id` TEXT, `username` TEXT)");
            // The master table keeps one row with id 42 holding the identity hash. INSERT OR
            // REPLACE overwrites that row rather than adding another.
            _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"f312b79bf3260ccf9f1354659b94ab88\")");
          }

          @Override
          public void dropAllTables(final SupportSQLiteDatabase _db) {
            // Only User is dropped, since it is the only entity table.
            _db.execSQL("DROP TABLE IF EXISTS `User`");
          }

          @Override
          public void onCreate(final SupportSQLiteDatabase _db) {
            // Each registered callback is only checked for null here; none of them is invoked on
            // creation.
            if (DatabaseApp_Impl.this.mCallbacks != null) {
              for (int _i = 0, _size = DatabaseApp_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                Objects.requireNonNull(DatabaseApp_Impl.this.mCallbacks.get(_i));
              }
            }
          }

          @Override
          public void onOpen(final SupportSQLiteDatabase _db) {
            // Stores the open handle before the tracker and the callbacks see it.
            DatabaseApp_Impl.this.mDatabase = _db;
            DatabaseApp_Impl.this.internalInitInvalidationTracker(_db);
            if (DatabaseApp_Impl.this.mCallbacks != null) {
              for (int _i = 0, _size = DatabaseApp_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                DatabaseApp_Impl.this.mCallbacks.get(_i).onOpen(_db);
              }
            }
          }

          @Override
          public void validateMigration(final SupportSQLiteDatabase _db) {
            // Column arguments are name, type, notNull and primary key position. id is the key at
            // position 1. The two flags are NOT NULL because booleans are stored as INTEGER. Every
            // other column is nullable and has position 0, meaning it is not part of the key.
            final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(9);
            _columnsUser.put("description", new TableInfo.Column("description", "TEXT", false, 0));
            _columnsUser.put("dp", new TableInfo.Column("dp", "TEXT", false, 0));
            _columnsUser.put("hd_dp", new TableInfo.Column("hd_dp", "TEXT", false, 0));
            _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
            _columnsUser.put("is_private", new TableInfo.Column("is_private", "INTEGER", true, 0));
            _columnsUser.put("is_verified", new TableInfo.Column("is_verified", "INTEGER", true, 0));
            _columnsUser.put("name", new TableInfo.Column("name", "TEXT", false, 0));
            _columnsUser.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
            _columnsUser.put("username", new TableInfo.Column("username", "TEXT", false, 0));
            // The foreign key and index sets are empty, so an existing table with any index or
            // foreign key also fails the comparison.
            final TableInfo _infoUser = new TableInfo("User", _columnsUser, new HashSet<>(0), new HashSet<>(0));
            final TableInfo _existingUser = TableInfo.read(_db, "User");
            // Any difference throws, with the expected and found table descriptions in the
            // message.
            if (!_infoUser.equals(_existingUser)) {
              throw new IllegalStateException("Migration didn't properly handle User(com.candy.instaprofile.models.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
            }
          }
        }, "f312b79bf3260ccf9f1354659b94ab88");
    // The context check runs after the delegate is built but before the factory creates the
    // helper.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    return factory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build());
  }

  @Override
  public void clearAllTables() {
    // Removes every row but keeps the schema and the master table.
    getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `User`");
  }

  @Override
  public UserDao userDao() {
    // The unlocked read serves every call after the first. The second check inside the lock stops
    // two threads from each creating a DAO.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDaoImpl(this);
        }
        return _userDao;
      }
    }
  }
}
