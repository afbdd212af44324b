package biz.cylevik.winline.data.favourite;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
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
 * Room implementation of FavouritedChampionshipsDao on the table AppDatabase_Impl creates
 * (FavouritedChampionshipEntity: id).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FavouritedChampionshipsDao_Impl implements FavouritedChampionshipsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FavouritedChampionshipEntity> __insertionAdapterOfFavouritedChampionshipEntity;

  private final EntityDeletionOrUpdateAdapter<FavouritedChampionshipEntity> __deletionAdapterOfFavouritedChampionshipEntity;

  public FavouritedChampionshipsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavouritedChampionshipEntity = new EntityInsertionAdapter<FavouritedChampionshipEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `FavouritedChampionshipEntity` (`id`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavouritedChampionshipEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__deletionAdapterOfFavouritedChampionshipEntity = new EntityDeletionOrUpdateAdapter<FavouritedChampionshipEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `FavouritedChampionshipEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavouritedChampionshipEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public Completable insert(final FavouritedChampionshipEntity entity) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFavouritedChampionshipEntity.insert(entity);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable delete(final FavouritedChampionshipEntity entity) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfFavouritedChampionshipEntity.handle(entity);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<FavouritedChampionshipEntity>> loadAllItems() {
    final String _sql = "SELECT * FROM FavouritedChampionshipEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<FavouritedChampionshipEntity>>() {
      @Override
      public List<FavouritedChampionshipEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<FavouritedChampionshipEntity> _result = new ArrayList<FavouritedChampionshipEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final int _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.add(new FavouritedChampionshipEntity(_tmpId));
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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
