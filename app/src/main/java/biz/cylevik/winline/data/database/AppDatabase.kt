/*
 * Defines the Room database class that hands out one DAO per data area, and keeps in its companion
 * the migrations that move an existing schema from version 5 up to 12. Each Migration(start, end)
 * runs raw SQL that creates tables or adds columns. Room chains consecutive migrations, so a
 * database at version 8 runs 8→9, 9→10, 10→11 and 11→12 in that order. After migrating, Room
 * checks that the tables match the entity definitions. The SQL here must therefore give the same
 * column names, types, nullability and primary keys as those entities.
 */
package biz.cylevik.winline.data.database

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import biz.cylevik.winline.data.favourite.ClearFavouritedDao
import biz.cylevik.winline.data.favourite.ExcludedEventFromChampionshipDao
import biz.cylevik.winline.data.favourite.FavoritedEventIconsDao
import biz.cylevik.winline.data.favourite.FavouritedChampionshipsDao
import biz.cylevik.winline.data.favourite.FavouritedEventsDao
import biz.cylevik.winline.data.favourite.MatchResultsOfFavoritedEventsDao
import biz.cylevik.winline.data.marketbook.database.MarketBookDao
import biz.cylevik.winline.data.push.SportPushSettingsDao
import biz.cylevik.winline.data.x5.database.X50Dao

/**
 * Room generates the concrete subclass, and each abstract accessor below is implemented to return
 * that generated DAO for this database.
 */
abstract class AppDatabase : RoomDatabase() {

    abstract fun excludedEventsFromFavouritedChampionshipDao(): ExcludedEventFromChampionshipDao

    abstract fun favouritedChampionshipsDao(): FavouritedChampionshipsDao

    abstract fun favoritedEventIconsDao(): FavoritedEventIconsDao

    abstract fun favouritedEventsDao(): FavouritedEventsDao

    abstract fun matchResultsOfFavoritedEventsDao(): MatchResultsOfFavoritedEventsDao

    abstract fun sportPushSettingsDao(): SportPushSettingsDao

    abstract fun clearFavouritedDao(): ClearFavouritedDao

    abstract fun x50Dao(): X50Dao

    abstract fun marketBooksDao(): MarketBookDao

