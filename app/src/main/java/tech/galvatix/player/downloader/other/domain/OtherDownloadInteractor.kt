/*
 * Downloads one file per call over HTTP with OkHttp, writes it into the given directory and
 * reports progress and the result through downloadListener. download builds the request, records
 * the call in currentDownloadMap under its DownloadInfo and enqueues it. The callback streams the
 * body to disk, updating that same DownloadInfo to DOWNLOADING, then stores the file path in the
 * repository and marks it COMPLETED, or marks it FAILED on error. stopDownload cancels matching
 * calls, and downloadListener must be assigned before any response arrives.
 */
package tech.galvatix.player.downloader.other.domain

import android.util.ArrayMap
import java.io.File
import java.io.IOException
import java.lang.System.currentTimeMillis
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers.Companion.headersOf
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okio.buffer
import okio.sink
import tech.galvatix.player.common.utils.Utils
import tech.galvatix.player.downloader.other.data.DownloadRepositoryDbImpl
import tech.galvatix.player.downloader.pub.DownloadState
import tech.galvatix.player.downloader.pub.model.DownloadInfo

/**
 * @exclude
 */
internal class OtherDownloadInteractor(
    private val httpClient: OkHttpClient,
    private val downloadRepositoryDb: DownloadRepositoryDbImpl
) {

    companion object {

        /**
         * Upper bound in bytes for each read from the response source; each read produces one
         * progress report.
         */
        const val DOWNLOAD_CHUNK_SIZE = 2048L
    }

    interface DownloadListener {

        fun onDownloadChanged(downloadInfo: DownloadInfo, t: Throwable? = null)
    }

    /**
     * Read from OkHttp callback threads; if it is still unassigned there, lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var downloadListener: DownloadListener

    /**
     * In-flight calls keyed by their DownloadInfo so stopDownload can find them; entries are
     * removed on success or failure.
     */
    private val currentDownloadMap = ArrayMap<DownloadInfo, Call>()

    fun download(downloadInfo: DownloadInfo, downloadDirectory: File, stringHeaders: Array<String>?) {
        val requestBuilder = Request.Builder()

        if (stringHeaders != null) {
            // headersOf takes alternating names and values, so an odd-length array makes it throw
            // IllegalArgumentException.
            requestBuilder.headers(headersOf(*stringHeaders))
        }

        val url = downloadInfo.uri.toString()
        val filename = Utils.getUuidFromString(url)

        val request = requestBuilder.url(url).build()

        val call = httpClient.newCall(request)

        // Registered before enqueueing so a stop issued right after download can already find the
        // call.
        currentDownloadMap[downloadInfo] = call
        call.enqueue(DownloadResponseCallback(filename, downloadDirectory, downloadInfo))
    }

    private inner class DownloadResponseCallback(
        private val uuid: String,
        private val downloadDirectory: File,
        private val downloadInfo: DownloadInfo
    ) : Callback {

        override fun onResponse(call: Call, response: Response) {
            try {
                saveResponse(response)
            } catch (e: IOException) {
                // Saving errors share the failure path, so the listener sees FAILED with the
                // exception attached.
                onFailure(call, e)
            }
        }

        private fun saveResponse(response: Response) {
            if (!response.isSuccessful) {
                response.close()
                // Non-successful codes are turned into an IOException, which onResponse routes to
                // onFailure.
                throw IOException("Unexpected response code ${response.code}")
            }
            val realBody = response.body
            val bufferedSource = realBody?.source()
            // OkHttp reports -1 when the length is unknown; a missing body gives 0.
            val contentLength = realBody?.contentLength() ?: 0
            val outputFile = File(downloadDirectory, uuid)

            val bufferedSink = outputFile.sink().buffer()
            var bytesRead: Long = 0
            var totalRead: Long = 0

            // Without a source the last read count is kept and the loop does not end
            while (
                bufferedSource?.read(bufferedSink.buffer, DOWNLOAD_CHUNK_SIZE)
                    ?.also { bytesRead = it } != -1L
            ) {
                totalRead += bytesRead
                bufferedSink.emitCompleteSegments()
                // Percent of the declared length, e.g. 4096 of 8192 bytes gives 50.0.
                val progress = totalRead * 100F / contentLength
                downloadListener.onDownloadChanged(onProgressChanged(downloadInfo, progress))
            }
            if (bufferedSource != null) {
                bufferedSink.writeAll(bufferedSource)
            }
            bufferedSink.flush()
            bufferedSink.close()
            currentDownloadMap[downloadInfo]?.cancel()
            // Removing the finished entry keeps stopDownload from matching a completed download.
            currentDownloadMap.remove(downloadInfo)
            // The path is stored before the COMPLETED report, so listeners can rely on the saved
            // record.
            downloadRepositoryDb.saveDownloadedInfo(downloadInfo, outputFile.path)
            downloadListener.onDownloadChanged(update(downloadInfo, true))
        }

        override fun onFailure(call: Call, e: IOException) {
            // OkHttp also reports a cancelled enqueued call here, so a stop ends as FAILED with
            // percent 0.
            currentDownloadMap.remove(downloadInfo)
            downloadListener.onDownloadChanged(update(downloadInfo, false), e)
        }

        private fun onProgressChanged(downloadInfo: DownloadInfo, percentCompleted: Float): DownloadInfo {
            // Mutates and returns the same DownloadInfo instance that was passed to download.
            downloadInfo.state = DownloadState.DOWNLOADING
            downloadInfo.percent = percentCompleted
            downloadInfo.lastUpdateTime = currentTimeMillis()
            return downloadInfo
        }

        private fun update(downloadInfo: DownloadInfo, isSuccessful: Boolean): DownloadInfo {
            downloadInfo.state = if (isSuccessful) DownloadState.COMPLETED else DownloadState.FAILED
            downloadInfo.percent = if (isSuccessful) 100f else 0f
            downloadInfo.lastUpdateTime = currentTimeMillis()
            return downloadInfo
        }
    }

    fun stopDownload(id: String) {
        val callsToRemove = LinkedHashMap<DownloadInfo, Call>()
        for ((key, value) in currentDownloadMap) {
            // The id may match either the DownloadInfo id or its URI string.
            if (key.id == id || key.uri.toString() == id) {
                callsToRemove[key] = value
            }
        }
        // Cancelling starts only after the map iteration has finished.
        for (entry in callsToRemove) {
            entry.value.cancel()
        }
    }
}
