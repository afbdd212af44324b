/*
 * Stores event icon records (event id, start date, sport id and two flag coordinates) in
 * FavoritedEventIconsEntity, with lookup and deletion done by event id. Insert and delete return
 * Completables that run their single-row change in a transaction on subscription. The two reads
 * return Singles that rerun their pooled SELECT on each subscription. The three nullable columns
 * are written as SQL NULL and read back as null, so an absent value never turns into 0. Looking up
 * an event id with no row ends the Single with an error instead of a value.
 */
package biz.cylevik.winline.data.favourite;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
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
public final class FavoritedEventIconsDao_Impl implements FavoritedEventIconsDao {
  private final RoomDatabase __db;

  // The adapters are created once here and reused by every insert and delete call.
  private final EntityInsertionAdapter<FavoritedEventIconsEntity> __insertionAdapterOfFavoritedEventIconsEntity;

  private final EntityDeletionOrUpdateAdapter<FavoritedEventIconsEntity> __deletionAdapterOfFavoritedEventIconsEntity;

  public FavoritedEventIconsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoritedEventIconsEntity = new EntityInsertionAdapter<FavoritedEventIconsEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE replaces an existing row when inserting a duplicate, so its stored values are
        // overwritten by the new item.
        return "INSERT OR REPLACE INTO `FavoritedEventIconsEntity` (`eventId`,`eventStartDate`,`sportId`,`countryFlagX`,`countryFlagY`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoritedEventIconsEntity value) {
        // eventId and eventStartDate are always bound as numbers; the three fields after them may
        // be null.
        stmt.bindLong(1, value.getEventId());
        stmt.bindLong(2, value.getEventStartDate());
        // A null sportId becomes SQL NULL; passing it to bindLong would need unboxing, which
        // throws on null.
        if (value.getSportId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getSportId());
        }
        // The flag coordinates follow the same null rule, and each may be null independently of
        // the other.
        if (value.getCountryFlagX() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCountryFlagX());
        }
        if (value.getCountryFlagY() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getCountryFlagY());
        }
      }
    };
    this.__deletionAdapterOfFavoritedEventIconsEntity = new EntityDeletionOrUpdateAdapter<FavoritedEventIconsEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches on eventId only, so all rows with the item's eventId are removed and the item's
        // other fields are ignored.
        return "DELETE FROM `FavoritedEventIconsEntity` WHERE `eventId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoritedEventIconsEntity value) {
        stmt.bindLong(1, value.getEventId());
      }
    };
  }

  @Override
  public Completable insert(final FavoritedEventIconsEntity item) {
    // Nothing is written until the Completable is subscribed; each subscription inserts again,
    // which OR REPLACE turns into an overwrite.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFavoritedEventIconsEntity.insert(item);
          // Marks the insert for commit; if insert throws, endTransaction rolls it back and the
          // error reaches the subscriber.
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable delete(final FavoritedEventIconsEntity item) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Deleting an eventId that has no row affects nothing and completes normally.
          __deletionAdapterOfFavoritedEventIconsEntity.handle(item);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<FavoritedEventIconsEntity>> loadAllItems() {
    final String _sql = "SELECT * FROM FavoritedEventIconsEntity";
    // The pooled query is taken once per call, and the same statement serves every subscription of
    // the returned Single.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<FavoritedEventIconsEntity>>() {
      @Override
      public List<FavoritedEventIconsEntity> call() throws Exception {
        // An empty table gives an empty list; a Single of a list does not fail when there are no
        // rows.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name before the loop, so a column missing from the table
          // throws at once.
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfEventStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "eventStartDate");
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sportId");
          final int _cursorIndexOfCountryFlagX = CursorUtil.getColumnIndexOrThrow(_cursor, "countryFlagX");
          final int _cursorIndexOfCountryFlagY = CursorUtil.getColumnIndexOrThrow(_cursor, "countryFlagY");
          final List<FavoritedEventIconsEntity> _result = new ArrayList<FavoritedEventIconsEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FavoritedEventIconsEntity _item;
            final int _tmpEventId;
            _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
            final int _tmpEventStartDate;
            _tmpEventStartDate = _cursor.getInt(_cursorIndexOfEventStartDate);
            final Integer _tmpSportId;
            // getInt returns 0 for SQL NULL, so this isNull check keeps a stored null from reading
            // back as sport id 0.
            if (_cursor.isNull(_cursorIndexOfSportId)) {
              _tmpSportId = null;
            } else {
              _tmpSportId = _cursor.getInt(_cursorIndexOfSportId);
            }
            final Integer _tmpCountryFlagX;
            if (_cursor.isNull(_cursorIndexOfCountryFlagX)) {
              _tmpCountryFlagX = null;
            } else {
              _tmpCountryFlagX = _cursor.getInt(_cursorIndexOfCountryFlagX);
            }
            final Integer _tmpCountryFlagY;
            if (_cursor.isNull(_cursorIndexOfCountryFlagY)) {
              _tmpCountryFlagY = null;
            } else {
              _tmpCountryFlagY = _cursor.getInt(_cursorIndexOfCountryFlagY);
            }
            // Arguments follow the constructor order: event id, start date, sport id, flag X, flag
            // Y.
            _item = new FavoritedEventIconsEntity(_tmpEventId,_tmpEventStartDate,_tmpSportId,_tmpCountryFlagX,_tmpCountryFlagY);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query only when this Callable is garbage-collected, because the
        // Single can be resubscribed.
        _statement.release();
      }
    });
  }

  @Override
  public Single<FavoritedEventIconsEntity> getFavoritedEventIconsById(final int eventId) {
    final String _sql = "SELECT * FROM FavoritedEventIconsEntity WHERE eventId = ?";
    // There is one argument slot; the event id is bound now, so a later subscription still looks
    // up the id passed here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, eventId);
    return RxRoom.createSingle(new Callable<FavoritedEventIconsEntity>() {
      @Override
      public FavoritedEventIconsEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfEventStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "eventStartDate");
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sportId");
          final int _cursorIndexOfCountryFlagX = CursorUtil.getColumnIndexOrThrow(_cursor, "countryFlagX");
          final int _cursorIndexOfCountryFlagY = CursorUtil.getColumnIndexOrThrow(_cursor, "countryFlagY");
          final FavoritedEventIconsEntity _result;
          // Only the first row is read, and any further rows matching the id are ignored.
          if(_cursor.moveToFirst()) {
            final int _tmpEventId;
            _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
            final int _tmpEventStartDate;
            _tmpEventStartDate = _cursor.getInt(_cursorIndexOfEventStartDate);
            final Integer _tmpSportId;
            if (_cursor.isNull(_cursorIndexOfSportId)) {
              _tmpSportId = null;
            } else {
              _tmpSportId = _cursor.getInt(_cursorIndexOfSportId);
            }
            final Integer _tmpCountryFlagX;
            if (_cursor.isNull(_cursorIndexOfCountryFlagX)) {
              _tmpCountryFlagX = null;
            } else {
              _tmpCountryFlagX = _cursor.getInt(_cursorIndexOfCountryFlagX);
            }
            final Integer _tmpCountryFlagY;
            if (_cursor.isNull(_cursorIndexOfCountryFlagY)) {
              _tmpCountryFlagY = null;
            } else {
              _tmpCountryFlagY = _cursor.getInt(_cursorIndexOfCountryFlagY);
            }
            _result = new FavoritedEventIconsEntity(_tmpEventId,_tmpEventStartDate,_tmpSportId,_tmpCountryFlagX,_tmpCountryFlagY);
          } else {
            _result = null;
          }
          if (_result == null) {
            // A Single cannot emit null, so a missing id ends it with EmptyResultSetException;
            // e.g. looking up id 42 with no stored row fails the subscriber, with the SQL text in
            // the message.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including the empty-result error.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // No type converters are registered for this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