    companion object {

        /**
         * Creates the X50DbEntity table with eventId as its only primary key. Every column is NOT
         * NULL with no default, so each insert must supply all six values.
         */
        val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE `X50DbEntity` (\n" +
                            "                    `eventId` INTEGER NOT NULL,\n" +
                            "                    `tourId` INTEGER NOT NULL, \n" +
                            "                    `champId` INTEGER NOT NULL, \n" +
                            "                    `radarId` INTEGER NOT NULL,\n" +
                            "                    `radarHomeScore` INTEGER NOT NULL,\n" +
                            "                    `radarAwayScore` INTEGER NOT NULL, \n" +
                            "                    PRIMARY KEY(`eventId`) )"
                )
            }
        }

        /**
         * SQLite's ALTER TABLE adds one column per statement, which is why there are four separate
         * calls. A NOT NULL column added to a table that may already hold rows needs a default.
         * For example, a row that had radarHomeScore 2 comes out with all four period-score
         * columns set to -1.
         */
        val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("""
                    ALTER TABLE `X50DbEntity`
                    ADD COLUMN `radarHomeFirstPeriodScore` INTEGER NOT NULL DEFAULT '-1'
                """)
                database.execSQL("""
                    ALTER TABLE `X50DbEntity`
                    ADD COLUMN `radarAwayFirstPeriodScore` INTEGER NOT NULL DEFAULT '-1'
                """)
                database.execSQL("""
                    ALTER TABLE `X50DbEntity`
                    ADD COLUMN `radarHomeSecondPeriodScore` INTEGER NOT NULL DEFAULT '-1'
                """)
                database.execSQL("""
                    ALTER TABLE `X50DbEntity`
                    ADD COLUMN `radarAwaySecondPeriodScore` INTEGER NOT NULL DEFAULT '-1'
                """)
            }
        }

        /**
         * Existing MarketBook rows get isActive = 0, because the NOT NULL column needs a default
         * value to fill rows written before version 8.
         */
        val MIGRATION_7_8 = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("""
                    ALTER TABLE `MarketBook`
                    ADD COLUMN `isActive` INTEGER NOT NULL DEFAULT '0'
                """)
            }
        }

        /**
         * Alters FavouritedEventEntity first, then creates three new tables, which start empty.
         * isSubscribedToEvent is NOT NULL, so old rows take 0. sportId is nullable, so old rows
         * hold NULL.
         */
        val MIGRATION_8_9 = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("""
                    ALTER TABLE `FavouritedEventEntity`
                    ADD COLUMN `isSubscribedToEvent` INTEGER NOT NULL DEFAULT '0'
                """)
                database.execSQL("""
                    ALTER TABLE `FavouritedEventEntity`
                    ADD COLUMN `sportId` INTEGER DEFAULT NULL
                """)
                // One row per eventId. The score and all date fields are stored as TEXT rather
                // than numbers.
                database.execSQL("""CREATE TABLE `MatchResultsOfFavoritedEventsEntity`(
                    `eventId` INTEGER NOT NULL,
                    `score` TEXT NOT NULL,
                    `eventDate` TEXT NOT NULL,
                    `pushDate` TEXT NOT NULL,
                    `firstPlayer` TEXT NOT NULL,
                    `secondPlayer` TEXT NOT NULL,
                    PRIMARY KEY (`eventId`))""")
                database.execSQL("""CREATE TABLE `FavoritedEventIconsEntity`(
                        `eventId` INTEGER NOT NULL,
                        `eventStartDate` INTEGER NOT NULL,
                        PRIMARY KEY(`eventId`))""")
                // Only id is the key, so the table itself allows the same userId and sportId pair
                // to appear in several rows.
                database.execSQL("""CREATE TABLE `PushSportSettingsEntity`(
                        `id` INTEGER NOT NULL,
                        `userId` INTEGER NOT NULL,
                        `sportId` INTEGER NOT NULL,
                        `settings` TEXT NOT NULL,
                        PRIMARY KEY (`id`))""")
            }
        }

        /**
         * All three added columns are nullable, so icon rows created before version 10 keep NULL
         * in sportId, countryFlagX and countryFlagY.
         */
        val MIGRATION_9_10 = object : Migration(9, 10) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("""
                    ALTER TABLE `FavoritedEventIconsEntity`
                    ADD COLUMN `sportId` INTEGER DEFAULT NULL
                """)
                database.execSQL("""
                    ALTER TABLE `FavoritedEventIconsEntity`
                    ADD COLUMN `countryFlagX` INTEGER DEFAULT NULL
                """)
                database.execSQL("""
                    ALTER TABLE `FavoritedEventIconsEntity`
                    ADD COLUMN `countryFlagY` INTEGER DEFAULT NULL
                """)
            }
        }

        /**
         * startDate is nullable, so favourites saved before version 11 have no start date after
         * the upgrade.
         */
        val MIGRATION_10_11 = object : Migration(10, 11) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("""
                    ALTER TABLE `FavouritedEventEntity`
                    ADD COLUMN `startDate` INTEGER DEFAULT NULL
                """)
            }
        }

        /**
         * radarId is nullable and stays NULL for old rows. The two player-name columns are NOT
         * NULL, so they take the default given in the SQL.
         */
        val MIGRATION_11_12 = object : Migration(11, 12) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("""
                    ALTER TABLE `FavouritedEventEntity`
                    ADD COLUMN `radarId` INTEGER DEFAULT NULL
                """)
                database.execSQL("""
                    ALTER TABLE `FavouritedEventEntity`
                    ADD COLUMN `firstPlayer` TEXT NOT NULL DEFAULT ""
                """)
                database.execSQL("""
                    ALTER TABLE `FavouritedEventEntity`
                    ADD COLUMN `secondPlayer` TEXT NOT NULL DEFAULT ""
                """)
            }
        }

    }

}
