/*
 * Persists MarketBook domain objects in a SQLite table through Room and reads them all back
 * ordered by their sort value. The write path binds ten properties per book into an INSERT OR
 * REPLACE, storing the booleans as 1 or 0 and turning the list and data fields into strings
 * through DbTypeConverters. The read path reverses these steps column by column. insert blocks on
 * the caller's thread, while getAllMarketBooks defers its query until the returned Single is
 * subscribed. The same converter instance serves both directions, so the strings insert writes
 * must be ones its reading methods accept.
 */
package biz.cylevik.winline.data.marketbook.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import biz.cylevik.winline.data.database.typeconverter.DbTypeConverters;
import biz.cylevik.winline.domain.marketbook.MarketBook;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MarketBookDao_Impl implements MarketBookDao {
    private final RoomDatabase db;

    // One converter instance, created with the DAO and shared by the insert adapter and the query.
    private final DbTypeConverters dbTypeConverters = new DbTypeConverters();

    private final EntityInsertionAdapter<MarketBook> __insertionAdapterOfMarketBook;

    public MarketBookDao_Impl(RoomDatabase __db) {
        this.db = __db;
        this.__insertionAdapterOfMarketBook = new EntityInsertionAdapter<MarketBook>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE lets a row that clashes with an existing one on a unique constraint
                // replace it, so re-inserting a book with the same key overwrites the stored
                // values.
                return "INSERT OR REPLACE INTO `MarketBook` (`id`,`name`,`marketType`,`prTipMarket`,`idTab`,`sort`,`isPopular`,`useIdTipMarket`,`data`,`isActive`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MarketBook value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                stmt.bindLong(3, value.getMarketType());
                stmt.bindLong(4, value.getPrTipMarket());
                stmt.bindLong(5, value.getIdTab());
                // sort is stored as a double, and getAllMarketBooks orders by it, so for example
                // 0.5 comes before 2.0.
                stmt.bindDouble(6, value.getSort());
                final int _tmp;
                // Booleans are stored as integers: true binds 1 and false binds 0.
                _tmp = value.isPopular() ? 1 : 0;
                stmt.bindLong(7, _tmp);
                final String _tmp_1;
                // useIdTipMarket and data are turned into strings by the converters. If either
                // converter returns null, the column is stored as SQL NULL, and the reader rejects
                // it when the converter yields null again.
                _tmp_1 = dbTypeConverters.fromIntList(value.getUseIdTipMarket());
                if (_tmp_1 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_1);
                }
                final String _tmp_2;
                _tmp_2 = dbTypeConverters.toMarketBookDataList(value.getData());
                if (_tmp_2 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_2);
                }
                final int _tmp_3;
                _tmp_3 = value.isActive() ? 1 : 0;
                stmt.bindLong(10, _tmp_3);
            }
        };
    }

    @Override
    public void insert(final List<MarketBook> marketBooks) {
        // Room's check runs before the blocking transaction. All books are written in one
        // transaction, so a failure on any book rolls back the whole list.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            __insertionAdapterOfMarketBook.insert(marketBooks);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public Single<List<MarketBook>> getAllMarketBooks() {
        // ORDER BY with no direction sorts ascending; rows with equal sort values come back in no
        // defined order.
        final String _sql = "SELECT * FROM MarketBook ORDER BY sort";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<List<MarketBook>>() {
            @Override
            public List<MarketBook> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    // Column positions are resolved by name once, before the row loop, and a
                    // missing column throws at once.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfMarketType = CursorUtil.getColumnIndexOrThrow(_cursor, "marketType");
                    final int _cursorIndexOfPrTipMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "prTipMarket");
                    final int _cursorIndexOfIdTab = CursorUtil.getColumnIndexOrThrow(_cursor, "idTab");
                    final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
                    final int _cursorIndexOfIsPopular = CursorUtil.getColumnIndexOrThrow(_cursor, "isPopular");
                    final int _cursorIndexOfUseIdTipMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "useIdTipMarket");
                    final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
                    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
                    final List<MarketBook> _result = new ArrayList<MarketBook>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final MarketBook _item;
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final int _tmpMarketType;
                        _tmpMarketType = _cursor.getInt(_cursorIndexOfMarketType);
                        final int _tmpPrTipMarket;
                        _tmpPrTipMarket = _cursor.getInt(_cursorIndexOfPrTipMarket);
                        final int _tmpIdTab;
                        _tmpIdTab = _cursor.getInt(_cursorIndexOfIdTab);
                        final double _tmpSort;
                        _tmpSort = _cursor.getDouble(_cursorIndexOfSort);
                        final boolean _tmpIsPopular;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsPopular);
                        // Any non-zero integer reads as true, so a stored 1 gives true and 0 gives
                        // false.
                        _tmpIsPopular = _tmp != 0;
                        final List<Integer> _tmpUseIdTipMarket;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfUseIdTipMarket)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfUseIdTipMarket);
                        }
                        // The list must not be null. If toIntList returns null for the stored text
                        // or for a NULL column, the whole query aborts with IllegalStateException
                        // and the Single emits that error.
                        _tmpUseIdTipMarket = dbTypeConverters.toIntList(_tmp_1);
                        if (_tmpUseIdTipMarket == null) {
                            throw new IllegalStateException("Expected non-null java.util.List<java.lang.Integer>, but it was null.");
                        }
                        final MarketBook.MarketBookData _tmpData;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfData)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfData);
                        }
                        // The data field follows the same rule: a null from fromMarketBookDataList
                        // fails the whole query, not just this row.
                        _tmpData = dbTypeConverters.fromMarketBookDataList(_tmp_2);
                        if (_tmpData == null) {
                            throw new IllegalStateException("Expected non-null biz.cylevik.winline.domain.marketbook.MarketBook.MarketBookData, but it was null.");
                        }
                        final boolean _tmpIsActive;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsActive);
                        _tmpIsActive = _tmp_3 != 0;
                        // The constructor arguments follow the same order as the columns in the
                        // INSERT.
                        _item = new MarketBook(_tmpId,_tmpName,_tmpMarketType,_tmpPrTipMarket,_tmpIdTab,_tmpSort,_tmpIsPopular,_tmpUseIdTipMarket,_tmpData,_tmpIsActive);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed in finally, so a converter failure part way through the
                    // rows does not leave it open.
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

    // Reports no converters to be supplied from outside; this class creates its own
    // DbTypeConverters in the field above.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
