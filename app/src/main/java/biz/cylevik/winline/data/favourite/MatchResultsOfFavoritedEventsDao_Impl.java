/*
 * Stores, deletes and reads match results for favourited events in one SQLite table through Room,
 * and wraps each operation in an RxJava 3 Completable or Single. The constructor builds three
 * reusable SQL helpers against the shared RoomDatabase: an insert adapter, a delete-by-entity
 * adapter and a shared delete-by-id statement. The write methods use these helpers inside a
 * transaction, while each of the two queries builds a fresh RoomSQLiteQuery per call. No SQL runs
 * when a method returns; it runs only when the returned Completable or Single is subscribed, on
 * the thread that subscribes. The six columns the queries read back are the six the insert writes.
 */
package biz.cylevik.winline.data.favourite;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MatchResultsOfFavoritedEventsDao_Impl implements MatchResultsOfFavoritedEventsDao {
    // Database that every statement and transaction in this class runs against; each helper built
    // in the constructor is bound to it.
    private final RoomDatabase __db;

    // Reused insert helper: it compiles its statement from createQuery and fills it through bind
    // for each entity passed to insert.
    private final EntityInsertionAdapter<MatchResultsOfFavoritedEventsEntity> __insertionAdapterOfMatchResultsOfFavoritedEventsEntity;

    // Deletes by matching only the entity's eventId, so the entity's other fields have no effect
    // on which rows are removed.
    private final EntityDeletionOrUpdateAdapter<MatchResultsOfFavoritedEventsEntity> __deletionAdapterOfMatchResultsOfFavoritedEventsEntity;

    // One compiled delete statement shared across calls; each use must acquire it, bind, execute
    // and then release it.
    private final SharedSQLiteStatement __preparedStmtOfDeleteByEventId;

    public MatchResultsOfFavoritedEventsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMatchResultsOfFavoritedEventsEntity = new EntityInsertionAdapter<MatchResultsOfFavoritedEventsEntity>(__db) {
            @Override
            public String createQuery() {
                // OR IGNORE skips a row that would break a table constraint instead of failing, so
                // the existing row stays unchanged and the Completable still completes.
                return "INSERT OR IGNORE INTO `MatchResultsOfFavoritedEventsEntity` (`eventId`,`score`,`eventDate`,`pushDate`,`firstPlayer`,`secondPlayer`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MatchResultsOfFavoritedEventsEntity value) {
                // Placeholders are positional: indexes 1 to 6 follow the column list in
                // createQuery, so reordering the columns means reordering these binds. eventId is
                // a primitive and is always bound, while each string field goes through bindNull
                // when it is null.
                stmt.bindLong(1, value.getEventId());
                if (value.getScore() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getScore());
                }
                if (value.getEventDate() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getEventDate());
                }
                if (value.getPushDate() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPushDate());
                }
                if (value.getFirstPlayer() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getFirstPlayer());
                }
                if (value.getSecondPlayer() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getSecondPlayer());
                }
            }
        };
        this.__deletionAdapterOfMatchResultsOfFavoritedEventsEntity = new EntityDeletionOrUpdateAdapter<MatchResultsOfFavoritedEventsEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `MatchResultsOfFavoritedEventsEntity` WHERE `eventId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MatchResultsOfFavoritedEventsEntity value) {
                // Binds the eventId to the single placeholder. For example, an entity with eventId
                // 42 removes the rows where eventId = 42, whatever its score or dates hold.
                stmt.bindLong(1, value.getEventId());
            }
        };
        this.__preparedStmtOfDeleteByEventId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM MatchResultsOfFavoritedEventsEntity WHERE eventId = ?";
                return _query;
            }
        };
    }

    @Override
    public Completable insert(final MatchResultsOfFavoritedEventsEntity matchResults) {
        // fromCallable defers the work until subscription and completes once call returns. An
        // exception thrown inside call becomes the Completable's error.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The transaction commits only if setTransactionSuccessful is reached. If the
                // insert throws, endTransaction in finally rolls it back.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfMatchResultsOfFavoritedEventsEntity.insert(matchResults);
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    @Override
    public Completable delete(final MatchResultsOfFavoritedEventsEntity matchResults) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                __db.beginTransaction();
                try {
                    // handle runs the bound DELETE for this entity. If no row matches, the
                    // Completable still completes.
                    __deletionAdapterOfMatchResultsOfFavoritedEventsEntity.handle(matchResults);
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    @Override
    public Completable deleteByEventId(final int eventId) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The eventId is bound before the transaction begins. release runs in finally
                // after endTransaction, so the shared statement is returned for reuse even when
                // the delete throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByEventId.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, eventId);
                __db.beginTransaction();
                try {
                    // With eventId 42 this executes the DELETE with eventId = 42. Zero affected
                    // rows still counts as success.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteByEventId.release(_stmt);
                }
            }
        });
    }

    @Override
    public Single<List<MatchResultsOfFavoritedEventsEntity>> loadAllItems() {
        final String _sql = "SELECT * FROM MatchResultsOfFavoritedEventsEntity";
        // The query is acquired when this method is called, not on subscription, and is released
        // only when the callable is finalized. Repeated subscriptions to the same Single therefore
        // reuse this statement.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<List<MatchResultsOfFavoritedEventsEntity>>() {
            @Override
            public List<MatchResultsOfFavoritedEventsEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once per query, so the column order
                    // of SELECT * does not matter. A missing column throws before any row is read.
                    final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
                    final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
                    final int _cursorIndexOfEventDate = CursorUtil.getColumnIndexOrThrow(_cursor, "eventDate");
                    final int _cursorIndexOfPushDate = CursorUtil.getColumnIndexOrThrow(_cursor, "pushDate");
                    final int _cursorIndexOfFirstPlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "firstPlayer");
                    final int _cursorIndexOfSecondPlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "secondPlayer");
                    // The list is presized to the row count. An empty table yields an empty list,
                    // not an error.
                    final List<MatchResultsOfFavoritedEventsEntity> _result = new ArrayList<MatchResultsOfFavoritedEventsEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final MatchResultsOfFavoritedEventsEntity _item;
                        final int _tmpEventId;
                        _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
                        final String _tmpScore;
                        // Each nullable text column is tested with isNull first, so a SQL NULL
                        // becomes a Java null instead of going through getString.
                        if (_cursor.isNull(_cursorIndexOfScore)) {
                            _tmpScore = null;
                        } else {
                            _tmpScore = _cursor.getString(_cursorIndexOfScore);
                        }
                        final String _tmpEventDate;
                        if (_cursor.isNull(_cursorIndexOfEventDate)) {
                            _tmpEventDate = null;
                        } else {
                            _tmpEventDate = _cursor.getString(_cursorIndexOfEventDate);
                        }
                        final String _tmpPushDate;
                        if (_cursor.isNull(_cursorIndexOfPushDate)) {
                            _tmpPushDate = null;
                        } else {
                            _tmpPushDate = _cursor.getString(_cursorIndexOfPushDate);
                        }
                        final String _tmpFirstPlayer;
                        if (_cursor.isNull(_cursorIndexOfFirstPlayer)) {
                            _tmpFirstPlayer = null;
                        } else {
                            _tmpFirstPlayer = _cursor.getString(_cursorIndexOfFirstPlayer);
                        }
                        final String _tmpSecondPlayer;
                        if (_cursor.isNull(_cursorIndexOfSecondPlayer)) {
                            _tmpSecondPlayer = null;
                        } else {
                            _tmpSecondPlayer = _cursor.getString(_cursorIndexOfSecondPlayer);
                        }
                        _item = new MatchResultsOfFavoritedEventsEntity(_tmpEventId,_tmpScore,_tmpEventDate,_tmpPushDate,_tmpFirstPlayer,_tmpSecondPlayer);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed in finally, so it is released even when a column lookup
                    // or the constructor throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the query to Room's pool once the garbage collector finalizes this
                // callable.
                _statement.release();
            }
        });
    }

    @Override
    public Single<MatchResultsOfFavoritedEventsEntity> getMatchResultByEventId(final int eventId) {
        final String _sql = "SELECT * FROM MatchResultsOfFavoritedEventsEntity WHERE eventId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id is bound here, when the method is called, so the Single always queries the
        // eventId passed to this call.
        _statement.bindLong(_argIndex, eventId);
        return RxRoom.createSingle(new Callable<MatchResultsOfFavoritedEventsEntity>() {
            @Override
            public MatchResultsOfFavoritedEventsEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
                    final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
                    final int _cursorIndexOfEventDate = CursorUtil.getColumnIndexOrThrow(_cursor, "eventDate");
                    final int _cursorIndexOfPushDate = CursorUtil.getColumnIndexOrThrow(_cursor, "pushDate");
                    final int _cursorIndexOfFirstPlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "firstPlayer");
                    final int _cursorIndexOfSecondPlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "secondPlayer");
                    final MatchResultsOfFavoritedEventsEntity _result;
                    // Only the first row is read; if several rows share the eventId, the rest are
                    // ignored.
                    if(_cursor.moveToFirst()) {
                        final int _tmpEventId;
                        _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
                        final String _tmpScore;
                        if (_cursor.isNull(_cursorIndexOfScore)) {
                            _tmpScore = null;
                        } else {
                            _tmpScore = _cursor.getString(_cursorIndexOfScore);
                        }
                        final String _tmpEventDate;
                        if (_cursor.isNull(_cursorIndexOfEventDate)) {
                            _tmpEventDate = null;
                        } else {
                            _tmpEventDate = _cursor.getString(_cursorIndexOfEventDate);
                        }
                        final String _tmpPushDate;
                        if (_cursor.isNull(_cursorIndexOfPushDate)) {
                            _tmpPushDate = null;
                        } else {
                            _tmpPushDate = _cursor.getString(_cursorIndexOfPushDate);
                        }
                        final String _tmpFirstPlayer;
                        if (_cursor.isNull(_cursorIndexOfFirstPlayer)) {
                            _tmpFirstPlayer = null;
                        } else {
                            _tmpFirstPlayer = _cursor.getString(_cursorIndexOfFirstPlayer);
                        }
                        final String _tmpSecondPlayer;
                        if (_cursor.isNull(_cursorIndexOfSecondPlayer)) {
                            _tmpSecondPlayer = null;
                        } else {
                            _tmpSecondPlayer = _cursor.getString(_cursorIndexOfSecondPlayer);
                        }
                        _result = new MatchResultsOfFavoritedEventsEntity(_tmpEventId,_tmpScore,_tmpEventDate,_tmpPushDate,_tmpFirstPlayer,_tmpSecondPlayer);
                    } else {
                        _result = null;
                    }
                    // When no row matches, the Single fails with EmptyResultSetException, because
                    // an RxJava Single cannot emit null. Callers that treat a missing result as
                    // normal must handle this error.
                    if(_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Every column is an int or a string, so this class needs no type converters.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
