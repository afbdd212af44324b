/*
 * Loads content either from a finished download or through the interactor, and reports the results
 * to the load callback. On the interactor path, getOption leads to onDataFetched, which requests
 * track info; onTrackInfoFetched then renames titles, reports success and, for live content,
 * starts a stream poll. Polled streams are only held in stream and are applied when the player
 * reports an error through hasExoPlayerErrorBeenProcessed. contents, stream, callback and optionId
 * are shared across these callbacks, and optionId must be set by load before any poll starts.
 */
package tech.galvatix.player.uma

import android.net.Uri
import com.google.android.exoplayer2.offline.Download
import com.google.gson.Gson
import java.nio.charset.Charset
import javax.inject.Inject
import tech.galvatix.player.common.data.repository.ExoPlayerErrorCallback
import tech.galvatix.player.downloader.DownloaderComponentHolder
import tech.galvatix.player.downloader.video.VideoDownloadTracker
import tech.galvatix.player.downloader.video.model.DownloadData
import tech.galvatix.player.pub.config.ProviderConfig
import tech.galvatix.player.pub.model.Quality
import tech.galvatix.player.pub.model.UmaErrorType
import tech.galvatix.player.pub.provider.Provider
import tech.galvatix.player.pub.provider.model.Content
import tech.galvatix.player.pub.provider.model.InputContent
import tech.galvatix.player.pub.provider.model.UmaInputContent
import tech.galvatix.player.uma.domain.interactor.StreamsProviderCallback
import tech.galvatix.player.uma.domain.interactor.UmaInteractorInput
import tech.galvatix.player.uma.domain.interactor.UmaInteractorOutput
import tech.galvatix.player.uma.domain.interactor.impl.StreamsCallbackImpl
import tech.galvatix.player.uma.domain.model.error.UserError
import tech.galvatix.player.uma.domain.model.track.TrackInfo
import tech.galvatix.player.uma.model.Stream
import tech.galvatix.player.uma.model.UmaAdditionalContentParams
import tech.galvatix.player.uma.model.UmaContentList
import tech.galvatix.player.uma.model.visitor.UmaPlayerVisitorInput

internal class UmaProvider(private val umaInteractor: UmaInteractorInput, private val visitor: UmaPlayerVisitorInput, private val gson: Gson) :
    Provider, UmaInteractorOutput, StreamsProviderCallback, ExoPlayerErrorCallback {

    /**
     * Null before any load and whenever the list is empty.
     */
    override val content: Content?
        get() = contents?.firstOrNull()

    fun getContents(): List<Content> = contents?.getList() ?: emptyList()

    /**
     * Set by onLockFetched, so that a lock is reported as a successful fetch. It is cleared at the
     * start of each load.
     */
    var error: UserError? = null

    @set:Inject
    var downloadTracker: VideoDownloadTracker? = null

    var umaParams: UmaAdditionalContentParams? = null

    /**
     * Created once and reused for every live poll.
     */
    private val streamsCallback by lazy { StreamsCallbackImpl(this) }
    private var contents: UmaContentList? = null
    private var stream: Stream? = null

    private var callback: Provider.ProviderLoadDataCallback? = null
    /**
     * Assigned only on the interactor path of load, and read by initStreamsJob.
     */
    private lateinit var optionId: String

    /**
     * Registers this instance as the interactor's output so its callbacks arrive here. When the
     * download component exists it fills downloadTracker through the injected setter; otherwise
     * downloadTracker stays null and every load goes through the interactor.
     */
    init {
        umaInteractor.setOutput(this)
        DownloaderComponentHolder.downloadComponent?.inject(this)
    }

    override fun load(inputContent: InputContent, config: ProviderConfig, callback: Provider.ProviderLoadDataCallback) {
        if (inputContent !is UmaInputContent)
            throw IllegalArgumentException("inputContent must implement UmaInputContent")

        // Downloaded content skips the interactor, so callback and optionId are left as they
        // were; any running stream poll is stopped and the error is cleared.
        if(downloadTracker?.isDownloaded(inputContent) == true){
            release()
            error = null
            stream = null
            fetchContentFromCache(inputContent)
            callback.onProviderDataFetched(this)
        } else {
            this.callback = callback
            error = null
            optionId = inputContent.id
            umaInteractor.setProviderConfig(config)
            umaInteractor.getOption(optionId)
        }
    }

    /**
     * An empty list has no first content, so this reports UmaErrorType(0, 3) as a fetch error
     * instead of requesting track info.
     */
    override fun onDataFetched(contents: UmaContentList, umaParams: UmaAdditionalContentParams) {
        this.contents = contents
        this.umaParams = umaParams
        content?.let {
            visitor.content = it
            visitor.viewerId = umaParams.viewerId
            umaInteractor.getTrackInfo(it.id, umaParams)
        } ?: onFetchError(UmaErrorType(0, 3))
    }

    /**
     * Titles change before the callback, so the listener sees them. The poll starts only after
     * this first report.
     */
    override fun onTrackInfoFetched(trackInfo: TrackInfo) {
        contents?.changeContentTitles(trackInfo)
        callback?.onProviderDataFetched(this)

        content?.let(::initStreamsJob)

    }

    /**
     * A lock stops polling and is delivered through onProviderDataFetched with error set, not
     * through onProviderDataFetchError.
     */
    override fun onLockFetched(error: UserError) {
        release()
        this.error = error
        callback?.onProviderDataFetched(this)
    }

    override fun onFetchError(error: UmaErrorType) {
        release()
        callback?.onProviderDataFetchError(error)
    }

    /**
     * Returns true after applying the last polled stream to contents and re-reporting, and false
     * when no stream has arrived. stream is cleared either way, so each polled stream handles at
     * most one player error.
     */
    override fun hasExoPlayerErrorBeenProcessed(): Boolean {
        val processed = stream?.let {
            contents?.changeContentToStream(it)
            callback?.onProviderDataFetched(this)
            true
        } ?: false
        stream = null
        return processed
    }

    /**
     * Only stored here; it takes effect on the next player error.
     */
    override fun onStreamsFetched(stream: Stream) {
        this.stream = stream
    }

    override fun release() {
        umaInteractor.releaseStreamsJob()
    }

    override fun getQualityName(quality: Quality): String? = null

    private fun initStreamsJob(content: Content){
        // Non-live content starts no poll.
        if(content.isLive) umaInteractor.initStreamsJob(300_000, optionId, streamsCallback)
    }

    /**
     * Produces a list with at most one entry. When no download record is found, contents becomes
     * empty and content is null.
     */
    private fun fetchContentFromCache(inputContent: UmaInputContent){
        val list = UmaContentList()
        val download = downloadTracker?.getDownload(inputContent)
        val content = download?.toContent()

        content?.let {
            list.add(it)
        }
        contents = list
    }

    /**
     * Builds non-live Content from the download request's id and URI. The title is the name field
     * of the request data, decoded with the default charset and parsed by Gson as DownloadData.
     */
    private fun Download.toContent() = object : Content() {
        override val id: String = request.id
        override val uri: Uri = request.uri
        override val isLive: Boolean = false
        override var title: String? = String(request.data, Charset.defaultCharset())
            .let { gson.fromJson(it, DownloadData::class.java) }
            .name

    }

}
