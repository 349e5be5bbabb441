package app.data;

import android.database.Cursor;

import androidx.room.d_2;

import app.model.Image;
import app.model.ImageWithLevel;
import app.model.LevelAchieved;

import b1.f_2;

import app.resources.h_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import x0.e_2;
import x0.g_2;
import x0.i_2;

import y8.m_2;

/**
 * Room-style data access for the images and level_achieved tables; each bind index matches the
 * column order in its SQL string.
 */
public final class ImageDao implements ImageStore {

    public final e_2 database;
    public final x0.b_2<LevelAchieved> levelAchievedInsertionAdapter;
    public final x0.b_2<Image> imageInsertionAdapter;
    public final i_2 updateLevelAchievedStatement;

    public ImageDao(e_2 database) {
        this.database = database;
        this.levelAchievedInsertionAdapter =
                new x0.b_2<LevelAchieved>(database) {
                    @Override
                    public void d(f_2 stmt, LevelAchieved value) {
                        // An id of 0 reaches the table as NULL through nullif(?, 0) in the insert
                        // SQL.
                        stmt.a.bindLong(1, value.id);
                        stmt.a.bindLong(2, value.levelAchieved);
                        if (value.imageId == null) {
                            stmt.a.bindNull(3);
                        } else {
                            stmt.a.bindString(3, value.imageId);
                        }
                    }

                    @Override
                    public String b() {
                        // OR IGNORE skips rows that hit a constraint conflict, so an existing
                        // level is kept; use updateLevelAchieved to change it.
                        return "INSERT OR IGNORE INTO `level_achieved` (`id`,`level_achieved`,`image_id`) VALUES (nullif(?, 0),?,?)";
                    }
                };
        this.imageInsertionAdapter =
                new x0.b_2<Image>(database) {
                    @Override
                    public void d(f_2 stmt, Image value) {
                        if (value.imageId == null) {
                            stmt.a.bindNull(1);
                        } else {
                            stmt.a.bindString(1, value.imageId);
                        }
                        if (value.imageUrl == null) {
                            stmt.a.bindNull(2);
                        } else {
                            stmt.a.bindString(2, value.imageUrl);
                        }
                        if (value.thumbnailUrl == null) {
                            stmt.a.bindNull(3);
                        } else {
                            stmt.a.bindString(3, value.thumbnailUrl);
                        }
                        if (value.album == null) {
                            stmt.a.bindNull(4);
                        } else {
                            stmt.a.bindString(4, value.album);
                        }
                    }

                    @Override
                    public String b() {
                        // OR REPLACE deletes a conflicting row and writes the new one, so
                        // re-inserting an image overwrites all four columns.
                        return "INSERT OR REPLACE INTO `images` (`imageId`,`image_url`,`thumbnail_url`,`album`) VALUES (?,?,?,?)";
                    }
                };
        this.updateLevelAchievedStatement =
                new i_2(database) {
                    @Override
                    public String b() {
                        final String query =
                                "UPDATE level_achieved SET level_achieved = ? WHERE image_id = ?";
                        return query;
                    }
                };
    }

    @Override
    public void insertLevelsAchieved(Iterable<LevelAchieved> value) {
        database.b();
        database.c();
        // g() runs in finally even if insertion throws, and l() is reached only when every row was
        // handed to the adapter.
        try {
            levelAchievedInsertionAdapter.e(value);
            database.l();
        } finally {
            database.g();
        }
    }

    @Override
    public void insertImages(Iterable<Image> images) {
        database.b();
        database.c();
        try {
            imageInsertionAdapter.e(images);
            database.l();
        } finally {
            database.g();
        }
    }

