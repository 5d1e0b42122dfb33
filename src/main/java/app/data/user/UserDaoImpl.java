/*
 * Builds a Room insertion adapter that writes a UserModel as one row of the User table, replacing
 * any row it conflicts with. The constructor keeps the database and creates the adapter.
 * createQuery supplies the SQL, and bind fills its nine placeholders from the model's getters in
 * the same order as the column list.
 */
package app.data.user;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meldelio.postdownloader.saver_dpDownload.saver_models.UserModel;

import java.util.concurrent.atomic.AtomicBoolean;

public class UserDaoImpl implements UserDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<UserModel> insertionAdapter;

    public UserDaoImpl(RoomDatabase database) {
        this.database = database;
        // The adapter calls bind once for each entity passed to its insert methods, reusing the
        // statement built from createQuery.
        this.insertionAdapter = new EntityInsertionAdapter<UserModel>(database) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE deletes any existing row that conflicts on a unique or primary
                // key, then inserts the new one. nullif(?, 0) sends NULL instead of 0 for the id
                // column, so an id of 0 is never written as an explicit zero.
                return "INSERT OR REPLACE INTO `User`(`description`,`dp`,`hd_dp`,`id`,`is_private`,`is_verified`,`name`,`user_id`,`username`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserModel value) {
                // Each nullable string goes through bindNull or bindString. Indexes 1 to 9 follow
                // the column list in createQuery, so reordering either side means reordering both.
                if (value.getDescription() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getDescription());
                }
                if (value.getDp() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getDp());
                }
                if (value.getHd_dp() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getHd_dp());
                }
                // The id is always bound as a long, even when it is zero; the SQL's nullif handles
                // the zero case.
                stmt.bindLong(4, value.getId());
                final int _tmp;
                // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for
                // false.
                _tmp = value.isIs_private() ? 1 : 0;
                stmt.bindLong(5, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isIs_verified() ? 1 : 0;
                stmt.bindLong(6, _tmp_1);
                if (value.getName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getName());
                }
                if (value.getUser_id() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getUser_id());
                }
                if (value.getUsername() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getUsername());
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }
}
