/*
 * Room data access for images and the level reached on each, kept in the `images` and
 * `level_achieved` tables. Writes go through two insertion adapters and one shared update
 * statement, each call wrapped in its own transaction. Reads return a Flowable that lists every
 * image paired with its level. Its callable scans `images` once to collect image ids, fills them
 * through loadLevelAchievedByImageIds with one or more IN queries, then rewinds and scans again to
 * build the pairs. The Flowable is built from both table names and schedules its work on the
 * database's transaction executor.
 */
package app.data;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.d_2;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.collection.ArrayMap;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.Image;
import app.model.ImageWithLevel;
import app.model.LevelAchieved;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class ImageDao implements AppDao {

    /**
     * Room database that every query, transaction and compiled statement here runs against.
     */
    public final RoomDatabase database;
    /**
     * Adapters and the update statement are created once in the constructor and reused on every
     * call, so their SQL is compiled per database rather than per call.
     */
    public final EntityInsertionAdapter<LevelAchieved> levelAchievedInsertionAdapter;
    public final EntityInsertionAdapter<Image> imageInsertionAdapter;
    public final SharedSQLiteStatement updateLevelAchievedStatement;

    public ImageDao(RoomDatabase database) {
        this.database = database;
        this.levelAchievedInsertionAdapter =
                new EntityInsertionAdapter<LevelAchieved>(database) {
                    @Override
                    public void bind(SupportSQLiteStatement stmt, LevelAchieved value) {
                        // Binding order must match the column list in createQuery: id,
                        // level_achieved, image_id.
                        stmt.bindLong(1, value.id);
                        stmt.bindLong(2, value.levelAchieved);
                        if (value.imageId == null) {
                            stmt.bindNull(3);
                        } else {
                            stmt.bindString(3, value.imageId);
                        }
                    }

                    @Override
                    public String createQuery() {
                        // nullif turns a bound id of 0 into NULL, so a new LevelAchieved with id 0
                        // is not stored with the literal id 0; OR IGNORE silently skips any row
                        // that hits a constraint conflict instead of failing the batch.
                        return "INSERT OR IGNORE INTO `level_achieved` (`id`,`level_achieved`,`image_id`) VALUES (nullif(?, 0),?,?)";
                    }
                };
        this.imageInsertionAdapter =
                new EntityInsertionAdapter<Image>(database) {
                    @Override
                    public void bind(SupportSQLiteStatement stmt, Image value) {
                        // Each nullable String is bound as SQL NULL explicitly, because the four
                        // positions must all be filled before the statement runs.
                        if (value.imageId == null) {
                            stmt.bindNull(1);
                        } else {
                            stmt.bindString(1, value.imageId);
                        }
                        if (value.imageUrl == null) {
                            stmt.bindNull(2);
                        } else {
                            stmt.bindString(2, value.imageUrl);
                        }
                        if (value.thumbnailUrl == null) {
                            stmt.bindNull(3);
                        } else {
                            stmt.bindString(3, value.thumbnailUrl);
                        }
                        if (value.album == null) {
                            stmt.bindNull(4);
                        } else {
                            stmt.bindString(4, value.album);
                        }
                    }

                    @Override
                    public String createQuery() {
                        // OR REPLACE means inserting an image whose key already exists overwrites
                        // the stored row instead of failing or being skipped.
                        return "INSERT OR REPLACE INTO `images` (`imageId`,`image_url`,`thumbnail_url`,`album`) VALUES (?,?,?,?)";
                    }
                };
        this.updateLevelAchievedStatement =
                new SharedSQLiteStatement(database) {
                    @Override
                    public String createQuery() {
                        // Only rows already present for the image id change; if none match, the
                        // statement affects zero rows and creates nothing.
                        return "UPDATE level_achieved SET level_achieved = ? WHERE image_id = ?";
                    }
                };
    }

    @Override
    public void insertLevelsAchieved(Iterable<LevelAchieved> levels) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        // endTransaction() runs in finally even if insertion throws, and setTransactionSuccessful() is reached only when every row was
        // handed to the adapter.
        try {
            // The whole Iterable is inserted inside one transaction, so either every row is
            // committed or, on an exception, none are.
            levelAchievedInsertionAdapter.insert(levels);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insertImages(Iterable<Image> images) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            imageInsertionAdapter.insert(images);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateLevelAchieved(int level_achieved, String imageId) {
        database.assertNotSuspendingTransaction();
        // Parameters must be bound after acquire and before executing; position 1 is the new
        // level, position 2 the image id used in the WHERE clause.
        final SupportSQLiteStatement stmt = updateLevelAchievedStatement.acquire();
        int _argIndex = 1;
        stmt.bindLong(_argIndex, level_achieved);
        _argIndex = 2;
        stmt.bindString(_argIndex, imageId);
        database.beginTransaction();
        try {
            // The affected-row count is discarded, so callers cannot tell whether any row matched.
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Release the shared statement if it is the one handed out
            updateLevelAchievedStatement.release(stmt);
        }
    }

    @Override
    public Flowable<List<ImageWithLevel>> getImagesWithLevels() {
        final String query = "SELECT * FROM images";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(query, 0);
        final Callable<List<ImageWithLevel>> _callable =
                new Callable<List<ImageWithLevel>>() {
                    @Override
                    public List<ImageWithLevel> call()
                            throws Exception {
                        // Both the images scan and the nested level_achieved queries run inside
                        // one transaction, so the pairs are built from a single consistent view of
                        // the two tables.
                        database.beginTransaction();
                        try {
                            final Cursor _cursor = DBUtil.query(database, _statement, true, null);
                            try {
                                final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
                                final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
                                final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url");
                                final int _cursorIndexOfAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "album");
                                // Keys are image ids mapped to null; an ArrayMap keeps one entry
                                // per distinct id, so duplicate ids are looked up only once.
                                final ArrayMap<String, LevelAchieved> _collectionLevelAchieved = new ArrayMap<String, LevelAchieved>();
                                while (_cursor.moveToNext()) {
                                    final String _tmpKey;
                                    _tmpKey = _cursor.getString(_cursorIndexOfImageId);
                                    _collectionLevelAchieved.put(_tmpKey, null);
                                }
                                // Rewinds to before the first row so the second loop re-reads
                                // every image from the start.
                                _cursor.moveToPosition(-1);
                                // Fills the map in place; ids with no level row keep their null
                                // value.
                                loadLevelAchievedByImageIds(_collectionLevelAchieved);
                                final List<ImageWithLevel> _result = new ArrayList<ImageWithLevel>(_cursor.getCount());
                                while (_cursor.moveToNext()) {
                                    final Image _tmpImage;
                                    // The Image is null only when all four columns are NULL; any
                                    // non-null column produces an Image.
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
                                    // An image with no matching level row gets a null
                                    // LevelAchieved in its pair rather than being dropped.
                                    _tmpLevelAchieved = _collectionLevelAchieved.get(_tmpKey_1);
                                    final ImageWithLevel _item = new ImageWithLevel(_tmpImage, _tmpLevelAchieved);
                                    _result.add(_item);
                                }
                                // Marked successful only after every row is built; an exception
                                // leaves the read transaction to be ended without success.
                                database.setTransactionSuccessful();
                                return _result;
                            } finally {
                                _cursor.close();
                            }
                        } finally {
                            database.endTransaction();
                        }
                    }

                    @Override
                    public void finalize() {
                        // The same compiled query serves every run of the callable, so it is
                        // released only when the callable itself is finalized, not after each
                        // call.
                        _statement.release();
                    }
                };
        final String[] _tableNames = new String[]{"level_achieved", "images"};
        // Build a Flowable over the observed tables that re-runs the query on the database executor
        final Executor _executor = database.getTransactionExecutor();
        final Scheduler _scheduler = Schedulers.from(_executor);
        final Maybe<List<ImageWithLevel>> _maybe = Maybe.fromCallable(_callable);
        final d_2 _onSubscribe = new d_2(_tableNames, database);
        // LATEST keeps only the newest pending signal when downstream is busy, so bursts of
        // signals collapse into one re-query.
        final Flowable<Object> _created = Flowable.create(_onSubscribe, BackpressureStrategy.LATEST);
        final Flowable<Object> _subscribedOn = _created.subscribeOn(_scheduler);
        final Flowable<Object> _unsubscribedOn = _subscribedOn.unsubscribeOn(_scheduler);
        final int _bufferSize = Flowable.bufferSize();
        final Flowable<Object> _observedOn = _unsubscribedOn.observeOn(_scheduler, false, _bufferSize);
        final androidx.room.e_2<List<ImageWithLevel>> _mapper = new androidx.room.e_2<>(_maybe);
        // delayErrors is false, so an error from any run ends the stream at once; maxConcurrency
        // is unbounded.
        return _observedOn.flatMapMaybe(_mapper, false, Integer.MAX_VALUE);
    }

    /**
     * Fills a map of image id to LevelAchieved in place; callers seed it with the ids wanted and
     * null values, and ids with no matching row stay null.
     */
    public final void loadLevelAchievedByImageIds(final ArrayMap<String, LevelAchieved> map) {
        final Set<String> __mapKeySet = map.keySet();
        // An empty key set would produce an empty IN list, so nothing is queried.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Split large key sets into chunks of 999 and load each chunk recursively
        if (map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // Example: 2500 keys yield chunks of 999 and 999 inside the loop, then the remaining
            // 502 in the trailing branch below.
            ArrayMap<String, LevelAchieved> _tmpInnerMap = new ArrayMap<String, LevelAchieved>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(map.keyAt(_mapIndex), null);
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    loadLevelAchievedByImageIds(_tmpInnerMap);
                    // Copies the filled values of this chunk back into the caller's map; the
                    // chunk's keys are a subset of it, so only those entries change.
                    map.putAll((java.util.Map<String, LevelAchieved>) _tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, LevelAchieved>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            // Handles the last partial chunk that never reached the full size inside the loop.
            if (_tmpIndex > 0) {
                loadLevelAchievedByImageIds(_tmpInnerMap);
                map.putAll((java.util.Map<String, LevelAchieved>) _tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append(
                "SELECT `id`,`level_achieved`,`image_id` FROM `level_achieved` WHERE `image_id` IN (");
        // One placeholder is appended per key, so the bind count always equals the key count and
        // stays within the limit checked above.
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            // A null key is bound as SQL NULL, which the IN comparison never matches, so its value
            // stays null.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "image_id");
            // Without an image_id column rows cannot be matched to keys, so every value is left
            // null.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfLevelAchieved = CursorUtil.getColumnIndex(_cursor, "level_achieved");
            final int _cursorIndexOfImageId = CursorUtil.getColumnIndex(_cursor, "image_id");
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_itemKeyIndex);
                // Rows whose image_id is not a requested key are skipped; if several rows share
                // one image_id, the last one read overwrites the earlier ones.
                if (map.containsKey(_tmpKey)) {
                    final LevelAchieved _item_1;
                    final int _tmpId;
                    // A missing column falls back to 0 for numbers and null for the id string
                    // instead of failing.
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
                    map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
