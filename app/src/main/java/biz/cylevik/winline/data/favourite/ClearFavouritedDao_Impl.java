/*
 * Empties three favourites tables, each through its own lazily run Completable. The constructor
 * prepares one reusable DELETE statement per table. When a method's Completable is subscribed, it
 * acquires that statement, runs it inside a transaction and releases it. The three clears are
 * separate transactions, so running all of them is not atomic: one can succeed while a later one
 * fails.
 */
package biz.cylevik.winline.data.favourite;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.rxjava3.core.Completable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ClearFavouritedDao_Impl implements ClearFavouritedDao {
  // Database that owns the transactions and hands out the shared statements below.
  private final RoomDatabase __db;

  // Each SharedSQLiteStatement compiles its query once and is reused between calls, so every
  // acquire must be paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfDelFavouritedChampionship;

  private final SharedSQLiteStatement __preparedStmtOfDelFavouritedEvent;

  private final SharedSQLiteStatement __preparedStmtOfDelExcludedEventFromChampionship;

  public ClearFavouritedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDelFavouritedChampionship = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FavouritedChampionshipEntity";
        return _query;
      }
    };
    this.__preparedStmtOfDelFavouritedEvent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Favouritedevententity";
        return _query;
      }
    };
    this.__preparedStmtOfDelExcludedEventFromChampionship = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ExcludedEventFromChampionshipEntity";
        return _query;
      }
    };
  }

  @Override
  public Completable delFavouritedChampionship() {
    // fromCallable defers the delete until subscription, and every new subscription deletes again;
    // an exception thrown in call reaches the subscriber as an error.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelFavouritedChampionship.acquire();
        __db.beginTransaction();
        try {
          // There is no WHERE clause, so every row goes; an already empty table is not an error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          // endTransaction commits only if setTransactionSuccessful ran, so a failing delete is
          // rolled back, and the statement is still released for the next caller.
          __db.endTransaction();
          __preparedStmtOfDelFavouritedChampionship.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable delFavouritedEvent() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelFavouritedEvent.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDelFavouritedEvent.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable delExcludedEventFromChampionship() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelExcludedEventFromChampionship.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDelExcludedEventFromChampionship.release(_stmt);
        }
      }
    });
  }

  // No type converters are needed because these queries bind and read no values.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
