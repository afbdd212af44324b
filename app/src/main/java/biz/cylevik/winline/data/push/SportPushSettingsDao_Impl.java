/*
 * Implements SportPushSettingsDao on Room for PushSportSettingsEntity rows, which queries select
 * by userId and sportId and whose settings column holds a nullable string. Each method is a
 * suspend function: it passes a Callable and the Continuation to CoroutinesRoom.execute and
 * returns that call's result. The insertion adapter and the UPDATE statement are built once in the
 * constructor and reused, while each read acquires its own pooled query. Because the insert
 * ignores conflicts, changes to an existing row's settings go through updateSettings.
 */
package biz.cylevik.winline.data.push;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SportPushSettingsDao_Impl implements SportPushSettingsDao {
  private final RoomDatabase __db;

  // Binds one entity into the INSERT OR IGNORE statement below; bind positions 1 to 4 follow the
  // column list in its query.
  private final EntityInsertionAdapter<PushSportSettingsEntity> __insertionAdapterOfPushSportSettingsEntity;

  // A single compiled UPDATE shared by all updateSettings calls; each call acquires it and
  // releases it afterwards.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSettings;

  public SportPushSettingsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPushSportSettingsEntity = new EntityInsertionAdapter<PushSportSettingsEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, which SQLite fills with a new key for an integer
        // primary key. OR IGNORE skips a row that would break a constraint without raising an
        // error.
        return "INSERT OR IGNORE INTO `PushSportSettingsEntity` (`id`,`userId`,`sportId`,`settings`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PushSportSettingsEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getSportId());
        // A null settings string is stored as SQL NULL, and the loads read it back as null.
        if (value.getSettings() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSettings());
        }
      }
    };
    this.__preparedStmtOfUpdateSettings = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE PushSportSettingsEntity SET settings = ? WHERE userId = ? AND sportId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertEmptyPushSettings(final PushSportSettingsEntity push,
      Continuation<? super Unit> $completion) {
    // The true flag runs the callable as a transactional write. Inside it,
    // setTransactionSuccessful must come before endTransaction, otherwise the insert is rolled
    // back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPushSportSettingsEntity.insert(push);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateSettings(final int userId, final int sportId, final String settings,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Arguments are bound on every call because the statement is shared, and binding happens
        // before the transaction opens.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSettings.acquire();
        int _argIndex = 1;
        if (settings == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, settings);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, sportId);
        __db.beginTransaction();
        try {
          // The affected row count is discarded; when no row matches both userId and sportId,
          // nothing changes and no row is created.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction and runs even if the update threw, returning the
          // statement for the next caller.
          __preparedStmtOfUpdateSettings.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object loadAllItems(final int userId, final int sportId,
      Continuation<? super PushSportSettingsEntity> $completion) {
    // Only the first matching row is mapped, and the result is null when no row matches.
    final String _sql = "SELECT * FROM PushSportSettingsEntity WHERE userId = ? AND sportId = ?";
    // Acquires a pooled query sized for two arguments; it is released in the finally block after
    // the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, sportId);
    // The cancellation signal lets a cancelled coroutine abort the running query, and false marks
    // this read as running outside a transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PushSportSettingsEntity>() {
      @Override
      public PushSportSettingsEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each lookup throws if its column is absent from the result, so a schema lacking any of
          // these four columns fails here instead of returning partial data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sportId");
          final int _cursorIndexOfSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "settings");
          final PushSportSettingsEntity _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final int _tmpSportId;
            _tmpSportId = _cursor.getInt(_cursorIndexOfSportId);
            final String _tmpSettings;
            if (_cursor.isNull(_cursorIndexOfSettings)) {
              _tmpSettings = null;
            } else {
              _tmpSettings = _cursor.getString(_cursorIndexOfSettings);
            }
            _result = new PushSportSettingsEntity(_tmpId,_tmpUserId,_tmpSportId,_tmpSettings);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object loadAllItemsByUserId(final int userId,
      Continuation<? super List<PushSportSettingsEntity>> $completion) {
    // Returns every row for the user in the order SQLite yields, since no ORDER BY is given; the
    // list is empty, never null, when no rows match.
    final String _sql = "SELECT * FROM PushSportSettingsEntity WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PushSportSettingsEntity>>() {
      @Override
      public List<PushSportSettingsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sportId");
          final int _cursorIndexOfSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "settings");
          // Capacity is preset to the cursor's row count, so the list does not grow while rows are
          // added.
          final List<PushSportSettingsEntity> _result = new ArrayList<PushSportSettingsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PushSportSettingsEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final int _tmpSportId;
            _tmpSportId = _cursor.getInt(_cursorIndexOfSportId);
            final String _tmpSettings;
            if (_cursor.isNull(_cursorIndexOfSettings)) {
              _tmpSettings = null;
            } else {
              _tmpSettings = _cursor.getString(_cursorIndexOfSettings);
            }
            _item = new PushSportSettingsEntity(_tmpId,_tmpUserId,_tmpSportId,_tmpSettings);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // No type converters are needed because every column maps to an int or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
