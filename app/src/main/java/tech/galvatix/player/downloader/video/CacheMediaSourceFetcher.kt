/*
 * Rebuilds a playable media source for content that is already saved in the download cache.
 * getMediaSource looks up the tracked download request by uri and parses its JSON payload into
 * DownloadData. It wraps that data as plain or DRM content and asks the caller's function for a
 * DRM session manager. It then builds the source over the cached data. A missing link anywhere in
 * that chain yields null.
 */
package tech.galvatix.player.downloader.video

import android.net.Uri
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.gson.Gson
import tech.galvatix.player.downloader.pub.model.VideoDownloadableContent
import tech.galvatix.player.downloader.video.model.DownloadData
import java.nio.charset.Charset

internal class CacheMediaSourceFetcher(
    private val gson: Gson,
    val videoDownloadTracker: VideoDownloadTracker,
    val cacheDataSourceFactory: DataSource.Factory,

) {
    fun getMediaSource(
        uri: Uri,
        getDrmSessionManagerFun: (VideoDownloadableContent, String?) -> DrmSessionManager
    ): MediaSource? {
        // Null here, a request without data, or payload JSON that parses to null all mean no
        // cached source can be built.
        val downloadRequest = videoDownloadTracker.getDownloadRequest(uri) ?: return null
        val data = downloadRequest.data ?: return null
        val downloadData = getDownloadData(data) ?: return null
        val id = downloadRequest.id
        val license = downloadData.license
        return DownloadHelper.createMediaSource(
            downloadRequest,
            cacheDataSourceFactory,
            getDrmSessionManagerFun(downloadData.toDownloadableContent(id, uri), license)
        )
    }

    fun getDownloadData(byteArray: ByteArray): DownloadData? {
        // The platform default charset is used, so the payload must have been written in that same
        // encoding; malformed JSON makes Gson throw rather than return null.
        val charset = Charset.defaultCharset()
        return gson.fromJson(String(byteArray, charset), DownloadData::class.java)
    }

    fun DownloadData.toDownloadableContent(id: String, uri: Uri): VideoDownloadableContent {
        // A non-null license selects the DRM wrapper; otherwise the content is plain.
        return if (license != null) {
            getDownloadableDrmContent(id, uri) ?: getDownloadableContent(id, uri)
        } else {
            getDownloadableContent(id, uri)
        }
    }

    private fun DownloadData.getDownloadableDrmContent(
        id: String,
        uri: Uri
    ): CacheDownloadableDrmContent {
        return CacheDownloadableDrmContent(this, id, uri)
    }

    private fun DownloadData.getDownloadableContent(id: String, uri: Uri): CacheDownloadableContent {
        return CacheDownloadableContent(this, id, uri)
    }
}
