package tech.galvatix.player.downloader.video.startdownloadhelper

import android.content.Context
import android.util.SparseLongArray
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.upstream.DataSource
import java.lang.ref.WeakReference
import kotlin.Unit
import tech.galvatix.player.downloader.pub.model.VideoDownloadableContent
import tech.galvatix.player.downloader.video.invoke
import tech.galvatix.player.pub.model.Quality

/**
 * Used only for fetching preDownload info.
 * Prepares the content with [DownloadHelper] and returns byte sizes ([SparseLongArray]) via callback.
 */
internal class GetSizeHelper(
    context: Context,
    dataSourceFactory: DataSource.Factory
) : BaseDownloadHelper(context, dataSourceFactory) {

    /**
     * @param qualityType requested quality, if passed,
     * [onSizeFetched] will be called with a [SparseLongArray] with only one entry.
     * If null is passed, the [SparseLongArray] holds all possible qualities.
     */
    fun getByteSize(
        videoDownloadableContent: VideoDownloadableContent,
        qualityType: Int?,
        onSizeFetched: WeakReference<(SparseLongArray?) -> Unit>
    ) {
        // Must be set before start, because the overridden callbacks read this lateinit field and
        // would throw if it were unset.
        this.onSizeFetched = onSizeFetched
        super.start(videoDownloadableContent, qualityType)
    }

    private lateinit var onSizeFetched: WeakReference<(SparseLongArray?) -> Unit>

    override fun onQualitiesFetched(qualities: List<Quality>) {
        val byteSizePerQuality = SparseLongArray()
        // Without a prepared helper the method returns early and the callback is never called.
        val helper = downloadHelper ?: return
        qualities.forEach { quality ->
            byteSizePerQuality.put(quality.type, getFileSize(helper, quality))
        }
        onSizeFetched(byteSizePerQuality)
    }

    override fun onQualitySelected(quality: Quality) {
        val byteSizePerQuality = SparseLongArray()
        val helper = downloadHelper ?: return
        val fileSize = getFileSize(helper, quality)
        // The entry is keyed by the downloadable quality type, not quality.type. If that type is
        // null, an empty array is delivered.
        val qualityType = getDownloadableQualityType()
        if (qualityType != null) {
            byteSizePerQuality.put(qualityType, fileSize)
        }
        onSizeFetched(byteSizePerQuality)
    }

    override fun onZeroPeriodsFound() {
        // Null signals failure, unlike an empty array, which means no size could be keyed.
        onSizeFetched(null)
    }

    override fun onMetaLoadError() {
        onSizeFetched(null)
    }
}
