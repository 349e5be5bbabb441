/*
 * Room database implementation at schema version 1. Its open helper creates the images and
 * level_achieved tables, records IDENTITY_HASH in Room's master table and forwards create and open
 * events to the registered callbacks. The invalidation tracker watches both tables, so observers
 * are notified when either one changes. getDao builds one ImageDao lazily and returns that same
 * object on every later call. clearAllTables empties both tables inside one transaction.
 */
package com.dravivan.btspuzzlejigsaw.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.AppDao;
import app.data.ImageDao;

import java.util.HashMap;
import java.util.Set;

/**
 * The database behind AppDatabase, found by Room.databaseBuilder under this name. The schema is the
 * one ImageDao's SQL reads and writes: images keyed by imageId, level_achieved with one row per
 * image_id.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * volatile, so a DAO assigned inside the lock is seen fully built by threads that read it
     * without locking in getDao.
     */
    private volatile AppDao _appDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 is the schema version that RoomOpenHelper compares with the version stored in the
        // database file.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // A repeated imageId conflicts with the existing row; how the conflict is resolved
                // is up to the insert statement that writes it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `images` (`imageId` TEXT NOT NULL, `image_url` TEXT, `thumbnail_url` TEXT, `album` TEXT, PRIMARY KEY(`imageId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `level_achieved` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `level_achieved` INTEGER NOT NULL, `image_id` TEXT)");
                // The unique index allows one level_achieved row per image_id. SQLite treats NULLs
                // as distinct, so several rows with a null image_id can exist.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_level_achieved_image_id` ON `level_achieved` (`image_id`)");
                _db.execSQL(RoomMasterTable.CREATE_QUERY);
                _db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `images`");
                _db.execSQL("DROP TABLE IF EXISTS `level_achieved`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks is null when no callback was added to the builder, so both loops
                // check it first.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set before the tracker is initialised and before callbacks run, so
                // both see the open database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // The file name and the helper factory both come from the configuration built by
        // Room.databaseBuilder; a null name gives an in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow or view tables, so both maps stay empty.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only writes to the tables listed here notify observers; a table left off this list would
        // never trigger a refresh.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "images", "level_achieved");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Both deletes share one transaction, so either both tables are emptied or, on
            // failure, neither is.
            _db.execSQL("DELETE FROM `images`");
            _db.execSQL("DELETE FROM `level_achieved`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint and VACUUM run in finally, even after a failed delete. VACUUM is
            // skipped while a transaction is still open, because SQLite does not allow it inside
            // one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public AppDao getDao() {
        if (_appDao != null) {
            return _appDao;
        }
        synchronized (this) {
            // Checked again inside the lock, so two threads that both saw null still create only
            // one ImageDao.
            if (_appDao == null) {
                _appDao = new ImageDao(this);
            }
            return _appDao;
        }
    }

    /** Stored in room_master_table on create and checked on every open; change it with the schema. */
    private static final String IDENTITY_HASH = "6f1f3a8c2b7d4e5a9c0b1d2e3f4a5b6c";
}
