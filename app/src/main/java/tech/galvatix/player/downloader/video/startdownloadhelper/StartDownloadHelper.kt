/*
 * Prepares an offline download for one piece of video content and hands the finished request to a
 * caller-supplied callback. load stores the queue details, the thumbnail, the extra bytes and the
 * callback. For DRM content it first fetches an offline Widevine license on the IO dispatcher,
 * then calls the inherited start. Either overridden callback, zero periods or a selected quality,
 * builds a DownloadRequest whose data is the JSON of a DownloadData, passes it with the queue
 * index to addDownload, and then calls release. load must run before either callback, because both
 * read the lateinit queueInfo and addDownload.
 */
package tech.galvatix.player.downloader.video.startdownloadhelper

import android.content.Context

import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector.SelectionOverride
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.drm.OfflineLicenseHelper
import com.google.android.exoplayer2.source.dash.DashUtil
import com.google.gson.Gson

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import tech.galvatix.player.common.utils.Utils
import tech.galvatix.player.downloader.model.QueueInfo
import tech.galvatix.player.downloader.pub.model.VideoDownloadableContent
import tech.galvatix.player.downloader.video.model.DownloadData
import tech.galvatix.player.pub.model.Quality
import tech.galvatix.player.pub.provider.model.DownloadableDrmContent

