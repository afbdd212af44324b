/*
 * Builds the ExoPlayer media source for a Content item, preferring a finished download when one
 * exists. getMediaSource first asks the injected CacheMediaSourceFetcher for a download request
 * keyed by the content URI. If both the request and its decoded data are present, it builds a
 * cache-backed source with a DRM manager seeded from the stored license. Otherwise it falls back
 * to a streaming source chosen by content type. Either way, the result gets an event listener that
 * reports to the TrackChangeListener, and every streaming source shares one load-error policy.
 */
package tech.galvatix.player.common.domain.content

import android.media.MediaDrm

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.C.TYPE_DASH
import com.google.android.exoplayer2.C.TYPE_HLS
import com.google.android.exoplayer2.C.TYPE_SS
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.source.BaseMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.util.Util

import javax.inject.Inject

import tech.galvatix.player.common.domain.UmaErrorHandlingPolicy
import tech.galvatix.player.downloader.DownloaderComponentHolder
import tech.galvatix.player.downloader.pub.model.VideoDownloadableContent
import tech.galvatix.player.downloader.video.CacheMediaSourceFetcher
import tech.galvatix.player.pub.provider.model.Content
import tech.galvatix.player.pub.provider.model.DownloadableDrmContent

/**
 * Class for defining media source depended on contentType and features
 *
 * @param contentParams custom params of content data source
 * @param errorHandlingPolicy custom data source error handling policy
 */
