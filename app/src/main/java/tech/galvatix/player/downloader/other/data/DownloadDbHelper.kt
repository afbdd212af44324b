/*
 * Owns the SQLite database that stores one row per saved download, with small helpers to query,
 * insert and clear it. The table is created on first open. Any version change, up or down, drops
 * the table and creates it empty again, so saved rows do not survive a change of DATABASE_VERSION.
 */
package tech.galvatix.player.downloader.other.data

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

internal class DownloadDbHelper(
    context: Context
) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(DOWNLOADED_CONTENT_CREATE)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL(OTHER_DOWNLOAD_DROP)
        onCreate(db)
    }

    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        onUpgrade(db, oldVersion, newVersion)
    }

    /**
     * where names one column that is compared for equality; for example, where ID with whereArg
     * abc gives the selection ID = ? with args [abc]. A null where reads every row. The caller
     * must close the returned cursor.
     */
    fun read(table: String, columns: Array<String>? = null, where: String? = null, whereArg: String? = null): Cursor {
        val selection = where?.let { "$it = ?" }
        val selectionArgs = whereArg?.let { arrayOf(it) }
        return readableDatabase.query(table, columns, selection, selectionArgs, null, null, null)
    }

    /**
     * Returns the new row id, or -1 on failure, such as a second row with the same URL primary
     * key.
     */
    fun insert(table: String, values: ContentValues): Long = writableDatabase.insert(table, null, values)

    /**
     * The where clause 1 matches every row and makes the call return the number of rows removed.
     */
    fun deleteDownloads(): Int = writableDatabase.delete(DOWNLOADED_CONTENT, "1", null)

    companion object {
        private const val DATABASE_VERSION = 9
        private const val DATABASE_NAME = "UmaPlayer.db"

        const val DOWNLOADED_CONTENT = "DOWNLOADED_CONTENT"
        private const val OTHER_DOWNLOAD_DROP = "drop table if exists " + DOWNLOADED_CONTENT + ";"

        const val URL = "URL"
        const val ID = "ID"
        const val TITLE = "TITLE"
        const val START_TIME = "START_TIME"
        const val LAST_UPDATE_TIME = "LAST_UPDATE_TIME"
        const val FILE_PATH = "FILE_PATH"
        const val SERVICE_TYPE = "SERVICE_TYPE"

        // URL is the primary key, so each URL is stored at most once.
        private const val DOWNLOADED_CONTENT_CREATE = ("create table "
                + DOWNLOADED_CONTENT + "("
                + URL + " text primary key, "
                + ID + " text, "
                + TITLE + " text, "
                + FILE_PATH + " text, "
                + SERVICE_TYPE + " integer, "
                + START_TIME + " integer, "
                + LAST_UPDATE_TIME + " integer"
                + ");")
    }
}
