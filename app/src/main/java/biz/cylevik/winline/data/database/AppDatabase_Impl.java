/*
 * Implements the abstract AppDatabase on Room, supplying the SQLite schema for eight tables, the
 * checks that an existing file still matches it, and one lazily created DAO per accessor. Room
 * calls createOpenHelper and createInvalidationTracker while the database is being set up. When
 * the connection is first opened, the RoomOpenHelper delegate creates, drops or validates tables
 * as needed and then, in onOpen, stores the connection in mDatabase and starts the invalidation
 * tracker. DAO implementations receive this instance and run their queries through it. Any change
 * to a table has to be made the same way in createAllTables, dropAllTables, onValidateSchema, the
 * tracker's table list and clearAllTables, or opening or clearing the database will fail or leave
 * data behind.
 */
package biz.cylevik.winline.data.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import biz.cylevik.winline.data.favourite.ClearFavouritedDao;
import biz.cylevik.winline.data.favourite.ClearFavouritedDao_Impl;
import biz.cylevik.winline.data.favourite.ExcludedEventFromChampionshipDao;
import biz.cylevik.winline.data.favourite.ExcludedEventFromChampionshipDao_Impl;
import biz.cylevik.winline.data.favourite.FavoritedEventIconsDao;
import biz.cylevik.winline.data.favourite.FavoritedEventIconsDao_Impl;
import biz.cylevik.winline.data.favourite.FavouritedChampionshipsDao;
import biz.cylevik.winline.data.favourite.FavouritedChampionshipsDao_Impl;
import biz.cylevik.winline.data.favourite.FavouritedEventsDao;
import biz.cylevik.winline.data.favourite.FavouritedEventsDao_Impl;
import biz.cylevik.winline.data.favourite.MatchResultsOfFavoritedEventsDao;
import biz.cylevik.winline.data.favourite.MatchResultsOfFavoritedEventsDao_Impl;
import biz.cylevik.winline.data.marketbook.database.MarketBookDao;
import biz.cylevik.winline.data.marketbook.database.MarketBookDao_Impl;
import biz.cylevik.winline.data.push.SportPushSettingsDao;
import biz.cylevik.winline.data.push.SportPushSettingsDao_Impl;
import biz.cylevik.winline.data.x5.database.X50Dao;
import biz.cylevik.winline.data.x5.database.X50Dao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete Room database: its schema version is 12 and its schema is described twice, once as SQL
 * DDL and once as TableInfo objects, and the two descriptions must agree column for column.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field is volatile because its accessor reads it without a lock on the fast path;
  // volatile makes sure another thread sees a fully built DAO once it has been assigned inside the
  // synchronized block.
  private volatile MarketBookDao _marketBookDao;

  private volatile FavouritedChampionshipsDao _favouritedChampionshipsDao;

  private volatile ExcludedEventFromChampionshipDao _excludedEventFromChampionshipDao;

  private volatile FavouritedEventsDao _favouritedEventsDao;

  private volatile X50Dao _x50Dao;

  private volatile MatchResultsOfFavoritedEventsDao _matchResultsOfFavoritedEventsDao;

  private volatile FavoritedEventIconsDao _favoritedEventIconsDao;

  private volatile ClearFavouritedDao _clearFavouritedDao;

  private volatile SportPushSettingsDao _sportPushSettingsDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
    // RoomOpenHelper compares the version stored in the file with 12. It creates the tables, runs
    // migrations or drops and recreates them depending on that stored version and on the builder's
    // migration settings. The first hash string is the identity hash that is written to
    // room_master_table and checked on every open. The second is the legacy hash, which is only
    // consulted for files that have no master table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(12) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase _db) {
        // Every MarketBook column is NOT NULL, and the key is the text id. sort is stored as REAL,
        // and the flag-like fields such as isPopular and isActive are stored as INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MarketBook` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `marketType` INTEGER NOT NULL, `prTipMarket` INTEGER NOT NULL, `idTab` INTEGER NOT NULL, `sort` REAL NOT NULL, `isPopular` INTEGER NOT NULL, `useIdTipMarket` TEXT NOT NULL, `data` TEXT NOT NULL, `isActive` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // This table holds nothing but a championship id, which is also the primary key, so the
        // same id can appear only once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FavouritedChampionshipEntity` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The key is eventId alone, not the pair with champId, so an event can have at most one
        // row no matmatter which championship it belongs to. Inserting the same eventId again with
        // another champId hits the key, and the DAO's conflict strategy decides what happens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ExcludedEventFromChampionshipEntity` (`champId` INTEGER NOT NULL, `eventId` INTEGER NOT NULL, PRIMARY KEY(`eventId`))");
        // sportId, startDate and radarId are the only nullable columns here, and they match the
        // notNull=false entries in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FavouritedEventEntity` (`id` INTEGER NOT NULL, `champId` INTEGER NOT NULL, `sportId` INTEGER, `isSubscribedToEvent` INTEGER NOT NULL, `startDate` INTEGER, `radarId` INTEGER, `firstPlayer` TEXT NOT NULL, `secondPlayer` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Every column of X50DbEntity, including all six score columns, is NOT NULL, and eventId
        // is the only key column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `X50DbEntity` (`eventId` INTEGER NOT NULL, `tourId` INTEGER NOT NULL, `champId` INTEGER NOT NULL, `radarId` INTEGER NOT NULL, `radarHomeScore` INTEGER NOT NULL, `radarAwayScore` INTEGER NOT NULL, `radarHomeFirstPeriodScore` INTEGER NOT NULL, `radarAwayFirstPeriodScore` INTEGER NOT NULL, `radarHomeSecondPeriodScore` INTEGER NOT NULL, `radarAwaySecondPeriodScore` INTEGER NOT NULL, PRIMARY KEY(`eventId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MatchResultsOfFavoritedEventsEntity` (`eventId` INTEGER NOT NULL, `score` TEXT NOT NULL, `eventDate` TEXT NOT NULL, `pushDate` TEXT NOT NULL, `firstPlayer` TEXT NOT NULL, `secondPlayer` TEXT NOT NULL, PRIMARY KEY(`eventId`))");
        // sportId, countryFlagX and countryFlagY may be NULL, while eventStartDate is always
        // required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FavoritedEventIconsEntity` (`eventId` INTEGER NOT NULL, `eventStartDate` INTEGER NOT NULL, `sportId` INTEGER, `countryFlagX` INTEGER, `countryFlagY` INTEGER, PRIMARY KEY(`eventId`))");
        // This is the only table whose key SQLite assigns, through AUTOINCREMENT. No unique
        // constraint or index covers userId or sportId, so the table itself does not limit how
        // many rows share a user and a sport.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PushSportSettingsEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `sportId` INTEGER NOT NULL, `settings` TEXT NOT NULL)");
        // room_master_table holds a single row, keyed 42, with the identity hash. On later opens
        // RoomOpenHelper reads that row and compares it with the hash passed to its constructor,
        // and throws if they differ.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '903af7e78ab30d288eb03c5edd731104')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase _db) {
        // None of the tables declare foreign keys, so they can be dropped in any order. Room calls
        // this during destructive migration, before createAllTables rebuilds the schema.
        _db.execSQL("DROP TABLE IF EXISTS `MarketBook`");
        _db.execSQL("DROP TABLE IF EXISTS `FavouritedChampionshipEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ExcludedEventFromChampionshipEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `FavouritedEventEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `X50DbEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `MatchResultsOfFavoritedEventsEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `FavoritedEventIconsEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `PushSportSettingsEntity`");
        // mCallbacks stays null when no callback was added on the builder, which is why every
        // notification loop first checks for null. Registered callbacks hear about the destructive
        // migration only after all the tables are gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase _db) {
        // This runs only for a brand-new file, after createAllTables has built the schema, so
        // callbacks can seed data into tables that already exist.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase _db) {
        // mDatabase has to be set before the invalidation tracker is initialised and before
        // callbacks run. The tracker installs its triggers on this connection, and callbacks may
        // query through the database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase _db) {
        // This removes the triggers Room uses to keep FTS content tables in sync so that
        // migrations can change tables freely. This schema declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // The body is empty because, with no FTS tables or views in the schema, there are no
      // triggers or views to rebuild after a migration.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase _db) {
      }

      // For each table in turn, this builds the expected TableInfo, reads the actual one from the
      // file with TableInfo.read and compares the two. It returns at the first mismatch, with a
      // message that names the table, the entity class and both descriptions. RoomOpenHelper turns
      // a false result into an exception, so a migration that leaves a column with the wrong type,
      // nullability or key position stops the database from opening.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsMarketBook = new HashMap<String, TableInfo.Column>(10);
        // The Column arguments are the name, the type affinity, notNull, the position in the
        // primary key (1 for the first key column, 0 for a column outside the key), the default
        // value and the origin. Here id is TEXT, non-null and key position 1, matching PRIMARY
        // KEY(`id`).
        _columnsMarketBook.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketBook.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketBook.put("marketType", new TableInfo.Column("marketType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketBook.put("prTipMarket", new TableInfo.Column("prTipMarket", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketBook.put("idTab", new TableInfo.Column("idTab", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketBook.put("sort", new TableInfo.Column("sort", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketBook.put("isPopular", new TableInfo.Column("isPopular", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketBook.put("useIdTipMarket", new TableInfo.Column("useIdTipMarket", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketBook.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketBook.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The sets are empty because MarketBook has no foreign keys or indices. An index that a
        // migration adds to the file would show up in the table read from the file and make the
        // comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMarketBook = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMarketBook = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMarketBook = new TableInfo("MarketBook", _columnsMarketBook, _foreignKeysMarketBook, _indicesMarketBook);
        final TableInfo _existingMarketBook = TableInfo.read(_db, "MarketBook");
        // For example, if a migration left `name` nullable, the expected column with notNull true
        // would differ from the one read back, and the database would not open, reporting both
        // column lists.
        if (!_infoMarketBook.equals(_existingMarketBook)) {
          return new RoomOpenHelper.ValidationResult(false, "MarketBook(biz.cylevik.winline.domain.marketbook.MarketBook).\n"
                  + " Expected:\n" + _infoMarketBook + "\n"
                  + " Found:\n" + _existingMarketBook);
        }
        final HashMap<String, TableInfo.Column> _columnsFavouritedChampionshipEntity = new HashMap<String, TableInfo.Column>(1);
        // The single id column is both non-null and key position 1.
        _columnsFavouritedChampionshipEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavouritedChampionshipEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavouritedChampionshipEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavouritedChampionshipEntity = new TableInfo("FavouritedChampionshipEntity", _columnsFavouritedChampionshipEntity, _foreignKeysFavouritedChampionshipEntity, _indicesFavouritedChampionshipEntity);
        final TableInfo _existingFavouritedChampionshipEntity = TableInfo.read(_db, "FavouritedChampionshipEntity");
        if (!_infoFavouritedChampionshipEntity.equals(_existingFavouritedChampionshipEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "FavouritedChampionshipEntity(biz.cylevik.winline.data.favourite.FavouritedChampionshipEntity).\n"
                  + " Expected:\n" + _infoFavouritedChampionshipEntity + "\n"
                  + " Found:\n" + _existingFavouritedChampionshipEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsExcludedEventFromChampionshipEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsExcludedEventFromChampionshipEntity.put("champId", new TableInfo.Column("champId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // champId has key position 0 and eventId has position 1, matching PRIMARY KEY(`eventId`)
        // in the CREATE statement.
        _columnsExcludedEventFromChampionshipEntity.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExcludedEventFromChampionshipEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExcludedEventFromChampionshipEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExcludedEventFromChampionshipEntity = new TableInfo("ExcludedEventFromChampionshipEntity", _columnsExcludedEventFromChampionshipEntity, _foreignKeysExcludedEventFromChampionshipEntity, _indicesExcludedEventFromChampionshipEntity);
        final TableInfo _existingExcludedEventFromChampionshipEntity = TableInfo.read(_db, "ExcludedEventFromChampionshipEntity");
        if (!_infoExcludedEventFromChampionshipEntity.equals(_existingExcludedEventFromChampionshipEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ExcludedEventFromChampionshipEntity(biz.cylevik.winline.data.favourite.ExcludedEventFromChampionshipEntity).\n"
                  + " Expected:\n" + _infoExcludedEventFromChampionshipEntity + "\n"
                  + " Found:\n" + _existingExcludedEventFromChampionshipEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsFavouritedEventEntity = new HashMap<String, TableInfo.Column>(8);
        _columnsFavouritedEventEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouritedEventEntity.put("champId", new TableInfo.Column("champId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull false here, and for startDate and radarId below, reflects the nullable columns
        // of FavouritedEventEntity. Changing the nullability of the entity field changes the
        // expected value and requires a migration.
        _columnsFavouritedEventEntity.put("sportId", new TableInfo.Column("sportId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouritedEventEntity.put("isSubscribedToEvent", new TableInfo.Column("isSubscribedToEvent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouritedEventEntity.put("startDate", new TableInfo.Column("startDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouritedEventEntity.put("radarId", new TableInfo.Column("radarId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouritedEventEntity.put("firstPlayer", new TableInfo.Column("firstPlayer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouritedEventEntity.put("secondPlayer", new TableInfo.Column("secondPlayer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavouritedEventEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavouritedEventEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavouritedEventEntity = new TableInfo("FavouritedEventEntity", _columnsFavouritedEventEntity, _foreignKeysFavouritedEventEntity, _indicesFavouritedEventEntity);
        final TableInfo _existingFavouritedEventEntity = TableInfo.read(_db, "FavouritedEventEntity");
        if (!_infoFavouritedEventEntity.equals(_existingFavouritedEventEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "FavouritedEventEntity(biz.cylevik.winline.data.favourite.FavouritedEventEntity).\n"
                  + " Expected:\n" + _infoFavouritedEventEntity + "\n"
                  + " Found:\n" + _existingFavouritedEventEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsX50DbEntity = new HashMap<String, TableInfo.Column>(10);
        // eventId is the only column with a nonzero key position, and all ten columns must be
        // non-null in the file.
        _columnsX50DbEntity.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsX50DbEntity.put("tourId", new TableInfo.Column("tourId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsX50DbEntity.put("champId", new TableInfo.Column("champId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsX50DbEntity.put("radarId", new TableInfo.Column("radarId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsX50DbEntity.put("radarHomeScore", new TableInfo.Column("radarHomeScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsX50DbEntity.put("radarAwayScore", new TableInfo.Column("radarAwayScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsX50DbEntity.put("radarHomeFirstPeriodScore", new TableInfo.Column("radarHomeFirstPeriodScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsX50DbEntity.put("radarAwayFirstPeriodScore", new TableInfo.Column("radarAwayFirstPeriodScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsX50DbEntity.put("radarHomeSecondPeriodScore", new TableInfo.Column("radarHomeSecondPeriodScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsX50DbEntity.put("radarAwaySecondPeriodScore", new TableInfo.Column("radarAwaySecondPeriodScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysX50DbEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesX50DbEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoX50DbEntity = new TableInfo("X50DbEntity", _columnsX50DbEntity, _foreignKeysX50DbEntity, _indicesX50DbEntity);
        final TableInfo _existingX50DbEntity = TableInfo.read(_db, "X50DbEntity");
        if (!_infoX50DbEntity.equals(_existingX50DbEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "X50DbEntity(biz.cylevik.winline.data.x5.database.X50DbEntity).\n"
                  + " Expected:\n" + _infoX50DbEntity + "\n"
                  + " Found:\n" + _existingX50DbEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsMatchResultsOfFavoritedEventsEntity = new HashMap<String, TableInfo.Column>(6);
        // eventId is the key; the two date columns, the score and the two player names are all
        // required TEXT.
        _columnsMatchResultsOfFavoritedEventsEntity.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchResultsOfFavoritedEventsEntity.put("score", new TableInfo.Column("score", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchResultsOfFavoritedEventsEntity.put("eventDate", new TableInfo.Column("eventDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchResultsOfFavoritedEventsEntity.put("pushDate", new TableInfo.Column("pushDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchResultsOfFavoritedEventsEntity.put("firstPlayer", new TableInfo.Column("firstPlayer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchResultsOfFavoritedEventsEntity.put("secondPlayer", new TableInfo.Column("secondPlayer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMatchResultsOfFavoritedEventsEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMatchResultsOfFavoritedEventsEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMatchResultsOfFavoritedEventsEntity = new TableInfo("MatchResultsOfFavoritedEventsEntity", _columnsMatchResultsOfFavoritedEventsEntity, _foreignKeysMatchResultsOfFavoritedEventsEntity, _indicesMatchResultsOfFavoritedEventsEntity);
        final TableInfo _existingMatchResultsOfFavoritedEventsEntity = TableInfo.read(_db, "MatchResultsOfFavoritedEventsEntity");
        if (!_infoMatchResultsOfFavoritedEventsEntity.equals(_existingMatchResultsOfFavoritedEventsEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "MatchResultsOfFavoritedEventsEntity(biz.cylevik.winline.data.favourite.MatchResultsOfFavoritedEventsEntity).\n"
                  + " Expected:\n" + _infoMatchResultsOfFavoritedEventsEntity + "\n"
                  + " Found:\n" + _existingMatchResultsOfFavoritedEventsEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsFavoritedEventIconsEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsFavoritedEventIconsEntity.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritedEventIconsEntity.put("eventStartDate", new TableInfo.Column("eventStartDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // sportId and the two flag coordinates are the only columns allowed to be NULL, as in the
        // CREATE statement.
        _columnsFavoritedEventIconsEntity.put("sportId", new TableInfo.Column("sportId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritedEventIconsEntity.put("countryFlagX", new TableInfo.Column("countryFlagX", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritedEventIconsEntity.put("countryFlagY", new TableInfo.Column("countryFlagY", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoritedEventIconsEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoritedEventIconsEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoritedEventIconsEntity = new TableInfo("FavoritedEventIconsEntity", _columnsFavoritedEventIconsEntity, _foreignKeysFavoritedEventIconsEntity, _indicesFavoritedEventIconsEntity);
        final TableInfo _existingFavoritedEventIconsEntity = TableInfo.read(_db, "FavoritedEventIconsEntity");
        if (!_infoFavoritedEventIconsEntity.equals(_existingFavoritedEventIconsEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "FavoritedEventIconsEntity(biz.cylevik.winline.data.favourite.FavoritedEventIconsEntity).\n"
                  + " Expected:\n" + _infoFavoritedEventIconsEntity + "\n"
                  + " Found:\n" + _existingFavoritedEventIconsEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsPushSportSettingsEntity = new HashMap<String, TableInfo.Column>(4);
        // AUTOINCREMENT is not part of TableInfo, so this check only sees an INTEGER id at key
        // position 1 and does not verify that the file's id actually auto-increments.
        _columnsPushSportSettingsEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushSportSettingsEntity.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushSportSettingsEntity.put("sportId", new TableInfo.Column("sportId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushSportSettingsEntity.put("settings", new TableInfo.Column("settings", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPushSportSettingsEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPushSportSettingsEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPushSportSettingsEntity = new TableInfo("PushSportSettingsEntity", _columnsPushSportSettingsEntity, _foreignKeysPushSportSettingsEntity, _indicesPushSportSettingsEntity);
        final TableInfo _existingPushSportSettingsEntity = TableInfo.read(_db, "PushSportSettingsEntity");
        if (!_infoPushSportSettingsEntity.equals(_existingPushSportSettingsEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PushSportSettingsEntity(biz.cylevik.winline.data.push.PushSportSettingsEntity).\n"
                  + " Expected:\n" + _infoPushSportSettingsEntity + "\n"
                  + " Found:\n" + _existingPushSportSettingsEntity);
        }
        // This is reached only after all eight tables have matched their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "903af7e78ab30d288eb03c5edd731104", "9b50ee8df9a957d9fe8182d7a5c6008d");
    // The database file name comes from the builder configuration, and a null name gives an
    // in-memory database. The callback built above drives creation, migration and opening.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The helper opens the file lazily, so the delegate methods above first run when a readable or
    // writable database is requested.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views that depend on
    // tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The tracker watches only the table names listed here. Queries observed through the tracker
    // are refreshed after writes to these eight tables, so a table left out of this list would
    // never trigger a refresh.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "MarketBook","FavouritedChampionshipEntity","ExcludedEventFromChampionshipEntity","FavouritedEventEntity","X50DbEntity","MatchResultsOfFavoritedEventsEntity","FavoritedEventIconsEntity","PushSportSettingsEntity");
  }

  @Override
  public void clearAllTables() {
    // This throws when called on the main thread unless the builder allows main-thread queries,
    // because deleting and vacuuming can take a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All eight DELETEs run in one transaction, so if any of them throws, the rollback in
      // endTransaction keeps every table unchanged.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `MarketBook`");
      _db.execSQL("DELETE FROM `FavouritedChampionshipEntity`");
      _db.execSQL("DELETE FROM `ExcludedEventFromChampionshipEntity`");
      _db.execSQL("DELETE FROM `FavouritedEventEntity`");
      _db.execSQL("DELETE FROM `X50DbEntity`");
      _db.execSQL("DELETE FROM `MatchResultsOfFavoritedEventsEntity`");
      _db.execSQL("DELETE FROM `FavoritedEventIconsEntity`");
      _db.execSQL("DELETE FROM `PushSportSettingsEntity`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally, so the transaction is closed even when a DELETE fails, and
      // it commits only if setTransactionSuccessful was reached.
      super.endTransaction();
      // A full WAL checkpoint moves the deleted pages into the main file, so the VACUUM that
      // follows can actually shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. When clearAllTables is called while an outer
      // transaction is still open, the rows are deleted but the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // This maps each DAO interface to the type converter classes its implementation needs, so Room
    // can check when the database is built that every one of them was supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MarketBookDao.class, MarketBookDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavouritedChampionshipsDao.class, FavouritedChampionshipsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ExcludedEventFromChampionshipDao.class, ExcludedEventFromChampionshipDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavouritedEventsDao.class, FavouritedEventsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(X50Dao.class, X50Dao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MatchResultsOfFavoritedEventsDao.class, MatchResultsOfFavoritedEventsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavoritedEventIconsDao.class, FavoritedEventIconsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ClearFavouritedDao.class, ClearFavouritedDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SportPushSettingsDao.class, SportPushSettingsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // An empty set means there are no auto-migration specs that the builder would have to provide.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // There are no auto-migrations, so upgrading an older file to version 12 depends on migrations
    // added to the builder or on destructive fallback, which uses dropAllTables.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public MarketBookDao marketBooksDao() {
    // This is double-checked locking: the unlocked read returns an existing DAO cheaply, and the
    // second null check inside the lock makes sure that two racing threads still create only one
    // MarketBookDao_Impl.
    if (_marketBookDao != null) {
      return _marketBookDao;
    } else {
      synchronized(this) {
        if(_marketBookDao == null) {
          // Every DAO is built with this database, so its queries go through the same open helper,
          // transactions and invalidation tracker.
          _marketBookDao = new MarketBookDao_Impl(this);
        }
        return _marketBookDao;
      }
    }
  }

  @Override
  public FavouritedChampionshipsDao favouritedChampionshipsDao() {
    if (_favouritedChampionshipsDao != null) {
      return _favouritedChampionshipsDao;
    } else {
      // This follows the same lock on this instance as every other accessor, so creating one DAO
      // briefly blocks the creation of the others.
      synchronized(this) {
        if(_favouritedChampionshipsDao == null) {
          _favouritedChampionshipsDao = new FavouritedChampionshipsDao_Impl(this);
        }
        return _favouritedChampionshipsDao;
      }
    }
  }

  // The accessor name differs from the field and type names, but it returns the single
  // ExcludedEventFromChampionshipDao instance held in _excludedEventFromChampionshipDao.
  @Override
  public ExcludedEventFromChampionshipDao excludedEventsFromFavouritedChampionshipDao() {
    if (_excludedEventFromChampionshipDao != null) {
      return _excludedEventFromChampionshipDao;
    } else {
      synchronized(this) {
        if(_excludedEventFromChampionshipDao == null) {
          _excludedEventFromChampionshipDao = new ExcludedEventFromChampionshipDao_Impl(this);
        }
        return _excludedEventFromChampionshipDao;
      }
    }
  }

  @Override
  public FavouritedEventsDao favouritedEventsDao() {
    if (_favouritedEventsDao != null) {
      return _favouritedEventsDao;
    } else {
      // Once created, this FavouritedEventsDao stays cached for the life of this database object,
      // and every later call returns the same instance.
      synchronized(this) {
        if(_favouritedEventsDao == null) {
          _favouritedEventsDao = new FavouritedEventsDao_Impl(this);
        }
        return _favouritedEventsDao;
      }
    }
  }

  @Override
  public X50Dao x50Dao() {
    if (_x50Dao != null) {
      return _x50Dao;
    } else {
      // The lock and the recheck here keep x50Dao from creating a second X50Dao_Impl when threads
      // race.
      synchronized(this) {
        if(_x50Dao == null) {
          _x50Dao = new X50Dao_Impl(this);
        }
        return _x50Dao;
      }
    }
  }

  @Override
  public MatchResultsOfFavoritedEventsDao matchResultsOfFavoritedEventsDao() {
    if (_matchResultsOfFavoritedEventsDao != null) {
      return _matchResultsOfFavoritedEventsDao;
    } else {
      // The same lazy, single-instance creation applies to the match results DAO.
      synchronized(this) {
        if(_matchResultsOfFavoritedEventsDao == null) {
          _matchResultsOfFavoritedEventsDao = new MatchResultsOfFavoritedEventsDao_Impl(this);
        }
        return _matchResultsOfFavoritedEventsDao;
      }
    }
  }

  @Override
  public FavoritedEventIconsDao favoritedEventIconsDao() {
    if (_favoritedEventIconsDao != null) {
      return _favoritedEventIconsDao;
    } else {
      // The same lazy, single-instance creation applies to the event icons DAO.
      synchronized(this) {
        if(_favoritedEventIconsDao == null) {
          _favoritedEventIconsDao = new FavoritedEventIconsDao_Impl(this);
        }
        return _favoritedEventIconsDao;
      }
    }
  }

  // No table in createAllTables is named for ClearFavouritedDao, but it is still created lazily
  // and once, like the other DAOs.
  @Override
  public ClearFavouritedDao clearFavouritedDao() {
    if (_clearFavouritedDao != null) {
      return _clearFavouritedDao;
    } else {
      synchronized(this) {
        if(_clearFavouritedDao == null) {
          _clearFavouritedDao = new ClearFavouritedDao_Impl(this);
        }
        return _clearFavouritedDao;
      }
    }
  }

  @Override
  public SportPushSettingsDao sportPushSettingsDao() {
    if (_sportPushSettingsDao != null) {
      return _sportPushSettingsDao;
    } else {
      // This is the last accessor and follows the same pattern: one SportPushSettingsDao_Impl per
      // database instance, created on first use under the lock on this.
      synchronized(this) {
        if(_sportPushSettingsDao == null) {
          _sportPushSettingsDao = new SportPushSettingsDao_Impl(this);
        }
        return _sportPushSettingsDao;
      }
    }
  }
}