internal class StartDownloadHelper(
    context: Context,
    dataSourceFactory: DataSource.Factory,
    private val gson: Gson,
    private val startDownloadListener: StartDownloadListener,
    private val httpDataSourceFactory: HttpDataSource.Factory
) : BaseDownloadHelper(context, dataSourceFactory, startDownloadListener) {

    /**
     * Default download track selector parameters, reused for every per-renderer override in
     * onQualitySelected.
     */
    private val trackSelectorParameters = DownloadHelper.getDefaultTrackSelectorParameters(context)
    /**
     * Coroutines run on the main dispatcher, and the SupervisorJob keeps a failed child from
     * cancelling later ones.
     */
    private val uiScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private lateinit var queueInfo: QueueInfo
    private var thumbUrl: String? = null

    private lateinit var addDownload: (DownloadRequest, Int) -> Unit
    private var data: ByteArray? = null
    private var licenseInfo: LicenseInfo? = null

    fun load(
        videoDownloadableContent: VideoDownloadableContent,
        qualityType: Int,
        queueInfo: QueueInfo,
        thumbUrl: String?,
        data: ByteArray?,
        addDownload: (DownloadRequest, Int) -> Unit,
    ) {
        this.queueInfo = queueInfo
        this.thumbUrl = thumbUrl
        this.addDownload = addDownload
        this.data = data
        // The license is awaited before start, so licenseInfo is already set when a callback
        // builds the request. Non-DRM content leaves it null.
        uiScope.launch {
            licenseInfo = (videoDownloadableContent as? DownloadableDrmContent)
                ?.let { getLicense(it) }
            start(videoDownloadableContent, qualityType)
        }
    }

    /**
     * With no periods no tracks can be chosen, so the request is built without a quality and
     * qualityType stays null.
     */
    override fun onZeroPeriodsFound() {
        Utils.print("No periods found. Downloading entire stream.")
        buildDownloadRequest()?.let { addDownload(it, queueInfo.queueIndex) }
        release()
    }

    override fun onMetaLoadError() {}

    override fun onQualitiesFetched(qualities: List<Quality>) {
        /*nothing to do here*/
    }

    override fun onQualitySelected(quality: Quality) {

        // Each period's earlier selections are cleared. Then, per renderer, only tracks whose
        // bitrate equals the quality's bitrate are selected. Renderers with no track groups are
        // skipped by continue, and if nothing matches, an empty override list is passed.
        for (periodIndex in 0 until (downloadHelper?.periodCount ?: 0)) {
            downloadHelper?.clearTrackSelections(periodIndex)
            for (rendererIndex in 0 until (mappedTrackInfo?.rendererCount ?: 0)) {
                val overrides: MutableList<SelectionOverride> = ArrayList()
                val trackGroups: List<TrackGroup> = mappedTrackInfo
                    ?.getTrackGroups(rendererIndex)
                    ?.let { trackGroups -> (0 until trackGroups.length).mapNotNull(trackGroups::get) }
                    ?: continue
                for ((trackGroupIndex, trackGroup) in trackGroups.withIndex()) {
                    overrides.addAll(getSelectionOverrides(trackGroup, trackGroupIndex, quality.bitrate))
                }
                downloadHelper?.addTrackSelectionForSingleRenderer(
                    periodIndex,
                    rendererIndex,
                    trackSelectorParameters,
                    overrides
                )
            }
        }
        buildDownloadRequest(quality)?.let { addDownload(it, queueInfo.queueIndex) }
        release()
    }

    /**
     * A missing license URL becomes an empty string. Any exception releases the helper, reports
     * onLicenseLoadError on the main context and returns null. load still calls start afterwards.
     */
    private suspend fun getLicense(drmContent: DownloadableDrmContent): LicenseInfo? {
        val url = drmContent.drmLicenseUrl ?: ""
        val dataSource = httpDataSourceFactory.createDataSource()
        return withContext(Dispatchers.IO) {
            var licenseDurationRemainingSec: Long? = null
            val licenseBytes = try {
                val manifest = DashUtil.loadManifest(dataSource, drmContent.uri)
                val initFormat = DashUtil.loadFormatWithDrmInitData(dataSource, manifest.getPeriod(0))
                    ?.takeIf { it.drmInitData != null }
                val offlineLicenseHelper = OfflineLicenseHelper.newWidevineInstance(
                    url,
                    httpDataSourceFactory,
                    DrmSessionEventListener.EventDispatcher()
                )
                // The license is downloaded only when the first period yields a format carrying
                // DRM init data; otherwise licenseBytes is null and no LicenseInfo is made.
                initFormat?.let(offlineLicenseHelper::downloadLicense)
                    ?.also {
                        licenseDurationRemainingSec =
                            offlineLicenseHelper.getLicenseDurationRemainingSec(it).first
                    }
            } catch (e: Exception) {
                release()
                withContext(uiScope.coroutineContext) {
                    startDownloadListener.onLicenseLoadError(drmContent)
                }
                Utils.printError(e)
                null
            }
            // The bytes become a String in the platform default charset. Expiry is now plus
            // remaining seconds times 1000, so 3600 s remaining at time T gives T + 3,600,000 ms.
            licenseBytes
                ?.let { String(it) }
                ?.let { license ->
                    LicenseInfo(
                        license = license,
                        licenseFoulDate = licenseDurationRemainingSec
                            ?.let { System.currentTimeMillis() + it * 1000 }
                    )
                }
        }
    }

    /**
     * Returns one override per track with an exactly equal bitrate. For bitrates [500000, 1000000,
     * 2000000] and a bitrate of 1000000, the result is [SelectionOverride(trackGroupIndex, 1)].
     */
    private fun getSelectionOverrides(
        trackGroup: TrackGroup,
        trackGroupIndex: Int,
        bitrate: Int
    ): List<SelectionOverride> = (0 until trackGroup.length)
        .mapNotNull { i ->
            val trackForBitrate = trackGroup.getFormat(i)?.bitrate == bitrate
            if (trackForBitrate)
                SelectionOverride(trackGroupIndex, i)
            else
                null
        }

    private fun buildDownloadRequest(quality: Quality? = null): DownloadRequest? {
        // Falls back to the URI string when the content has no id, so the request id is never
        // null.
        val id = content.id ?: content.uri.toString()
        val downloadData = DownloadData(
            name = content.title,
            queueIndex = queueInfo.queueIndex,
            queueId = queueInfo.queueId,
            license = licenseInfo?.license,
            encryptType = (content as? DownloadableDrmContent)?.encryptType,
            licenseUrl = (content as? DownloadableDrmContent)?.drmLicenseUrl,
            requestHeaders = (content as? DownloadableDrmContent)?.requestHeaders,
            thumbUrl = thumbUrl,
            licenseFoulDate = licenseInfo?.licenseFoulDate,
            data = data,
            qualityType = quality?.type,
        )
        // The JSON is encoded with the default charset, and the result is null when downloadHelper
        // is absent, in which case addDownload is not called.
        return downloadHelper?.getDownloadRequest(id, gson.toJson(downloadData).toByteArray())
    }
}