internal class MediaSourceHelperImpl(
    private val contentParams: ContentParams,
    private val errorHandlingPolicy: UmaErrorHandlingPolicy,
) : MediaSourceHelper {

    /**
     * Filled by field injection in init; it stays null when no download component exists, which
     * turns off the cached path.
     */
    @set:Inject
    var cacheMediaSourceFetcher: CacheMediaSourceFetcher? = null

    init {
        // Runs during construction, so the fetcher is set before any getMediaSource call; a null
        // component skips injection without error.
        DownloaderComponentHolder.downloadComponent?.inject(this)
    }

    override fun getMediaSource(content: Content): MediaSource {
        // The local copy lets the mutable property be smart-cast to non-null below.
        val cacheMediaSourceFetcher = cacheMediaSourceFetcher

        val source: MediaSource? = if (cacheMediaSourceFetcher != null) {
            val cachedUri = content.uri
            val downloadRequest = cacheMediaSourceFetcher.videoDownloadTracker.getDownloadRequest(cachedUri)
            val data = downloadRequest?.data
            // Download data is decoded only when the request carries a payload; a request without
            // data counts as not downloaded.
            val downloadData = if (downloadRequest != null && data != null) {
                cacheMediaSourceFetcher.getDownloadData(data)
            } else null

            // Any missing piece yields null, which sends control to the streaming fallback.
            if (downloadRequest == null || downloadData == null) {
                null
            } else {
                val license = downloadData.license
                val downloadableContent = with(cacheMediaSourceFetcher) {
                    downloadData.toDownloadableContent(downloadRequest.id, cachedUri)
                }
                // The stored license string is passed on, so the DRM manager can use the saved
                // keys.
                val manager = getDrmSessionManager(downloadableContent, license)
                DownloadHelper.createMediaSource(
                    downloadRequest,
                    cacheMediaSourceFetcher.cacheDataSourceFactory,
                    manager
                )
            }
        } else {
            null
        }

        // The listener is attached to whichever source was chosen, so track and bitrate events
        // arrive on callbackHandler for downloaded and streamed content alike.
        val leafMediaSource = source ?: getLeafMediaSource(content)
        leafMediaSource.addEventListener(
            contentParams.callbackHandler,
            UmaMediaSourceEventListener(contentParams.trackChangeListener)
        )
        return leafMediaSource
    }

    /**
     * Requires content to also be a VideoDownloadableContent, because the cast throws
     * ClassCastException otherwise; no stored license is passed on this path.
     */
    private fun getLeafMediaSource(content: Content): MediaSource =
        createLeafMediaSource(content, getDrmSessionManager(content as VideoDownloadableContent))

    @Suppress("DEPRECATION")
    private fun getDrmSessionManager(
        content: VideoDownloadableContent,
        license: String? = null,
    ): DrmSessionManager {
        // DRM is configured only for DownloadableDrmContent with a non-empty license URL; any
        // other content gets the unsupported manager.
        return if (content is DownloadableDrmContent &&
            (content.drmLicenseUrl?.isNotEmpty() == true)
        ) {
            val licenseUrl = content.drmLicenseUrl.orEmpty()
            // Matching is exact and case-sensitive, so any value other than these two returns the
            // unsupported manager straight away.
            val drmScheme = when (content.encryptType) {
                "widevine" -> C.WIDEVINE_UUID
                "playready" -> C.PLAYREADY_UUID
                else -> return getDummyDrmSessionManager()
            }

            // A scheme the device's MediaDrm does not support also yields the unsupported manager.
            if (!MediaDrm.isCryptoSchemeSupported(drmScheme)) return getDummyDrmSessionManager()

            // License requests go over HTTP to licenseUrl through the shared HTTP data source
            // factory.
            val callback =
                HttpMediaDrmCallback(licenseUrl, contentParams.httpDataSourceFactory)

            // Optional request headers from the content become key request parameters, and null
            // becomes an empty map.
            val drmSessionManager = DefaultDrmSessionManager.Builder()
                .setUuidAndExoMediaDrmProvider(
                    drmScheme,
                    FrameworkMediaDrm.DEFAULT_PROVIDER
                )
                .setKeyRequestParameters(content.requestHeaders ?: emptyMap())
                .build(callback)

            // With a stored license, playback mode is set and the license string's bytes serve as
            // the offline key set id, so keys come from that saved set.
            if (license != null) {
                drmSessionManager.setMode(DefaultDrmSessionManager.MODE_PLAYBACK, license.toByteArray())
            }
            drmSessionManager
        } else {
            getDummyDrmSessionManager()
        }
    }

    /**
     * Returns a manager that supports no DRM, so encrypted streams cannot be decrypted through it.
     */
    private fun getDummyDrmSessionManager(): DrmSessionManager {
        return DrmSessionManager.DRM_UNSUPPORTED
    }

    @Suppress("DEPRECATION")
    private fun createLeafMediaSource(
        content: Content,
        drmSessionManager: DrmSessionManager,
    ): BaseMediaSource {
        // An explicit content type wins; otherwise the type is inferred from the URI, for example
        // a path ending in .mpd gives TYPE_DASH and one ending in .m3u8 gives TYPE_HLS.
        val contentType = content.type ?: Util.inferContentType(content.uri, null)
        return when (contentType) {
            TYPE_DASH -> {
                DashMediaSource.Factory(contentParams.defaultDataSourceFactory)
                    .setLoadErrorHandlingPolicy(errorHandlingPolicy)
                    .setDrmSessionManagerProvider { drmSessionManager }
                    .createMediaSource(MediaItem.fromUri(content.uri))
            }
            TYPE_SS -> {
                SsMediaSource.Factory(contentParams.defaultDataSourceFactory)
                    .setLoadErrorHandlingPolicy(errorHandlingPolicy)
                    .setDrmSessionManagerProvider { drmSessionManager }
                    .createMediaSource(MediaItem.fromUri(content.uri))
            }
            TYPE_HLS -> {
                HlsMediaSource.Factory(contentParams.defaultDataSourceFactory)
                    .setLoadErrorHandlingPolicy(errorHandlingPolicy)
                    .setDrmSessionManagerProvider { drmSessionManager }
                    .createMediaSource(MediaItem.fromUri(content.uri))
            }
            else -> {
                // Any unrecognised type, including a URI with no known extension, is loaded as a
                // progressive file.
                ProgressiveMediaSource.Factory(contentParams.defaultDataSourceFactory)
                    .setLoadErrorHandlingPolicy(errorHandlingPolicy)
                    .setDrmSessionManagerProvider { drmSessionManager }
                    .createMediaSource(MediaItem.fromUri(content.uri))
            }
        }
    }
}
