package tech.galvatix.player.downloader.video.startdownloadhelper

import android.content.Context
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import com.google.android.exoplayer2.source.hls.HlsManifest
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import java.io.IOException
import tech.galvatix.player.common.data.quality.QualityParser
import tech.galvatix.player.common.data.quality.fixedQualityPredicate
import tech.galvatix.player.downloader.pub.model.VideoDownloadableContent
import tech.galvatix.player.downloader.video.isContentSupported
import tech.galvatix.player.pub.model.Quality

/**
 * Prepares a [DownloadHelper] for a content and reports what it found: no periods, a load error,
 * all video qualities (when no quality type was asked for) or the quality nearest to the one asked
 * for.
 */
internal abstract class BaseDownloadHelper(
    private val context: Context,
    private val dataSourceFactory: DataSource.Factory,
    private val startDownloadListener: StartDownloadListener? = null
) {

    protected var downloadHelper: DownloadHelper? = null
        private set

    protected lateinit var content: VideoDownloadableContent
        private set

    private var downloadableQualityType: Int? = null

    /**
     * Track info of the first period, once the helper is prepared.
     */
    protected val mappedTrackInfo: MappingTrackSelector.MappedTrackInfo?
        get() = downloadHelper?.takeIf { it.periodCount > 0 }?.getMappedTrackInfo(0)

    protected abstract fun onZeroPeriodsFound()

    protected abstract fun onMetaLoadError()

    protected abstract fun onQualitiesFetched(qualities: List<Quality>)

    protected abstract fun onQualitySelected(quality: Quality)

    fun start(content: VideoDownloadableContent, qualityType: Int?) {
        this.content = content
        downloadableQualityType = null
        if (!content.isContentSupported()) {
            if (startDownloadListener != null) {
                startDownloadListener.onIncorrectDownloadType(content)
            } else {
                onMetaLoadError()
            }
            return
        }
        downloadHelper?.release()
        val helper = DownloadHelper.forMediaItem(
            context,
            MediaItem.fromUri(content.uri),
            DefaultRenderersFactory(context),
            dataSourceFactory
        )
        downloadHelper = helper
        helper.prepare(object : DownloadHelper.Callback {
            override fun onPrepared(helper: DownloadHelper) {
                onHelperPrepared(helper, qualityType)
            }

            override fun onPrepareError(helper: DownloadHelper, e: IOException) {
                onMetaLoadError()
            }
        })
    }

    fun release() {
        downloadHelper?.release()
        downloadHelper = null
    }

    /**
     * Quality type of the quality chosen by the last [start] with a quality type.
     */
    protected fun getDownloadableQualityType(): Int? = downloadableQualityType

    /**
     * Estimated size in bytes of [quality] over the whole content: bitrate times duration.
     */
    protected fun getFileSize(helper: DownloadHelper, quality: Quality): Long {
        val durationMs = when (val manifest = helper.manifest) {
            is DashManifest -> manifest.durationMs
            is HlsManifest -> manifest.mediaPlaylist.durationUs / 1000
            else -> C.TIME_UNSET
        }
        if (durationMs == C.TIME_UNSET || durationMs <= 0 || quality.bitrate <= 0) return 0
        return quality.bitrate.toLong() * durationMs / 8000
    }

    private fun onHelperPrepared(helper: DownloadHelper, qualityType: Int?) {
        if (helper.periodCount == 0) {
            onZeroPeriodsFound()
            return
        }
        val qualities = getVideoTrackGroup()
            ?.let { QualityParser.parseQuality(it, emptyList()) }
            ?.filter(fixedQualityPredicate)
            .orEmpty()
        if (qualityType == null) {
            onQualitiesFetched(qualities)
            return
        }
        // Without a video quality to choose from the whole stream is taken.
        val quality = qualities.getNearQuality(qualityType) ?: return onZeroPeriodsFound()
        downloadableQualityType = quality.type
        onQualitySelected(quality)
    }

    private fun getVideoTrackGroup(): TrackGroup? {
        val trackInfo = mappedTrackInfo ?: return null
        return (0 until trackInfo.rendererCount)
            .firstOrNull { trackInfo.getRendererType(it) == C.TRACK_TYPE_VIDEO }
            ?.let { trackInfo.getTrackGroups(it) }
            ?.takeIf { it.length > 0 }
            ?.get(0)
    }
}
