/*
 * Implements the download repository on top of DownloadDbHelper. Each call takes the helper's
 * monitor, runs one query or insert, and closes the cursor before releasing the monitor. Rows are
 * turned into DownloadedInfo by the private cursor parser, which rejects any row without a URL or
 * FILE_PATH.
 */
package tech.galvatix.player.downloader.other.data

import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import tech.galvatix.player.downloader.pub.model.DownloadInfo
import tech.galvatix.player.downloader.pub.model.DownloadedInfo

internal class DownloadRepositoryDbImpl(
    private val db: DownloadDbHelper
) : DownloadRepositoryDb {

    override fun getDownloadedInfo(uri: Uri): DownloadedInfo? {
        var downloadedInfo: DownloadedInfo? = null
        // Locking on the helper serialises this call with the other synchronized methods here, and
        // the cursor is read and closed inside the lock. Only the first matching row is used.
        synchronized(db) {
            db.read(DownloadDbHelper.DOWNLOADED_CONTENT, null, DownloadDbHelper.URL, uri.toString()).apply {
                if (moveToFirst()) {
                    downloadedInfo = getDownloadedInfo(this)
                }
                close()
            }
        }
        return downloadedInfo
    }

    override fun getDownloadedInfo(id: String): DownloadedInfo? {
        var downloadedInfo: DownloadedInfo? = null
        synchronized(db) {
            // ID is not a unique column, so if several rows share this id, the first row the query
            // returns is used.
            db.read(DownloadDbHelper.DOWNLOADED_CONTENT, null, DownloadDbHelper.ID, id).apply {
                if (moveToFirst()) {
                    downloadedInfo = getDownloadedInfo(this)
                }
                close()
            }
        }
        return downloadedInfo
    }

    override fun getAllDownloadedInfo(): List<DownloadedInfo> {
        val downloadedInfoList = mutableListOf<DownloadedInfo>()
        synchronized(db) {
            db.read(DownloadDbHelper.DOWNLOADED_CONTENT).apply {
                // moveToFirst is false on an empty table, which gives an empty list. Rows the
                // parser rejects are skipped, and the read continues.
                if (moveToFirst()) {
                    do {
                        val info = getDownloadedInfo(this)
                        info?.let { downloadedInfoList += it }
                    } while (moveToNext())
                }
                close()
            }
        }
        return downloadedInfoList
    }

    override fun saveDownloadedInfo(downloadInfo: DownloadInfo, filePath: String): Boolean {
        var success: Boolean
        synchronized(db) {
            ContentValues().also {
                it.put(DownloadDbHelper.URL, downloadInfo.uri.toString())
                it.put(DownloadDbHelper.ID, downloadInfo.id)
                it.put(DownloadDbHelper.TITLE, downloadInfo.title)
                it.put(DownloadDbHelper.FILE_PATH, filePath)
                it.put(DownloadDbHelper.SERVICE_TYPE, downloadInfo.type)
                it.put(DownloadDbHelper.START_TIME, downloadInfo.startTime)
                it.put(DownloadDbHelper.LAST_UPDATE_TIME, downloadInfo.lastUpdateTime)
                // insert returns -1 on failure, so saving a uri that is already stored fails
                // because URL is the primary key and nothing is replaced.
                success = (db.insert(DownloadDbHelper.DOWNLOADED_CONTENT, it) != -1L)
            }
        }
        return success
    }

    /**
     * Delegates without taking the helper lock and returns the number of rows removed.
     */
    override fun deleteDownloads(): Int = db.deleteDownloads()

    /**
     * @return `null` if parsing failed.
     */
    private fun getDownloadedInfo(cursor: Cursor): DownloadedInfo? {
        // The query reads all columns, so every index looked up here is present.
        val idIndex = cursor.getColumnIndex(DownloadDbHelper.ID)
        val urlIndex = cursor.getColumnIndex(DownloadDbHelper.URL)
        val titleIndex = cursor.getColumnIndex(DownloadDbHelper.TITLE)
        val filePathIndex = cursor.getColumnIndex(DownloadDbHelper.FILE_PATH)
        val startTimeIndex = cursor.getColumnIndex(DownloadDbHelper.START_TIME)
        val serviceTypeIndex = cursor.getColumnIndex(DownloadDbHelper.SERVICE_TYPE)
        val lastUpdateIndex = cursor.getColumnIndex(DownloadDbHelper.LAST_UPDATE_TIME)

        val id = cursor.getString(idIndex)
        val url = cursor.getString(urlIndex)
        val title = cursor.getString(titleIndex)
        val filePath = cursor.getString(filePathIndex)
        val startTime = cursor.getLong(startTimeIndex)
        val serviceType = cursor.getInt(serviceTypeIndex)
        val lastUpdateTime = cursor.getLong(lastUpdateIndex)

        // Only URL and FILE_PATH are checked. The other columns are passed on as read.
        return if (url != null && filePath != null) {
            val uri = Uri.parse(url)
            DownloadedInfo(
                uri,
                id,
                title,
                serviceType,
                startTime,
                lastUpdateTime = lastUpdateTime,
                path = filePath
            )
        } else {
            null
        }
    }
}
