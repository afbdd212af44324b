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

/**
 * Room implementation of FavouritedEventsDao on the table AppDatabase_Impl creates
 * (FavouritedEventEntity: id, champId, sportId, isSubscribedToEvent, startDate, radarId,
 * firstPlayer, secondPlayer). Values are bound as statement arguments.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FavouritedEventsDao_Impl implements FavouritedEventsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FavouritedEventEntity> __insertionAdapterOfFavouritedEventEntity;

  private final EntityDeletionOrUpdateAdapter<FavouritedEventEntity> __deletionAdapterOfFavouritedEventEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteEventByEventId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRadarId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSubscribedToEvent;

  private final SharedSQLiteStatement __preparedStmtOfDeleteChampsEvents;

  public FavouritedEventsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavouritedEventEntity = new EntityInsertionAdapter<FavouritedEventEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `FavouritedEventEntity` (`id`,`champId`,`sportId`,`isSubscribedToEvent`,`startDate`,`radarId`,`firstPlayer`,`secondPlayer`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavouritedEventEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getChampId());
        if (value.getSportId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getSportId());
        }
        stmt.bindLong(4, value.isSubscribedToEvent() ? 1 : 0);
        if (value.getStartDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getStartDate());
        }
        if (value.getRadarId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getRadarId());
        }
        stmt.bindString(7, value.getFirstPlayer());
        stmt.bindString(8, value.getSecondPlayer());
      }
    };
    this.__deletionAdapterOfFavouritedEventEntity = new EntityDeletionOrUpdateAdapter<FavouritedEventEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `FavouritedEventEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavouritedEventEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteEventByEventId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM FavouritedEventEntity WHERE id = ?";
      }
    };
    this.__preparedStmtOfUpdateRadarId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE FavouritedEventEntity SET radarId = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfUpdateSubscribedToEvent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE FavouritedEventEntity SET isSubscribedToEvent = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfDeleteChampsEvents = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM FavouritedEventEntity WHERE champId = ?";
      }
    };
  }

  @Override
  public void insert(FavouritedEventEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavouritedEventEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(FavouritedEventEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFavouritedEventEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable deleteEventByEventId(final int eventId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEventByEventId.acquire();
        _stmt.bindLong(1, eventId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteEventByEventId.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable updateRadarId(final int eventId, final Integer radarId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRadarId.acquire();
        if (radarId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindLong(1, radarId);
        }
        _stmt.bindLong(2, eventId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateRadarId.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable updateSubscribedToEvent(final int eventId, final boolean isSubscribedToEvent) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSubscribedToEvent.acquire();
        _stmt.bindLong(1, isSubscribedToEvent ? 1 : 0);
        _stmt.bindLong(2, eventId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateSubscribedToEvent.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteChampsEvents(final int championshipId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChampsEvents.acquire();
        _stmt.bindLong(1, championshipId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteChampsEvents.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<List<FavouritedEventEntity>> loadAllItems() {
    final String _sql = "SELECT * FROM FavouritedEventEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<FavouritedEventEntity>>() {
      @Override
      public List<FavouritedEventEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfChampId = CursorUtil.getColumnIndexOrThrow(_cursor, "champId");
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sportId");
          final int _cursorIndexOfIsSubscribedToEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubscribedToEvent");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfRadarId = CursorUtil.getColumnIndexOrThrow(_cursor, "radarId");
          final int _cursorIndexOfFirstPlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "firstPlayer");
          final int _cursorIndexOfSecondPlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "secondPlayer");
          final List<FavouritedEventEntity> _result = new ArrayList<FavouritedEventEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final int _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpChampId = _cursor.getInt(_cursorIndexOfChampId);
            final Integer _tmpSportId = _cursor.isNull(_cursorIndexOfSportId) ? null : _cursor.getInt(_cursorIndexOfSportId);
            final boolean _tmpIsSubscribedToEvent = _cursor.getInt(_cursorIndexOfIsSubscribedToEvent) != 0;
            final Integer _tmpStartDate = _cursor.isNull(_cursorIndexOfStartDate) ? null : _cursor.getInt(_cursorIndexOfStartDate);
            final Integer _tmpRadarId = _cursor.isNull(_cursorIndexOfRadarId) ? null : _cursor.getInt(_cursorIndexOfRadarId);
            final String _tmpFirstPlayer = _cursor.getString(_cursorIndexOfFirstPlayer);
            final String _tmpSecondPlayer = _cursor.getString(_cursorIndexOfSecondPlayer);
            _result.add(new FavouritedEventEntity(_tmpId, _tmpChampId, _tmpSportId, _tmpIsSubscribedToEvent,
                _tmpStartDate, _tmpRadarId, _tmpFirstPlayer, _tmpSecondPlayer));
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
  public Integer getSportIdByEventId(final int eventId) {
    return queryNullableInt("SELECT sportId FROM FavouritedEventEntity WHERE id = ?", eventId);
  }

  @Override
  public Integer getRadarIdByEventId(final int eventId) {
    return queryNullableInt("SELECT radarId FROM FavouritedEventEntity WHERE id = ?", eventId);
  }

  @Override
  public Single<Boolean> getEventSubscriptionStatusById(final int eventId) {
    final String _sql = "SELECT isSubscribedToEvent FROM FavouritedEventEntity WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, eventId);
    return RxRoom.createSingle(new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _result = _cursor.getInt(0) != 0;
          } else {
            _result = null;
          }
          // A missing row fails the Single, which may not carry null.
          if (_result == null) {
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

  /** Runs a one-column query for one event on the calling thread; null when there is no value. */
  private Integer queryNullableInt(final String sql, final int eventId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
    _statement.bindLong(1, eventId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
        return _cursor.getInt(0);
      }
      return null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