    @Override
    public void updateLevelAchieved(int level_achieved, String imageId) {
        database.b();
        final f_2 stmt = updateLevelAchievedStatement.a();
        // Argument order follows the SQL: level first, then the image id in the WHERE clause.
        int _argIndex = 1;
        stmt.a.bindLong(_argIndex, level_achieved);
        _argIndex = 2;
        stmt.a.bindString(_argIndex, imageId);
        database.c();
        try {
            // If no row has this image_id, nothing changes and no row is inserted.
            stmt.a();
            database.l();
        } finally {
            database.g();
            // Release the shared statement if it is the one handed out
            if (stmt == updateLevelAchievedStatement.c) {
                updateLevelAchievedStatement.a.set(false);
            }
        }
    }

    @Override
    public y8.c_2<List<ImageWithLevel>> getImagesWithLevels() {
        final String query = "SELECT * FROM images";
        final g_2 _statement = g_2.g(query, 0);
        final Callable<List<ImageWithLevel>> _callable =
                new Callable<List<ImageWithLevel>>() {
                    @Override
                    public List<ImageWithLevel> call()
                            throws Exception {
                        database.c();
                        try {
                            final Cursor _cursor = z0.b_2.c(database, _statement, true, null);
                            try {
                                final int _cursorIndexOfImageId = h_2.g(_cursor, "imageId");
                                final int _cursorIndexOfImageUrl = h_2.g(_cursor, "image_url");
                                final int _cursorIndexOfThumbnailUrl = h_2.g(_cursor, "thumbnail_url");
                                final int _cursorIndexOfAlbum = h_2.g(_cursor, "album");
                                // The first pass only collects image ids as keys with null values;
                                // duplicate ids collapse into one key.
                                final q.a_2<String, LevelAchieved> _collectionLevelAchieved = new q.a_2<String, LevelAchieved>();
                                while (_cursor.moveToNext()) {
                                    final String _tmpKey;
                                    _tmpKey = _cursor.getString(_cursorIndexOfImageId);
                                    _collectionLevelAchieved.put(_tmpKey, null);
                                }
                                // Rewind to before the first row so the second loop visits every
                                // row again.
                                _cursor.moveToPosition(-1);
                                loadLevelAchievedByImageIds(_collectionLevelAchieved);
                                final List<ImageWithLevel> _result = new ArrayList<ImageWithLevel>(_cursor.getCount());
                                while (_cursor.moveToNext()) {
                                    final Image _tmpImage;
                                    // An Image is built unless all four columns are NULL.
                                    if (!(_cursor.isNull(_cursorIndexOfImageId) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfThumbnailUrl) && _cursor.isNull(_cursorIndexOfAlbum))) {
                                        final String _tmpImageId;
                                        _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
                                        final String _tmpImageUrl;
                                        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                                        final String _tmpThumbnailUrl;
                                        _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
                                        final String _tmpAlbum;
                                        _tmpAlbum = _cursor.getString(_cursorIndexOfAlbum);
                                        _tmpImage = new Image(_tmpImageId, _tmpImageUrl, _tmpThumbnailUrl, _tmpAlbum);
                                    } else {
                                        _tmpImage = null;
                                    }
                                    final LevelAchieved _tmpLevelAchieved;
                                    final String _tmpKey_1;
                                    _tmpKey_1 = _cursor.getString(_cursorIndexOfImageId);
                                    // Stays null when no level_achieved row matched this image id.
                                    _tmpLevelAchieved = _collectionLevelAchieved.get(_tmpKey_1);
                                    final ImageWithLevel _item = new ImageWithLevel(_tmpImage, _tmpLevelAchieved);
                                    _result.add(_item);
                                }
                                database.l();
                                return _result;
                            } finally {
                                _cursor.close();
                            }
                        } finally {
                            database.g();
                        }
                    }

                    @Override
                    public void finalize() {
                        _statement.D();
                    }
                };
        // Both tables are listed because the result is built from rows of both.
        final String[] _tableNames = new String[]{"level_achieved", "images"};
        // Build a Flowable over the observed tables that re-runs the query on the database executor
        final Object _emptyResult = x0.h_2.a;
        final Executor _executor = database.c;
        final m_2 _defaultScheduler = r9.a_2.a;
        final m9.c_2 _scheduler = new m9.c_2(_executor, false);
        final i9.a_2 _maybe = new i9.a_2<>(_callable);
        final d_2 _onSubscribe = new d_2(_tableNames, database);
        final int _initialBufferSize = y8.c_2.a;
        final h9.b_2 _created = new h9.b_2<>(_onSubscribe, 5);
        final h9.h_2 _subscribedOn = new h9.h_2<>(_created, _scheduler, false);
        final h9.i_2 _unsubscribedOn = new h9.i_2<>(_subscribedOn, _scheduler);
        final int _bufferSize = y8.c_2.a;
        d9.b_2.a(_bufferSize, "bufferSize");
        final h9.f_2 _observedOn = new h9.f_2<>(_unsubscribedOn, _scheduler, false, _bufferSize);
        final androidx.room.e_2 _mapper = new androidx.room.e_2(_maybe);
        d9.b_2.a(Integer.MAX_VALUE, "maxConcurrency");
        return new h9.c_2<>(_observedOn, _mapper, false, Integer.MAX_VALUE);
    }

    /**
     * Fills each key's value with its matching level_achieved row; keys with no row keep their
     * current value, which is null when called from getImagesWithLevels.
     */
    public final void loadLevelAchievedByImageIds(final q.a_2<String, LevelAchieved> map) {
        final Set<String> __mapKeySet = map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Split large key sets into chunks of 999 and load each chunk recursively
        if (map.c > 999) {
            q.a_2<String, LevelAchieved> _tmpInnerMap = new q.a_2<String, LevelAchieved>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = map.c;
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(map.h(_mapIndex), null);
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    loadLevelAchievedByImageIds(_tmpInnerMap);
                    // Copies the values the chunk loaded back into the caller's map.
                    map.putAll(_tmpInnerMap);
                    _tmpInnerMap = new q.a_2<String, LevelAchieved>(999);
                    _tmpIndex = 0;
                }
            }
            // Loads the final partial chunk, if any.
            if (_tmpIndex > 0) {
                loadLevelAchievedByImageIds(_tmpInnerMap);
                map.putAll(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append(
                "SELECT `id`,`level_achieved`,`image_id` FROM `level_achieved` WHERE `image_id` IN (");
        final int _inputSize = __mapKeySet.size();
        z0.c_2.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // One placeholder and one bound argument per key.
        final int _argCount = 0 + _inputSize;
        final g_2 _stmt = g_2.g(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            // A null key is bound as NULL, but image_id IN (NULL) never matches in SQL, so null
            // keys never get a level.
            if (_item == null) {
                _stmt.m(_argIndex);
            } else {
                _stmt.v(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = z0.b_2.c(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = h_2.f(_cursor, "image_id");
            // Without an image_id column no row can be matched, so every value is left as it was.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = h_2.f(_cursor, "id");
            final int _cursorIndexOfLevelAchieved = h_2.f(_cursor, "level_achieved");
            final int _cursorIndexOfImageId = h_2.f(_cursor, "image_id");
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_itemKeyIndex);
                // Guards against rows whose image_id was not asked for in this call.
                if (map.containsKey(_tmpKey)) {
                    final LevelAchieved _item_1;
                    final int _tmpId;
                    // A missing column falls back to 0, or to null for image_id, instead of
                    // failing.
                    if (_cursorIndexOfId == -1) {
                        _tmpId = 0;
                    } else {
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                    }
                    final int _tmpLevel_achieved;
                    if (_cursorIndexOfLevelAchieved == -1) {
                        _tmpLevel_achieved = 0;
                    } else {
                        _tmpLevel_achieved = _cursor.getInt(_cursorIndexOfLevelAchieved);
                    }
                    final String _tmpImage_id;
                    if (_cursorIndexOfImageId == -1) {
                        _tmpImage_id = null;
                    } else {
                        _tmpImage_id = _cursor.getString(_cursorIndexOfImageId);
                    }
                    _item_1 = new LevelAchieved(_tmpId, _tmpLevel_achieved, _tmpImage_id);
                    // If several rows share an image_id, the last one read wins.
                    map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
