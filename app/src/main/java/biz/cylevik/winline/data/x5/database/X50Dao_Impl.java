/*
 * Stores and reads rows of a ten-integer event table through Room. Both insert overloads run one
 * shared insertion adapter inside a transaction, and a conflicting row replaces the stored one.
 * The three read methods each build a query and wrap a mapping Callable in an RxJava Single
 * through RxRoom, so the database is read only when the Single is subscribed. All three reads
 * share the same column lookup and row-to-entity mapping, and differ only in their WHERE clause
 * and bound argument.
 */
package biz.cylevik.winline.data.x5.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every method goes through the one RoomDatabase passed to the constructor, so reads and writes
 * see the same database and its transactions.
 */
public final class X50Dao_Impl implements X50Dao {
  /**
   * Used to open and close write transactions and to run each read query.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by both insert overloads, so the SQL text and binding
   * order are defined in one place.
   */
  private final EntityInsertionAdapter<X50DbEntity> __insertionAdapterOfX50DbEntity;

  public X50Dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfX50DbEntity = new EntityInsertionAdapter<X50DbEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that clashes with an existing key or unique constraint
        // overwrites the stored row instead of raising an error, so inserting the same event twice
        // leaves one updated row.
        return "INSERT OR REPLACE INTO `X50DbEntity` (`eventId`,`tourId`,`champId`,`radarId`,`radarHomeScore`,`radarAwayScore`,`radarHomeFirstPeriodScore`,`radarAwayFirstPeriodScore`,`radarHomeSecondPeriodScore`,`radarAwaySecondPeriodScore`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, X50DbEntity value) {
        // Placeholder indexes 1 to 10 must match the column order in createQuery exactly; swapping
        // two lines would silently store a value in the wrong column. Each int getter is widened
        // to long for bindLong.
        statement.bindLong(1, value.getEventId());
        statement.bindLong(2, value.getTourId());
        statement.bindLong(3, value.getChampId());
        statement.bindLong(4, value.getRadarId());
        statement.bindLong(5, value.getRadarHomeScore());
        statement.bindLong(6, value.getRadarAwayScore());
        statement.bindLong(7, value.getRadarHomeFirstPeriodScore());
        statement.bindLong(8, value.getRadarAwayFirstPeriodScore());
        statement.bindLong(9, value.getRadarHomeSecondPeriodScore());
        statement.bindLong(10, value.getRadarAwaySecondPeriodScore());
      }
    };
  }

  @Override
  public void insert(final List<X50DbEntity> events) {
    // Room's guard against calling this blocking write from inside a suspending transaction on the
    // same database.
    __db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction: if the third of five entities throws while
    // binding or inserting, setTransactionSuccessful is skipped, endTransaction rolls back, and
    // none of the five are kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfX50DbEntity.insert(events);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally so the transaction is always closed; it commits only if
      // setTransactionSuccessful was reached.
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final X50DbEntity event) {
    // Same transaction pattern as the list insert, applied to a single entity.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfX50DbEntity.insert(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<X50DbEntity>> getAllEvents() {
    // Selects every row in table order with no filter or sort, so the order of the returned list
    // is whatever SQLite yields.
    final String _sql = "SELECT * FROM X50DbEntity";
    // Zero bind arguments, since the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Callable does not run here; it runs on each subscription, on whatever scheduler the
    // caller subscribes on.
    return RxRoom.createSingle(new Callable<List<X50DbEntity>>() {
      @Override
      public List<X50DbEntity> call() throws Exception {
        // Runs the prepared statement directly with no cancellation signal; the returned cursor
        // must be closed, which the finally below does.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved once before the loop rather than per row;
          // getColumnIndexOrThrow fails fast if the table lacks any expected column.
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tourId");
          final int _cursorIndexOfChampId = CursorUtil.getColumnIndexOrThrow(_cursor, "champId");
          final int _cursorIndexOfRadarId = CursorUtil.getColumnIndexOrThrow(_cursor, "radarId");
          final int _cursorIndexOfRadarHomeScore = CursorUtil.getColumnIndexOrThrow(_cursor, "radarHomeScore");
          final int _cursorIndexOfRadarAwayScore = CursorUtil.getColumnIndexOrThrow(_cursor, "radarAwayScore");
          final int _cursorIndexOfRadarHomeFirstPeriodScore = CursorUtil.getColumnIndexOrThrow(_cursor, "radarHomeFirstPeriodScore");
          final int _cursorIndexOfRadarAwayFirstPeriodScore = CursorUtil.getColumnIndexOrThrow(_cursor, "radarAwayFirstPeriodScore");
          final int _cursorIndexOfRadarHomeSecondPeriodScore = CursorUtil.getColumnIndexOrThrow(_cursor, "radarHomeSecondPeriodScore");
          final int _cursorIndexOfRadarAwaySecondPeriodScore = CursorUtil.getColumnIndexOrThrow(_cursor, "radarAwaySecondPeriodScore");
          // Presized to the cursor's row count. An empty table yields an empty list, not an error.
          final List<X50DbEntity> _result = new ArrayList<X50DbEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final X50DbEntity _item;
            final int _tmpEventId;
            // Values were bound as long but are read back with getInt, so a stored value outside
            // the int range would be truncated on read.
            _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
            final int _tmpTourId;
            _tmpTourId = _cursor.getInt(_cursorIndexOfTourId);
            final int _tmpChampId;
            _tmpChampId = _cursor.getInt(_cursorIndexOfChampId);
            final int _tmpRadarId;
            _tmpRadarId = _cursor.getInt(_cursorIndexOfRadarId);
            final int _tmpRadarHomeScore;
            _tmpRadarHomeScore = _cursor.getInt(_cursorIndexOfRadarHomeScore);
            final int _tmpRadarAwayScore;
            _tmpRadarAwayScore = _cursor.getInt(_cursorIndexOfRadarAwayScore);
            final int _tmpRadarHomeFirstPeriodScore;
            _tmpRadarHomeFirstPeriodScore = _cursor.getInt(_cursorIndexOfRadarHomeFirstPeriodScore);
            final int _tmpRadarAwayFirstPeriodScore;
            _tmpRadarAwayFirstPeriodScore = _cursor.getInt(_cursorIndexOfRadarAwayFirstPeriodScore);
            final int _tmpRadarHomeSecondPeriodScore;
            _tmpRadarHomeSecondPeriodScore = _cursor.getInt(_cursorIndexOfRadarHomeSecondPeriodScore);
            final int _tmpRadarAwaySecondPeriodScore;
            _tmpRadarAwaySecondPeriodScore = _cursor.getInt(_cursorIndexOfRadarAwaySecondPeriodScore);
            // Constructor argument order must match the entity's constructor parameters, since
            // every argument is an int and a mix-up would not fail to compile.
            _item = new X50DbEntity(_tmpEventId,_tmpTourId,_tmpChampId,_tmpRadarId,_tmpRadarHomeScore,_tmpRadarAwayScore,_tmpRadarHomeFirstPeriodScore,_tmpRadarAwayFirstPeriodScore,_tmpRadarHomeSecondPeriodScore,_tmpRadarAwaySecondPeriodScore);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or the mapping throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is handed back to Room's query pool only when this Callable is
        // garbage-collected, so a Single that is subscribed several times reuses the same bound
        // statement.
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<X50DbEntity>> getEventsByTourId(final int tourId) {
    // In SQLite, == is equality. Rows whose tourId equals the argument are returned; zero matches
    // give an empty list.
    final String _sql = "SELECT * FROM X50DbEntity WHERE tourId == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The single placeholder is at index 1, and tourId is widened to long for binding.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tourId);
    return RxRoom.createSingle(new Callable<List<X50DbEntity>>() {
      @Override
      public List<X50DbEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tourId");
          final int _cursorIndexOfChampId = CursorUtil.getColumnIndexOrThrow(_cursor, "champId");
          final int _cursorIndexOfRadarId = CursorUtil.getColumnIndexOrThrow(_cursor, "radarId");
          final int _cursorIndexOfRadarHomeScore = CursorUtil.getColumnIndexOrThrow(_cursor, "radarHomeScore");
          final int _cursorIndexOfRadarAwayScore = CursorUtil.getColumnIndexOrThrow(_cursor, "radarAwayScore");
          final int _cursorIndexOfRadarHomeFirstPeriodScore = CursorUtil.getColumnIndexOrThrow(_cursor, "radarHomeFirstPeriodScore");
          final int _cursorIndexOfRadarAwayFirstPeriodScore = CursorUtil.getColumnIndexOrThrow(_cursor, "radarAwayFirstPeriodScore");
          final int _cursorIndexOfRadarHomeSecondPeriodScore = CursorUtil.getColumnIndexOrThrow(_cursor, "radarHomeSecondPeriodScore");
          final int _cursorIndexOfRadarAwaySecondPeriodScore = CursorUtil.getColumnIndexOrThrow(_cursor, "radarAwaySecondPeriodScore");
          final List<X50DbEntity> _result = new ArrayList<X50DbEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final X50DbEntity _item;
            final int _tmpEventId;
            _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
            final int _tmpTourId;
            _tmpTourId = _cursor.getInt(_cursorIndexOfTourId);
            final int _tmpChampId;
            _tmpChampId = _cursor.getInt(_cursorIndexOfChampId);
            final int _tmpRadarId;
            _tmpRadarId = _cursor.getInt(_cursorIndexOfRadarId);
            final int _tmpRadarHomeScore;
            _tmpRadarHomeScore = _cursor.getInt(_cursorIndexOfRadarHomeScore);
            final int _tmpRadarAwayScore;
            _tmpRadarAwayScore = _cursor.getInt(_cursorIndexOfRadarAwayScore);
            final int _tmpRadarHomeFirstPeriodScore;
            _tmpRadarHomeFirstPeriodScore = _cursor.getInt(_cursorIndexOfRadarHomeFirstPeriodScore);
            final int _tmpRadarAwayFirstPeriodScore;
            _tmpRadarAwayFirstPeriodScore = _cursor.getInt(_cursorIndexOfRadarAwayFirstPeriodScore);
            final int _tmpRadarHomeSecondPeriodScore;
            _tmpRadarHomeSecondPeriodScore = _cursor.getInt(_cursorIndexOfRadarHomeSecondPeriodScore);
            final int _tmpRadarAwaySecondPeriodScore;
            _tmpRadarAwaySecondPeriodScore = _cursor.getInt(_cursorIndexOfRadarAwaySecondPeriodScore);
            _item = new X50DbEntity(_tmpEventId,_tmpTourId,_tmpChampId,_tmpRadarId,_tmpRadarHomeScore,_tmpRadarAwayScore,_tmpRadarHomeFirstPeriodScore,_tmpRadarAwayFirstPeriodScore,_tmpRadarHomeSecondPeriodScore,_tmpRadarAwaySecondPeriodScore);
            _result.add(_item);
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

  @Override
  public Single<List<X50DbEntity>> getEventByRadarId(final int radarId) {
    // Returns every row whose radarId matches, so the list may hold zero, one or several entities.
    final String _sql = "SELECT * FROM X50DbEntity WHERE radarId == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound once at creation, so every subscription to the returned Single queries
    // the same radarId.
    _statement.bindLong(_argIndex, radarId);
    return RxRoom.createSingle(new Callable<List<X50DbEntity>>() {
      @Override
      public List<X50DbEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tourId");
          final int _cursorIndexOfChampId = CursorUtil.getColumnIndexOrThrow(_cursor, "champId");
          final int _cursorIndexOfRadarId = CursorUtil.getColumnIndexOrThrow(_cursor, "radarId");
          final int _cursorIndexOfRadarHomeScore = CursorUtil.getColumnIndexOrThrow(_cursor, "radarHomeScore");
          final int _cursorIndexOfRadarAwayScore = CursorUtil.getColumnIndexOrThrow(_cursor, "radarAwayScore");
          final int _cursorIndexOfRadarHomeFirstPeriodScore = CursorUtil.getColumnIndexOrThrow(_cursor, "radarHomeFirstPeriodScore");
          final int _cursorIndexOfRadarAwayFirstPeriodScore = CursorUtil.getColumnIndexOrThrow(_cursor, "radarAwayFirstPeriodScore");
          final int _cursorIndexOfRadarHomeSecondPeriodScore = CursorUtil.getColumnIndexOrThrow(_cursor, "radarHomeSecondPeriodScore");
          final int _cursorIndexOfRadarAwaySecondPeriodScore = CursorUtil.getColumnIndexOrThrow(_cursor, "radarAwaySecondPeriodScore");
          final List<X50DbEntity> _result = new ArrayList<X50DbEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final X50DbEntity _item;
            final int _tmpEventId;
            _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
            final int _tmpTourId;
            _tmpTourId = _cursor.getInt(_cursorIndexOfTourId);
            final int _tmpChampId;
            _tmpChampId = _cursor.getInt(_cursorIndexOfChampId);
            final int _tmpRadarId;
            _tmpRadarId = _cursor.getInt(_cursorIndexOfRadarId);
            final int _tmpRadarHomeScore;
            _tmpRadarHomeScore = _cursor.getInt(_cursorIndexOfRadarHomeScore);
            final int _tmpRadarAwayScore;
            _tmpRadarAwayScore = _cursor.getInt(_cursorIndexOfRadarAwayScore);
            final int _tmpRadarHomeFirstPeriodScore;
            _tmpRadarHomeFirstPeriodScore = _cursor.getInt(_cursorIndexOfRadarHomeFirstPeriodScore);
            final int _tmpRadarAwayFirstPeriodScore;
            _tmpRadarAwayFirstPeriodScore = _cursor.getInt(_cursorIndexOfRadarAwayFirstPeriodScore);
            final int _tmpRadarHomeSecondPeriodScore;
            _tmpRadarHomeSecondPeriodScore = _cursor.getInt(_cursorIndexOfRadarHomeSecondPeriodScore);
            final int _tmpRadarAwaySecondPeriodScore;
            _tmpRadarAwaySecondPeriodScore = _cursor.getInt(_cursorIndexOfRadarAwaySecondPeriodScore);
            _item = new X50DbEntity(_tmpEventId,_tmpTourId,_tmpChampId,_tmpRadarId,_tmpRadarHomeScore,_tmpRadarAwayScore,_tmpRadarHomeFirstPeriodScore,_tmpRadarAwayFirstPeriodScore,_tmpRadarHomeSecondPeriodScore,_tmpRadarAwaySecondPeriodScore);
            _result.add(_item);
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

  /**
   * No type converters are needed because every column maps straight to an int.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
