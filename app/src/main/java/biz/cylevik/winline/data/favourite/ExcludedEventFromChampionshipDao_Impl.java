/*
 * Stores champId/eventId pairs in ExcludedEventFromChampionshipEntity and reads them back.
 * Single-row insert and delete run at once on the calling thread inside a transaction. Deleting by
 * championship and loading all rows instead return Rx types that do their work only when
 * subscribed. The adapters and the shared statement are built once in the constructor and reused
 * by each call.
 */
package biz.cylevik.winline.data.favourite;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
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
public final class ExcludedEventFromChampionshipDao_Impl implements ExcludedEventFromChampionshipDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ExcludedEventFromChampionshipEntity> __insertionAdapterOfExcludedEventFromChampionshipEntity;

  private final EntityDeletionOrUpdateAdapter<ExcludedEventFromChampionshipEntity> __deletionAdapterOfExcludedEventFromChampionshipEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteChampsEvents;

  public ExcludedEventFromChampionshipDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExcludedEventFromChampionshipEntity = new EntityInsertionAdapter<ExcludedEventFromChampionshipEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE removes a row that breaks a uniqueness constraint instead of failing, so
        // inserting a duplicate key overwrites the stored row.
        return "INSERT OR REPLACE INTO `ExcludedEventFromChampionshipEntity` (`champId`,`eventId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          ExcludedEventFromChampionshipEntity value) {
        // Positions are 1-based and follow the column list: champId goes to 1, eventId to 2.
        stmt.bindLong(1, value.getChampId());
        stmt.bindLong(2, value.getEventId());
      }
    };
    this.__deletionAdapterOfExcludedEventFromChampionshipEntity = new EntityDeletionOrUpdateAdapter<ExcludedEventFromChampionshipEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches on eventId alone, so deleting an item removes every row with that eventId,
        // whatever its champId.
        return "DELETE FROM `ExcludedEventFromChampionshipEntity` WHERE `eventId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          ExcludedEventFromChampionshipEntity value) {
        stmt.bindLong(1, value.getEventId());
      }
    };
    this.__preparedStmtOfDeleteChampsEvents = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ExcludedEventFromChampionshipEntity WHERE champId == ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(ExcludedEventFromChampionshipEntity item) {
    // This is a blocking call: the insert runs on the calling thread and is done before the method
    // returns, unlike the Rx-returning methods.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfExcludedEventFromChampionshipEntity.insert(item);
      // Without this call, endTransaction in the finally block rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ExcludedEventFromChampionshipEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the item's eventId and runs the DELETE; an eventId with no rows deletes
      // nothing and does not fail.
      __deletionAdapterOfExcludedEventFromChampionshipEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable deleteChampsEvents(final int championshipId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChampsEvents.acquire();
        int _argIndex = 1;
        // The id is bound before the transaction starts; e.g. championshipId 7 removes every pair
        // with champId 7 each time the Completable is subscribed.
        _stmt.bindLong(_argIndex, championshipId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // Released after the transaction ends so the compiled statement can be reused by the
          // next call, even after an error.
          __preparedStmtOfDeleteChampsEvents.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<List<ExcludedEventFromChampionshipEntity>> loadAllItems() {
    final String _sql = "SELECT * FROM ExcludedEventFromChampionshipEntity";
    // Pooled query with zero arguments; it is kept for the Single's lifetime, so each subscription
    // reruns the same SELECT.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<ExcludedEventFromChampionshipEntity>>() {
      @Override
      public List<ExcludedEventFromChampionshipEntity> call() throws Exception {
        // Reads rows without a copy and without cancellation; an empty table yields an empty list,
        // not an error.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved once by name, so a missing column throws before any row is
          // read.
          final int _cursorIndexOfChampId = CursorUtil.getColumnIndexOrThrow(_cursor, "champId");
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          // Capacity is set to the row count so the list does not grow while filling.
          final List<ExcludedEventFromChampionshipEntity> _result = new ArrayList<ExcludedEventFromChampionshipEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ExcludedEventFromChampionshipEntity _item;
            final int _tmpChampId;
            _tmpChampId = _cursor.getInt(_cursorIndexOfChampId);
            final int _tmpEventId;
            _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
            _item = new ExcludedEventFromChampionshipEntity(_tmpChampId,_tmpEventId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query only when the Callable is garbage-collected, since the Single
        // may be subscribed more than once.
        _statement.release();
      }
    });
  }

  // No type converters are needed: both columns are plain ints.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
