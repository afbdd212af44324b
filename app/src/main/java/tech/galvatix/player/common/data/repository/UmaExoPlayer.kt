/*
 * Extends ExoPlayer with a queue of fallback contents, video quality selection and automatic
 * re-preparation after errors. prepare(list) fills the queue and prepares its head. The listener
 * then reports failures through onPrepareError, which either retries the current content after a
 * delay or moves on to the next queued one. When the retry limit is reached or the queue is empty,
 * the error goes to ExoPlayerErrorCallback. prepareCount is shared by both paths and is reset only
 * in onPlayerReady. Qualities are parsed from the first video track group together with the
 * playlist URIs held by the listener. The inherited player methods meet getDuration, seekTo and
 * getCurrentManifest.
 */
package tech.galvatix.player.common.data.repository

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.util.Clock
import java.util.ArrayDeque
import java.util.Queue
import tech.galvatix.player.common.data.quality.InternalQuality
import tech.galvatix.player.common.data.quality.QualityParser
import tech.galvatix.player.common.data.repository.UmaExoPlayerCallback.ExoPrepareError
import tech.galvatix.player.common.domain.content.MediaSourceHelper
import tech.galvatix.player.pub.component.ComponentEventManager
import tech.galvatix.player.pub.component.ComponentEvents
import tech.galvatix.player.pub.model.QualityType
import tech.galvatix.player.pub.model.UmaErrorType
import tech.galvatix.player.pub.provider.model.Content
import tech.galvatix.player.uma.domain.model.error.UmaError

