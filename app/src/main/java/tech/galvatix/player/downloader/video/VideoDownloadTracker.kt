/*
 * Keeps an in-memory map of ExoPlayer downloads keyed by request id, fills it from the download
 * index at construction, keeps it current through a DownloadManager listener, and turns each
 * change into DownloadInfo for the registered UmaDownloadListeners. Start requests take one of
 * three paths: re-adding a known request, resolving UmaInputContent through UmaDownloadProvider
 * and then calling toggleDownload again, or preparing a VideoDownloadableContent with
 * StartDownloadHelper, which calls back into addDownload. Network callbacks stop or resume
 * downloads with stop reason 3, and addDownload uses the same rule when it queues a request. A
 * main-looper handler pushes progress for active downloads every second while there are listeners.
 * Size queries are asynchronous, and queue sizes are summed by chaining one callback per item.
 */
package tech.galvatix.player.downloader.video

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.util.ArrayMap
import android.util.SparseLongArray
import androidx.core.util.valueIterator
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.gson.Gson
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Queue
import java.util.concurrent.CopyOnWriteArraySet
import tech.galvatix.player.common.data.ConnectManager
import tech.galvatix.player.common.utils.Utils
import tech.galvatix.player.downloader.UmaDownloadRequest
import tech.galvatix.player.downloader.domain.CacheDirSpaceHelper
import tech.galvatix.player.downloader.model.QueueInfo
import tech.galvatix.player.downloader.pub.UmaDownloadListener
import tech.galvatix.player.downloader.pub.model.DownloadInfo
import tech.galvatix.player.downloader.pub.model.DownloadableContent
import tech.galvatix.player.downloader.pub.model.VideoDownloadableContent
import tech.galvatix.player.downloader.video.service.VideoDownloadService
import tech.galvatix.player.downloader.video.startdownloadhelper.GetSizeHelper
import tech.galvatix.player.downloader.video.startdownloadhelper.StartDownloadHelper
import tech.galvatix.player.downloader.video.startdownloadhelper.StartDownloadListener
import tech.galvatix.player.pub.config.ProviderConfig
import tech.galvatix.player.pub.model.UmaErrorType
import tech.galvatix.player.pub.provider.model.DownloadableDrmContent
import tech.galvatix.player.pub.provider.model.UmaInputContent
import tech.galvatix.player.uma.domain.interactor.UmaInteractorInput
import tech.galvatix.player.uma.model.UmaContentList

