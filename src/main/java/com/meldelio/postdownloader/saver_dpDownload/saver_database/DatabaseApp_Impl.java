package com.meldelio.postdownloader.saver_dpDownload.saver_database;

import android.content.Context;

import app.data.user.UserDao;
import app.data.user.UserDaoImpl;

import e.v.h_2;
import e.v.j_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Concrete DatabaseApp with a single table, User. It creates, drops and checks that table through
 * the open-helper callbacks below.
 */
public class DatabaseApp_Impl extends DatabaseApp {
  public volatile UserDao _userDao;

  @Override
  public h_2 c() {
    // There are no shadow tables and no views. "User" is the only table handed to h_2.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = Collections.emptyMap();
    return new h_2(this, _shadowTablesMap, _viewTables, new String[]{"User"});
  }

  @Override
  public e.x.a.c_2 d(final e.v.c_2 config) {
    final e.x.a.c_2.c_3 factory = config.a;
    final Context context = config.b;
    final String name = config.c;
    // The hash string passed here must equal the one written into room_master_table in a(); change
    // both together.
    final j_2 openHelper = new j_2(config, new j_2.a(8) {
          @Override
          public void a(final e.x.a.b _db) {
            // These columns must match the expected map in h(), or opening throws
            // IllegalStateException.
            _db.n("CREATE TABLE IF NOT EXISTS `User` (`description` TEXT, `dp` TEXT, `hd_dp` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `is_private` INTEGER NOT NULL, `is_verified` INTEGER NOT NULL, `name` TEXT, `user_id` TEXT, `username` TEXT)");
            _db.n("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            _db.n("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"f312b79bf3260ccf9f1354659b94ab88\")");
          }

          @Override
          public void b(final e.x.a.b _db) {
            // Drops User, which loses every saved row.
            _db.n("DROP TABLE IF EXISTS `User`");
          }

          @Override
          public void c(final e.x.a.b _db) {
            if (DatabaseApp_Impl.this.g != null) {
              for (int _i = 0, _size = DatabaseApp_Impl.this.g.size(); _i < _size; _i++) {
                Objects.requireNonNull(DatabaseApp_Impl.this.g.get(_i));
              }
            }
          }

          @Override
          public void d(final e.x.a.b _db) {
            // Stores the open handle before h(_db) and the g callbacks run.
            DatabaseApp_Impl.this.a_4 = _db;
            DatabaseApp_Impl.this.h(_db);
            if (DatabaseApp_Impl.this.g != null) {
              for (int _i = 0, _size = DatabaseApp_Impl.this.g.size(); _i < _size; _i++) {
                DatabaseApp_Impl.this.g.get(_i).a(_db);
              }
            }
          }

          @Override
          public void h(final e.x.a.b _db) {
            final HashMap<String, e.v.o.c_2.a> _columnsUser = new HashMap<String, e.v.o.c_2.a>(9);
            _columnsUser.put("description", new e.v.o.c_2.a("description", "TEXT", false, 0));
            _columnsUser.put("dp", new e.v.o.c_2.a("dp", "TEXT", false, 0));
            _columnsUser.put("hd_dp", new e.v.o.c_2.a("hd_dp", "TEXT", false, 0));
            // Third argument mirrors NOT NULL and fourth the primary-key position: only id has 1,
            // and is_private and is_verified are the other non-null columns.
            _columnsUser.put("id", new e.v.o.c_2.a("id", "INTEGER", true, 1));
            _columnsUser.put("is_private", new e.v.o.c_2.a("is_private", "INTEGER", true, 0));
            _columnsUser.put("is_verified", new e.v.o.c_2.a("is_verified", "INTEGER", true, 0));
            _columnsUser.put("name", new e.v.o.c_2.a("name", "TEXT", false, 0));
            _columnsUser.put("user_id", new e.v.o.c_2.a("user_id", "TEXT", false, 0));
            _columnsUser.put("username", new e.v.o.c_2.a("username", "TEXT", false, 0));
            final e.v.o.c_2 _infoUser = new e.v.o.c_2("User", _columnsUser, new HashSet<>(0), new HashSet<>(0));
            final e.v.o.c_2 _existingUser = e.v.o.c_2.a(_db, "User");
            // Any difference in a column's name, type, not-null flag or key position makes the
            // open fail.
            if (!_infoUser.equals(_existingUser)) {
              throw new IllegalStateException("Migration didn't properly handle User(com.candy.instaprofile.models.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
            }
          }
        }, "f312b79bf3260ccf9f1354659b94ab88");
    // A null context throws here, after the helper is built but before the factory is called.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    return factory.a(new e.x.a.c_2.b(context, name, openHelper, false));
  }

  @Override
  public UserDao userDao() {
    // Double-checked locking: _userDao is volatile, so the unsynchronized first read sees either
    // null or a fully built DAO.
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