@Suppress("TooManyFunctions")
internal class UmaExoPlayer(
    context: Context,
    bandwidthMeter: BandwidthMeter,
    private val trackSelector: DefaultTrackSelector,
    private val mediaSourceHelper: MediaSourceHelper,
    private val umaExoPlayerListener: UmaExoPlayerListener,
    private val componentEventManager: ComponentEventManager,
    private val exoPlayerErrorCallback: ExoPlayerErrorCallback,
) : SimpleExoPlayer(
    context,
    DefaultRenderersFactory(context),
    trackSelector,
    DefaultMediaSourceFactory(context),
    DefaultLoadControl(),
    bandwidthMeter,
    DefaultAnalyticsCollector(Clock.DEFAULT),
    true,
    Clock.DEFAULT,
    Looper.getMainLooper(),
), UmaExoPlayerCallback {

    /**
     * The value is recomputed on every read. It drops to null whenever mapped track info or the
     * listener's playlist URIs are missing; otherwise it keeps the earlier result or parses a new
     * one from the first video track group.
     */
    var qualities: List<InternalQuality>? = null
        get(){
            // qualities are parsed once and cached until the manifest is fetched again
            field = getVideoTrackGroup()?.let { videoTrackGroup ->
                val mediaPlayListsUris = umaExoPlayerListener.mediaPlayListsUris
                if (mediaPlayListsUris != null)
                    field ?: QualityParser.parseQuality(videoTrackGroup, mediaPlayListsUris)
                else
                    null
            }
            return field
        }

    private var prepareCount = 0
    private var contentsQueue: Queue<Content>? = null
    private var currentContent: Content? = null
    private var currentQuality: InternalQuality? = null
    var qualityNameVariant = 0

    /**
     * Runs on the main looper, the same looper the player is built with, so delayed retries run on
     * the player's own thread.
     */
    private val errorPrepareHandler by lazy { Handler(context.mainLooper) }

    @Suppress("MagicNumber")
    companion object {
        /**
         * Video is taken to be renderer 0 and track group 0 of that renderer, and these indices
         * are used both for reading and for overriding selections.
         */
        const val GROUP_INDEX = 0
        const val VIDEO_INDEX = 0
        const val RENDER_INDEX = 0
        const val MAX_ERROR_PREPARE_COUNT = 6 // количество попыток переподключения
        const val DEFAULT_RE_PREPARE_DELAY = 10_000L // задержка переподключения (при ошибке)
    }

    /**
     * In auto mode this reports the first parsed quality. With an override, it finds the quality
     * whose bitrate equals that of the format chosen by the first selection, so duplicate bitrates
     * resolve to the first match. It returns null when no track groups are mapped or nothing is
     * selected.
     */
    fun getCurrentQuality(): InternalQuality? {
        fun getQualityOnAuto() = qualities?.get(0)
        fun getQualityOnMan() = getCurrentTrackSelections().run {
            (get(0) as? ExoTrackSelection)?.selectedFormat?.bitrate?.let { bitrate ->
                qualities?.firstOrNull { it.bitrate == bitrate }
            }
        }
        fun getQuality(): InternalQuality? {
            val b = isCurrentQualityAuto() ?: return null
            return when {
                getCurrentTrackSelections().length == 0 -> null
                b -> getQualityOnAuto()
                else -> getQualityOnMan()
            }
        }
        return getQuality()
    }

    /**
     * The builder always starts with cleared overrides and the renderer enabled, so an AUTO value
     * simply drops any manual choice.
     */
    fun setCurrentQuality(value: InternalQuality?) {
        val builderWithQuality = trackSelector.parameters.buildUpon().also { builder ->
            builder.clearSelectionOverrides(RENDER_INDEX)
            builder.setRendererDisabled(VIDEO_INDEX, false)

            // type 0 is the automatic quality, it needs no override
            if (value?.type != QualityType.AUTO) {
                val videoTrackGroups: TrackGroupArray? = getVideoTrackGroups()
                // Because also is inline, these returns exit setCurrentQuality itself, so neither
                // the track selector parameters nor currentQuality change when no groups are
                // mapped or the value is null.
                videoTrackGroups ?: return
                value ?: return

                // Example: a quality with no trackIndices and bitrate 800000, over track bitrates
                // [800000, 1500000, 800000], gives indices [0, 2], so the override spans both
                // tracks.
                val trackIndices = getTrackIndicesByQuality(value)
                val selectionOverride =
                    DefaultTrackSelector.SelectionOverride(GROUP_INDEX, *trackIndices)

                builder.setSelectionOverride(RENDER_INDEX, videoTrackGroups, selectionOverride)
            }
        }
        trackSelector.setParameters(builderWithQuality)
        this.currentQuality = value
    }

    private fun getVideoTrackGroup(): TrackGroup? {
        return getVideoTrackGroups()?.get(GROUP_INDEX)
    }

    private fun getVideoTrackGroups(): TrackGroupArray? {
        return trackSelector.currentMappedTrackInfo?.getTrackGroups(RENDER_INDEX)
    }

    /**
     * Returns the contents not yet tried, with the one now prepared placed first; it is null
     * before any prepare.
     */
    fun getContentList(): List<Content>? {
        return contentsQueue?.toMutableList()?.apply {
            currentContent?.let {
                add(index = 0, element = it)
            }
        }
    }

    /**
     * Registers itself as the listener's callback before adding the listener, so the listener can
     * report readiness and errors back from its first event.
     */
    init {
        umaExoPlayerListener.umaExoPlayerCallback = this
        addListener(umaExoPlayerListener)
    }

    override fun setPlayWhenReady(playWhenReady: Boolean) {
        // Skips the call when the requested state already matches the current play-when-ready
        // flag, so audio focus is not requested twice.
        if (playWhenReady == getPlayWhenReady()) return

        super.setPlayWhenReady(playWhenReady)
        // Audio focus handling follows the flag: it is enabled when playback is requested and
        // disabled on pause.
        gainAudioFocus(playWhenReady)
    }

    override fun onPlayerReady() {
        prepareCount = 0 // сбрасываем счетчик попыток подключения при готовности плеера
    }

    override fun onManifestFetched() {
        qualities = null // чтобы перечитать качества
    }

    /**
     * Clears the listener's state from earlier content and replaces the whole queue; an empty list
     * leads straight to a PREPARE error.
     */
    fun prepare(contents: List<Content>, playWhenReady: Boolean, position: Long?) {
        umaExoPlayerListener.clear()
        contentsQueue = ArrayDeque(contents)
        prepareNextContent(playWhenReady, position)
    }

    override fun onPrepareError(prepareErrorCode: Int) {
        // DRM failures skip to the next queued content. TIMEOUT, PARSE and INVALID_RESPONSE_CODE
        // retry the same content after 10 seconds, reporting a prepare error whose type is the
        // number passed. Every other code retries with a growing delay.
        when (prepareErrorCode) {
            ExoPrepareError.DRM_SESSION -> onDrmSessionError()
            ExoPrepareError.TIMEOUT -> rePrepareWith10sec(2)
            ExoPrepareError.PARSE -> rePrepareWith10sec(1)
            ExoPrepareError.INVALID_RESPONSE_CODE -> rePrepareWith10sec(0)
            else -> rePrepareWithDelay()
        }
    }

    override fun release() {
        umaExoPlayerListener.release()
        removeListener(umaExoPlayerListener)
        // Cancels pending retries so that a delayed prepare cannot run on a released player.
        errorPrepareHandler.removeCallbacksAndMessages(null)
        super.release()
    }

    /**
     * Serves first tries, retries and content switches alike. Each call raises prepareCount, and
     * only onPlayerReady resets it, so the retry limit also counts attempts spent on earlier
     * contents.
     */
    private fun prepare(content: Content, playWhenReady: Boolean, position: Long?) {
        val mediaSource = mediaSourceHelper.getMediaSource(content)
        // A null position leaves the listener's requestedPosition as it was.
        position?.let { umaExoPlayerListener.requestedPosition = it }
        currentContent = content
        componentEventManager.notify(ComponentEvents.ON_PREPARE_CONTENT)
        // Passes resetPosition as false and resetState as true.
        prepareContent(mediaSource, false, true)
        setPlayWhenReady(playWhenReady)
        prepareCount++
    }

    private fun onDrmSessionError() {
        // Starts the next content with the play state and position taken from the content that
        // failed.
        prepareNextContent(umaExoPlayerListener.isBeforePlaying, umaExoPlayerListener.lastPosition)
    }

    // если ошибка произошла менее MAX_ERROR_PREPARE_COUNT раз, повторяем запрос
    private fun rePrepareWith10sec(errorType: Int) {
        val delay = DEFAULT_RE_PREPARE_DELAY
        rePrepareWithDelay(delay, getPrepareError(errorType))
    }

    /**
     * Example with the default delay: prepareCount is 1 after the first prepare, so retries wait
     * 1, 2, 3, 4 and 5 seconds. Once the sixth prepare fails, the count of 6 reaches the limit and
     * the error is reported instead of retried.
     */
    @Suppress("LongParameterList")
    private fun rePrepareWithDelay(
        prepareDelay: Long = prepareCount * 1000L,
        error: UmaErrorType = getUserError(UmaError.Type.EXCEPTION)
    ) {
        // Play state and position are captured here, when the error arrives, not when the delayed
        // retry runs.
        val lastPosition = umaExoPlayerListener.lastPosition
        val beforePlaying = umaExoPlayerListener.isBeforePlaying

        if (prepareCount >= MAX_ERROR_PREPARE_COUNT)
            exoPlayerErrorCallback.onFetchError(error)
        else {
            errorPrepareHandler.postDelayed(
                {
                    // Retries the current content rather than advancing the queue; nothing runs if
                    // no content has been prepared.
                    currentContent?.let {
                        prepare(it, beforePlaying, lastPosition)
                    }
                },
                prepareDelay
            )
        }
    }

    private fun prepareNextContent(beforePlaying: Boolean, lastPosition: Long?) {
        componentEventManager.notify(ComponentEvents.ON_PREPARE_ERROR)
        // Removes the head of the queue, so contents that were switched away from no longer appear
        // in getContentList.
        val content = contentsQueue?.poll()
        when {
            content != null -> prepare(content, beforePlaying, lastPosition)
            else -> exoPlayerErrorCallback.onFetchError(getUserError(UmaError.Type.PREPARE))
        }
    }

    private fun getUserError(@UmaError.Type type: Int) = UmaErrorType(UmaError.Component.PLAYER, type)

    private fun getPrepareError(@UmaError.Type type: Int) = UmaErrorType(2, type)

    private fun getTrackIndicesByQuality(quality: InternalQuality): IntArray {
        return quality.trackIndices?.toIntArray() ?: getExoTrackIndicesByBitrate(quality.bitrate)
    }

    private fun isCurrentQualityAuto() : Boolean? {
        val videoTrackGroups: TrackGroupArray? = getVideoTrackGroups()
        return videoTrackGroups?.let {
            !trackSelector.parameters.hasSelectionOverride(RENDER_INDEX, it)
        }
    }

    /**
     * Collects the bitrates of video group 0, drops null entries, and returns the positions whose
     * bitrate equals the one requested. Positions are counted after nulls are dropped; with no
     * group mapped, or no match, the result is an empty array.
     */
    private fun getExoTrackIndicesByBitrate(bitrate: Int): IntArray {
        val trackCount = getTrackCount()
        val trackBitrateList = List(trackCount) { index: Int ->
            getVideoTrackGroup()?.getFormat(index)?.bitrate
        }
        return trackBitrateList.filterNotNull().withIndex().asIterable()
            .filter { bitrate == it.value }.map { it.index }.toIntArray()
    }

    private fun prepareContent(source: MediaSource, resetPosition: Boolean, resetState: Boolean) {
        prepare(source, resetPosition, resetState)
    }

    private fun gainAudioFocus(flag: Boolean) {
        val audioAttr = AudioAttributes.Builder()
            .setContentType(C.CONTENT_TYPE_MOVIE)
            .setUsage(C.USAGE_MEDIA)
            .build()
        setAudioAttributes(audioAttr, flag)
    }

    override fun getTrackCount(): Int {
        return getVideoTrackGroup()?.length ?: 0 // 0 - value by default
    }

    override fun getPlayerPosition(): Long {
        return currentPosition
    }

    override fun isLive() = isCurrentWindowLive
}
