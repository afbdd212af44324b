/*
 * Presents a video download tracker and an "other" download tracker as one downloader.
 * Construction builds the DownloadComponent, publishes it to DownloaderComponentHolder, injects
 * the trackers, path and connection manager, and only then applies allowWan through its setter.
 * Lookups try the video tracker before the other tracker, first by id and then by the id parsed as
 * a Uri. Stopping falls through to the other tracker only when the video tracker declines. Resume,
 * delete, status and byte sizing go to the video tracker alone, while listeners are attached to
 * both trackers.
 */
package tech.galvatix.player.downloader

import android.content.Context
import android.net.Uri
import android.util.SparseLongArray
import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayDeque
import javax.inject.Inject
import tech.galvatix.player.common.data.ConnectManager
import tech.galvatix.player.downloader.di.DownloadComponent
import tech.galvatix.player.downloader.other.OtherDownloadTracker
import tech.galvatix.player.downloader.pub.UmaDownloadListener
import tech.galvatix.player.downloader.pub.UmaDownloader
import tech.galvatix.player.downloader.pub.model.DownloadInfo
import tech.galvatix.player.downloader.pub.model.DownloadableContent
import tech.galvatix.player.downloader.pub.model.OtherDownloadableContent
import tech.galvatix.player.downloader.pub.model.VideoDownloadableContent
import tech.galvatix.player.downloader.video.VideoDownloadTracker
import tech.galvatix.player.pub.provider.model.UmaInputContent

/**
 * Implementation of [UmaDownloader].
 */
internal class UmaDownloaderImpl(
    context: Context,
    downloadFolder: File,
    allowWan: Boolean
) : UmaDownloader {

    @set:Inject
    lateinit var videoDownloadTracker: VideoDownloadTracker

    @set:Inject
    lateinit var otherDownloadTracker: OtherDownloadTracker

    @set:Inject
    lateinit var downloadFilePath: String

    @set:Inject
    lateinit var connectManager: ConnectManager

    private val downloadComponent: DownloadComponent
    /**
     * The initializer stores the constructor value without running this setter; the setter first
     * runs from init.
     */
    override var allowWan: Boolean = allowWan
        set(value) {
            field = value
            // The tracker may not be injected yet, so its flag is copied only once it is set.
            if (::videoDownloadTracker.isInitialized) videoDownloadTracker.allowWan = value
            // Receivers are registered only while WAN is disallowed, and unregistered as soon as
            // it is allowed.
            if (value) connectManager.unregisterReceivers()
            else connectManager.registerReceivers()
        }

    init {
        downloadComponent = DownloadComponent.init(context, downloadFolder)
        DownloaderComponentHolder.downloadComponent = downloadComponent
        // Injection must come before the allowWan assignment below, because the setter reads
        // connectManager, which has no initialization guard.
        downloadComponent.inject(this)
        this.allowWan = allowWan
    }

    override val downloadsPath: String
        get() = downloadFilePath

    override fun addCallback(listenerUma: UmaDownloadListener) {
        videoDownloadTracker.addListener(listenerUma)
        otherDownloadTracker.addCallback(listenerUma)
    }

    override fun removeCallback(listenerUma: UmaDownloadListener) {
        videoDownloadTracker.removeListener(listenerUma)
        otherDownloadTracker.removeCallback(listenerUma)
    }

    /**
     * Video entries come first, then other entries, with no removal of duplicates.
     */
    override val downloads: List<DownloadInfo>
        get() = videoDownloadTracker.getAllDownloadsInfo() + otherDownloadTracker.getAllDownloads()

    override fun getDownload(content: DownloadableContent): DownloadInfo? {
        // Video content is matched by Uri first and falls back to its id only when the Uri finds
        // nothing and the id is non-null. Any other content type returns null.
        return when (content) {
            is UmaInputContent -> getDownload(content.id)
            is VideoDownloadableContent -> getDownloadByUri(content.uri) ?:
            content.id?.let { id -> getDownload(id) }
            else -> null
        }
    }

    override fun getDownload(id: String): DownloadInfo? {
        // The Uri fallback finds entries keyed by a Uri string, such as those reached through
        // stop(content) when a video item has no id.
        return getDownloadById(id) ?:
        getDownloadByUri(Uri.parse(id))
    }

    override fun stop(content: DownloadableContent) {
        // Video content without an id is addressed by its Uri string. Other content with a null id
        // is skipped.
        when (content) {
            is UmaInputContent -> stop(content.id)
            is VideoDownloadableContent -> stop(content.id ?: content.uri.toString())
            else -> content.id?.let { id -> stop(id) }
        }
    }

    override fun stop(id: String) {
        // The video tracker's Boolean result decides whether the other tracker is asked at all.
        if (!videoDownloadTracker.stop(id)) {
            otherDownloadTracker.stop(id)
        }
    }

    override fun resume(content: DownloadableContent) {
        when (content) {
            is UmaInputContent -> resume(content.id)
            is VideoDownloadableContent -> resume(content.id ?: content.uri.toString())
            else -> content.id?.let { id -> resume(id) }
        }
    }

    override fun resume(id: String) {
        videoDownloadTracker.resume(id)
    }

    override fun deleteDownloads() {
        videoDownloadTracker.deleteDownloads()
        otherDownloadTracker.deleteDownloads()
    }

    override fun delete(content: DownloadableContent) {
        // Content types other than these two are ignored, since this when has no else branch.
        when (content) {
            is UmaInputContent -> videoDownloadTracker.delete(content)
            is VideoDownloadableContent -> videoDownloadTracker.delete(content)
        }
    }

    override fun delete(id: String) {
        videoDownloadTracker.delete(id)
    }

    override fun isDownloaded(content: DownloadableContent): Boolean {
        return when (content) {
            is UmaInputContent -> videoDownloadTracker.isDownloaded(content)
            is VideoDownloadableContent -> videoDownloadTracker.isDownloaded(content)
            else -> false
        }
    }

    override fun download(umaDownloadRequest: UmaDownloadRequest) {
        // The index is the position in the whole request. For contents [other, video], the video
        // item receives index 1.
        umaDownloadRequest.contents.forEachIndexed { index: Int, content: DownloadableContent ->
            when (content) {
                is OtherDownloadableContent ->
                    otherDownloadTracker.download(content, umaDownloadRequest)
                else ->
                    videoDownloadTracker.toggleDownload(content, umaDownloadRequest, index)
            }
        }
    }

    override fun getByteSize(
        content: DownloadableContent,
        qualityType: Int?,
        answer: (SparseLongArray?) -> Unit
    ) {
        videoDownloadTracker.getByteSize(
            content,
            qualityType,
            answer
        )
    }

    override fun getByteSize(
        contents: Collection<DownloadableContent>,
        qualityType: Int?,
        answer: (SparseLongArray?) -> Unit
    ) {
        // The collection is copied into a fresh queue so the tracker can drain it without altering
        // the caller's collection. The callback is held only weakly, so callers must keep their
        // own reference or it may be collected before the answer arrives.
        videoDownloadTracker.getQueueByteSize(
            ArrayDeque(contents),
            qualityType,
            answer = WeakReference(answer)
        )
    }

    private fun getDownloadByUri(uri: Uri): DownloadInfo? =
        videoDownloadTracker.getDownloadInfo(uri) ?:
        otherDownloadTracker.getDownload(uri)
    
    private fun getDownloadById(id: String): DownloadInfo? =
        videoDownloadTracker.getDownloadInfo(id) ?:
        otherDownloadTracker.getDownload(id)
    
}