//обработчик VideoDownloadService событий
internal class VideoDownloadTracker(
    private val gson: Gson,
    private val context: Context,
    private val downloadFolder : File,
    private val getSizeHelper: GetSizeHelper,
    private val downloadManager: DownloadManager,
    private val umaInteractor: UmaInteractorInput,
    private val dataSourceFactory: DataSource.Factory,
    private val cacheDirSpaceHelper: CacheDirSpaceHelper,
    private val httpDataSourceFactory: HttpDataSource.Factory
) : ConnectManager.WifiChangeListener, StartDownloadListener {

    /**
     * Starts false, so until the first network callback, addDownload gives stop reason 3 to any
     * request made while allowWan is false.
     */
    private var isWifiOrEthernet : Boolean = false

    /**
     * Runs on the main looper, and only the progress poll uses it, so
     * removeCallbacksAndMessages(null) on it cancels just that poll.
     */
    private val stateHandler = Handler(context.mainLooper)

    /**
     * Read by onNetworkConnectChanged and addDownload. Setting it to true does not resume
     * downloads that were already stopped with reason 3; only a later Wi-Fi or Ethernet callback
     * does.
     */
    var allowWan = false

    /**
     * Keys are request ids, so downloads[id] gives the same entry as a scan that compares
     * request.id. Entries are dropped only when the manager reports a removal.
     */
    val downloads = ArrayMap<String, Download>()
    /**
     * A copy-on-write set lets listeners be added or removed while a notification loop is
     * iterating over it.
     */
    private val dListeners = CopyOnWriteArraySet<UmaDownloadListener>()
    /**
     * Holds a strong reference to each in-flight queue-size callback, because the public
     * getByteSize passes callbacks on only through a WeakReference. Each callback removes itself
     * when it runs.
     */
    private val pendingSizeAnswers = CopyOnWriteArraySet<(SparseLongArray?) -> Unit>()

    /**
     * Regaining Wi-Fi or Ethernet resumes only downloads stopped with reason 3. Losing it while
     * WAN is not allowed stops downloading and queued items with that same reason, so the two
     * branches undo each other.
     */
    override fun onNetworkConnectChanged(isWifiOrEthernet: Boolean) {
        this.isWifiOrEthernet = isWifiOrEthernet
        if (isWifiOrEthernet) {
            resumeStoppedDownloads()
        } else if (!allowWan) {
            stopDownloads(3)
        }
    }

    /**
     * The cast assumes the DRM content is also a VideoDownloadableContent, and it throws if it is
     * not.
     */
    override fun onLicenseLoadError(downloadableDrmContent: DownloadableDrmContent) {
        notifyError(downloadableDrmContent as VideoDownloadableContent, 6)
    }

    override fun onIncorrectDownloadType(downloadableContent: VideoDownloadableContent) {
        notifyError(downloadableContent, 8)
    }

    override fun onUnexpectedError(downloadableContent: VideoDownloadableContent) {
        notifyError(downloadableContent, 1)
    }

    // Listeners

    fun addListener(listener: UmaDownloadListener) {
        // Adding a listener restarts the one-second poll, so the new listener receives progress
        // for active downloads within about a second.
        dListeners.add(listener)
        runUpdateActiveDownloadsTask()
    }

    fun removeListener(listener: UmaDownloadListener) {
        // The poll is cancelled once the last listener is gone. Otherwise it would also stop on
        // its next tick, because it only reschedules while listeners exist.
        dListeners.remove(listener)
        if (dListeners.isEmpty()) {
            stopUpdateActiveDownloadsTask()
        }
    }

    private val downloadManagerListener: DownloadManager.Listener = object : DownloadManager.Listener {
        // Records the new Download under its id before notifying, so lookups made from inside a
        // listener already see the updated state. The poll is restarted here even if no listeners
        // exist, but in that case it runs once and does not reschedule.
        override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, finalException: Exception?) {
            downloads.put(download.request.id, download)
            val downloadError = download.getDownloadError(downloadFolder, cacheDirSpaceHelper)
            val downloadInfo = download.toDownloadInfo(gson,  downloadError)
            dListeners.forEach { it.onDownloadChange(downloadInfo) }
            runUpdateActiveDownloadsTask()
        }

        // Listeners are not notified when a download is removed; only the map is updated.
        override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
            downloads.remove(download.request.id)
        }
    }

    /**
     * Initializers and init blocks run in declaration order, so downloadManagerListener must be
     * declared above this block or it would still be null here. The listener is registered before
     * the index is read.
     */
    init {
        downloadManager.addListener(downloadManagerListener)
        loadDownloads()
    }

    /**
     * Возвращает true, если загрузка найдена и не завершилась ошибкой
     */
    fun isDownloaded(content: VideoDownloadableContent): Boolean {
        val download = findDownloadByUri(content.uri)
        return download != null && download.state != Download.STATE_FAILED
    }

    /**
     * Возвращает true, если загрузка [content] найдена и не завершилась ошибкой
     */
    fun isDownloaded(content: UmaInputContent): Boolean {
        val download = downloads.values.find {
            it.request.id == content.id
        }
        return download != null && download.state != Download.STATE_FAILED
    }

    /**
     * Download request for a video, null if there is no download or it failed
     */
    fun getDownloadRequest(uri: Uri): DownloadRequest? {
        val download = findDownloadByUri(uri) ?: return null
        // A failed download counts as absent, which matches isDownloaded.
        return if (download.state != Download.STATE_FAILED) download.request else null
    }

    /**
     * Starts the download, or re-adds an existing one
     * @param downloadRequest qualities and another variants to download the content
     * @param queueIndex position in the queue
     */
    fun toggleDownload(
        content: DownloadableContent,
        downloadRequest: UmaDownloadRequest,
        queueIndex: Int
    ) {
        // Sets the service's notification statically, so the latest request's notification applies
        // to the service as a whole.
        VideoDownloadService.userNotification = downloadRequest.notification
        val download = getDownload(content)

        // When a download for this content already exists, its stored request is queued again
        // through addDownload instead of being rebuilt. Content that is neither type is ignored.
        val downloadRequestNotNull: DownloadRequest? = download?.request
        if (null != downloadRequestNotNull) {
            addDownload(downloadRequestNotNull, queueIndex)
            return
        }

        if (content is UmaInputContent) downloadUma(content, downloadRequest, queueIndex)
        else if (content is VideoDownloadableContent) downloadByExo(content, downloadRequest, queueIndex)
    }

    /**
     * The callback is wrapped weakly here, so the caller must keep its own reference to it until
     * it is called.
     */
    fun getByteSize(
        content: DownloadableContent,
        qualityType: Int?,
        answer: (SparseLongArray?) -> Unit
    ) {
        getByteSize(content, qualityType, WeakReference(answer))
    }

    /**
     * Deletes all downloaded videos.
     */
    fun deleteDownloads() {
        context.deleteDownloads()
    }

    /**
     * Deletes downloaded [content].
     */
    fun delete(content: VideoDownloadableContent) {
        // Looks up by the request uri, while other lookups match on request id.
        findDownloadByUri(content.uri)?.request?.id?.let { context.deleteDownload(it) }
    }

    fun delete(content: UmaInputContent) {
        delete(content.id)
    }

    fun delete(id: String) {
        // The search by id only confirms that a download exists; the id passed on is the same one
        // that was searched for.
        downloads.values.find { it.request.id == id }?.request?.id?.let { context.deleteDownload(it) }
    }

    fun getDownloadInfo(uri: Uri): DownloadInfo? {
        return findDownloadByUri(uri)?.toDownloadInfo(gson)
    }

    /**
     * Download info by id
     * @param id media id
     */
    fun getDownloadInfo(id: String): DownloadInfo? {
        return downloads.values.find { it.request.id == id }?.toDownloadInfo(gson)
    }

    fun stop(id: String): Boolean {
        // Only a download in STATE_DOWNLOADING with this id is stopped, with reason 2. Queued or
        // already-stopped downloads return false.
        downloads.values.find { it.state == Download.STATE_DOWNLOADING && it.request.id == id }
            ?: return false
        context.stopDownload(id, 2)
        return true
    }

    fun resume(id: String) {
        // The stored request is re-added without a stop reason, unlike addDownload, which works
        // one out from the network and queue state.
        val request = downloads.values.find { it.request.id == id }?.request ?: return
        context.addDownload(request)
    }

    fun getDownload(umaInputContent: UmaInputContent): Download? {
        return downloads.values.firstOrNull { it.request.id == umaInputContent.id }
    }

    /**
     * Информация для всех видео
     */
    fun getAllDownloadsInfo(): List<DownloadInfo> {
        return downloads.values.map { it.toDownloadInfo(gson) }
    }

    /**
     * Takes content from contentQueue one item at a time and adds each size to totalSize through
     * recursion in the callback. For example, items of 100 and 250 bytes give running totals of
     * 100 and then 350, and the empty queue then answers {qualityType → 350}. A null size array
     * adds 0.
     */
    fun getQueueByteSize(
        contentQueue: Queue<DownloadableContent>,
        qualityType: Int?,
        totalSize: Long = 0,
        answer: WeakReference<(SparseLongArray?) -> Unit>
    ) {
        val content = contentQueue.poll()

        if (null != content) {
            // lateinit lets the lambda refer to itself so that it can remove itself from
            // pendingSizeAnswers.
            lateinit var sizeAnswer: (SparseLongArray?) -> Unit
            sizeAnswer = { downloadedBytesArray: SparseLongArray? ->
                pendingSizeAnswers.remove(sizeAnswer)
                var downloadedBytes = 0L

                downloadedBytesArray?.valueIterator()?.forEach {
                    downloadedBytes += it
                }

                getQueueByteSize(
                    contentQueue,
                    qualityType,
                    totalSize + downloadedBytes,
                    answer
                )
            }
            pendingSizeAnswers.add(sizeAnswer)
            getByteSize(content, qualityType, sizeAnswer)
        } else {
            val totalSizeArray = SparseLongArray()
            // When no quality type is given, the result is stored under Int.MAX_VALUE, the same
            // key that getByteSize uses.
            totalSizeArray.put(qualityType ?: Int.MAX_VALUE, totalSize)
            answer(totalSizeArray)
        }
    }

    private fun getByteSize(
        content: DownloadableContent,
        qualityType: Int?,
        answer: WeakReference<(SparseLongArray?) -> Unit>
    ) {
        // A known download whose DownloadInfo state is 3 is answered right away with its
        // downloaded byte count, and no network request is made. Content without an id always
        // takes the type-based path.
        content.id?.let {
            val existingDownload = getDownloadInfo(it)
            if (existingDownload?.state == 3) {

                val downloadedContentSizeArray = SparseLongArray()
                downloadedContentSizeArray.put(
                    qualityType ?: Int.MAX_VALUE,
                    existingDownload.byteDownloaded
                )
                answer(downloadedContentSizeArray)
                return
            }
        }

        if (content is UmaInputContent) getUmaByteSize(content, qualityType, answer)
        else if (content is VideoDownloadableContent) getVideoByteSize(content, qualityType, answer)
    }

    private fun getUmaByteSize(
        content: UmaInputContent,
        qualityType: Int?,
        answer: WeakReference<(SparseLongArray?) -> Unit>
        ) {
        // The provider configuration is set on the shared interactor before each load, falling
        // back to the default when the content has none.
        umaInteractor.setProviderConfig(content.providerConfig ?: ProviderConfig.default())
        UmaDownloadProvider(umaInteractor).load(
            content,
            { umaDownloadableContents, _ ->
                onSuccessUmaContentsFetchedForGetSize(umaDownloadableContents, qualityType, answer)
            },
            { error ->
                Utils.print("Ошибка получения ума контента ${error?.getTitle(context)}")
                // A provider error answers null, which getQueueByteSize counts as 0 bytes.
                answer(null)
            }
        )
    }

    private fun notifyError(downloadableContent: VideoDownloadableContent, failureReason: Int) {
        // Builds DownloadInfo with state 4 and the given failure reason. The callers above pass 6,
        // 8 or 1.
        val downloadInfo = downloadableContent.toDownloadInfo(4, failureReason)
        dListeners.forEach { it.onDownloadChange(downloadInfo) }
    }

    private fun onSuccessUmaContentsFetchedForGetSize(
        umaDownloadableContents: UmaContentList,
        qualityType: Int?,
        answer: WeakReference<(SparseLongArray?) -> Unit>
    ) {
        // Only the first resolved item is measured. If the list is empty, answer is never called.
        umaDownloadableContents.poll()?.let {
            getVideoByteSize(it as VideoDownloadableContent, qualityType, answer)
        }
    }

    private fun getVideoByteSize(
        content: VideoDownloadableContent,
        qualityType: Int?,
        answer: WeakReference<(SparseLongArray?) -> Unit>
        ) {
        getSizeHelper.getByteSize(content, qualityType, answer)
    }

    private fun getDownload(content: DownloadableContent): Download? {
        return when {
            // UmaInputContent is matched only by id, through the map key.
            content is UmaInputContent -> downloads[content.id]
            content is VideoDownloadableContent -> getDownload(content)
            else -> null
        }
    }

    // Finds a download by the content id or uri
    private fun getDownload(content: VideoDownloadableContent): Download? {
        downloads.values.forEach { download ->
            if (download.request.id == content.id || download.request.uri.isEquals(content.uri)) {
                return download
            }
        }
        return null
    }

    private fun runUpdateActiveDownloadsTask() {
        // Clearing every pending callback before posting means that repeated calls reset the
        // one-second delay and leave at most one poll queued.
        stateHandler.removeCallbacksAndMessages(null)
        stateHandler.postDelayed(object : Runnable {
            override fun run() {
                // Each tick reports every download that is in STATE_DOWNLOADING to every listener.
                // It reschedules itself only while at least one download is active and at least
                // one listener exists.
                val inProgressDownloads = downloads.values.filter { it.state == Download.STATE_DOWNLOADING }
                inProgressDownloads.forEach {
                    val downloadError = it.getDownloadError(downloadFolder, cacheDirSpaceHelper)
                    dListeners.forEach { dListener -> dListener.onDownloadChange(it.toDownloadInfo(gson, downloadError)) }
                }
                if (inProgressDownloads.isNotEmpty() && dListeners.isNotEmpty()) {
                    // we have a Download in progress, run one more delayed event
                    runUpdateActiveDownloadsTask()
                }
            }
        }, 1000L)
    }

    private fun stopUpdateActiveDownloadsTask() {
        stateHandler.removeCallbacksAndMessages(null)
    }

    private fun downloadByExo(
        content: VideoDownloadableContent,
        downloadRequest: UmaDownloadRequest,
        queueIndex: Int
    ) {
        // Unsupported content is never passed to StartDownloadHelper. Listeners receive state 4
        // with reason 7 instead.
        if (content.isContentSupported()) {
            StartDownloadHelper(
                context,
                dataSourceFactory,
                gson,
                this,
                httpDataSourceFactory
            ).load(
                content,
                downloadRequest.qualityType,
                QueueInfo(downloadRequest.queueId, queueIndex),
                downloadRequest.thumbUrl,
                downloadRequest.data,
                ::addDownload
            )
        } else {
            notifyContentNotSupported(content)
        }
    }

    private fun notifyContentNotSupported(content: VideoDownloadableContent) {
        val downloadInfo = content.toDownloadInfo(
            4,
            7
        )
        dListeners.forEach { it.onDownloadChange(downloadInfo) }
    }

    private fun addDownload(request: DownloadRequest, queueIndex: Int) {
        // The checks are applied in this order. If WAN is not allowed and there is no Wi-Fi or
        // Ethernet, the reason is 3. Otherwise, if any download is active or queueIndex is above
        // 0, the reason is 1, which lets only one item proceed. For example, on Wi-Fi with nothing
        // active and queueIndex 0, the reason is null, while queueIndex 2 gives 1.
        val stopReason = when {
            !allowWan && !isWifiOrEthernet -> 3
            downloads.values.firstOrNull { it.state == Download.STATE_DOWNLOADING } != null -> 1
            queueIndex > 0 -> 1
            else -> null
        }
        context.addDownload(request, stopReason)
    }

    private fun downloadUma(
        content: UmaInputContent,
        umaDownloadRequest: UmaDownloadRequest,
        queueIndex: Int
    ) {
        umaInteractor.setProviderConfig(content.providerConfig ?: ProviderConfig.default())
        // On success, only the first resolved item is used: the thumbnail is stored on the shared
        // request and toggleDownload runs again with that item. An empty result and a provider
        // error both report state 4 for the input content.
        UmaDownloadProvider(umaInteractor).load(
            content,
            { umaDownloadableContents, thumb ->
                umaDownloadableContents.poll()?.let {
                    umaDownloadRequest.thumbUrl = thumb
                    toggleDownload(it, umaDownloadRequest, queueIndex)
                } ?: run {
                    UmaErrorType(0, 1).toUserError()
                    onUmaProviderError(content)
                }
            },
            { error -> onUmaProviderError(content) }
        )
    }

    private fun onUmaProviderError(umaInputContent: UmaInputContent) {
        // Reports state 4 without a failure reason, unlike notifyError.
        val downloadInfo = umaInputContent.toDownloadInfo(4)
        dListeners.forEach { it.onDownloadChange(downloadInfo) }
    }

    private fun findDownloadByUri(uri: Uri): Download? {
        downloads.values.forEach {  download ->
            if (download.request.uri.isEquals(uri))
                return download
        }
        return null
    }

    private fun loadDownloads() {
        try {
            // The cursor is closed by use. If an IOException occurs, the map keeps whatever rows
            // were read before it, and the error is only logged.
            downloadManager.downloadIndex.getDownloads().use { loadedDownloads ->
                while (loadedDownloads.moveToNext()) {
                    val download = loadedDownloads.download
                    downloads.put(download.request.id, download)
                }
            }
        } catch (e: IOException) {
            Utils.printError(e, "Failed to query downloads")
        }
    }

    private fun resumeStoppedDownloads() {
        // Resumes only downloads stopped with reason 3, leaving those stopped by the user or held
        // by the queue as they are.
        downloads.values
                .filter { it.state == Download.STATE_STOPPED && it.stopReason == 3 }
                .forEach { context.addDownload(it.request) }
    }

    private fun stopDownloads(stopReason: Int) {
        // Both active and queued downloads are stopped, so none of them can start while the
        // network condition holds.
        downloads.values
                .filter { it.state == Download.STATE_DOWNLOADING || it.state == Download.STATE_QUEUED}
                .forEach { context.stopDownload(it.request.id, stopReason) }
    }
}
