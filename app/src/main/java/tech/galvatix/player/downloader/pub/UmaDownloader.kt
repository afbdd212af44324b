package tech.galvatix.player.downloader.pub

import android.content.Context
import android.os.Environment
import android.util.SparseLongArray
import java.io.File
import tech.galvatix.player.downloader.UmaDownloadRequest
import tech.galvatix.player.downloader.UmaDownloaderImpl
import tech.galvatix.player.downloader.pub.model.DownloadInfo
import tech.galvatix.player.downloader.pub.model.DownloadableContent

/**
 * Interface of Uma downloader.
 *
 * Examples:
 *
 * Create downloader with builder:
 * `val downloader = UmaDownloader.Builder(context).build()`
 */
interface UmaDownloader {

    /**
     * Allows downloading content in WAN networks.
     */
    var allowWan: Boolean

    /**
     * A path to the folder where content is going to be placed in.
     */
    val downloadsPath: String

    /**
     * List of all current downloads.
     */
    val downloads: List<DownloadInfo>

    /**
     * This function subscribes [listenerUma] for transmission of information about downloads.
     */
    fun addCallback(listenerUma: UmaDownloadListener)

    /**
     * This function unsubscribes [listenerUma] from transfers of information about downloads.
     */
    fun removeCallback(listenerUma: UmaDownloadListener)

    /**
     * This function starts downloading [umaDownloadRequest] to the storage.
     */
    fun download(umaDownloadRequest: UmaDownloadRequest)

    /**
     * This function returns information about the content [id].
     */
    fun getDownload(id: String): DownloadInfo?

    /**
     * This function returns information about the content of [content].
     */
    fun getDownload(content: DownloadableContent): DownloadInfo?

    /**
     * This function pauses the download of the content [id] if it was in progress.
     */
    fun stop(id: String)

    /**
     * This function pauses the download of [content] if it was in progress.
     */
    fun stop(content: DownloadableContent)

    /**
     * This function continues to download an earlier stopped the content [id].
     */
    fun resume(id: String)

    /**
     * This function continues to download an earlier stopped [content].
     */
    fun resume(content: DownloadableContent)

    /**
     * This function deletes the downloaded content [id].
     */
    fun delete(id: String)

    /**
     * This function deletes the downloaded [content].
     */
    fun delete(content: DownloadableContent)

    /**
     * Deletes all downloaded content.
     */
    fun deleteDownloads()

    /**
     * This function asks you to find out the sizes of content for all available formats.
     * Complete the size using the lambda [answer].
     */
    fun getByteSize(
        content: DownloadableContent,
        qualityType: Int? = null,
        answer: (SparseLongArray?) -> Unit
    )

    /**
     * This function asks you to find out the sizes of content for all available formats.
     * Complete the size using the lambda [answer].
     */
    fun getByteSize(
        contents: Collection<DownloadableContent>,
        qualityType: Int? = null,
        answer: (SparseLongArray?) -> Unit
    )

    /**
     * This function checks whether the target is loaded.
     */
    fun isDownloaded(content: DownloadableContent): Boolean

    /**
     * A class that provides a handy way to create options of implemented downloader for the UmaSDK.
     * Uses the builder pattern.
     */
    class Builder(private val context: Context) {
        /**
         * Null means the folder is chosen at build time from the context.
         */
        private var downloadFolder: File? = null
        /**
         * Null means the default is used at build time.
         */
        private var allowWan: Boolean? = null

        /**
         * This function sets whether downloading over WAN connections is allowed.
         */
        fun setAllowWan(value: Boolean) = apply {
            // Each setter returns this builder, so calls can be chained before build().
            this.allowWan = value
        }

        /**
         * This function sets the download location [value].
         */
        fun setDownloadFolder(value: File) = apply {
            this.downloadFolder = value
        }

        /**
         * Method that creates new instance of the object, returned as a [UmaDownloader] interface.
         */
        fun build(): UmaDownloader {
            // Order of choice: the folder that was set, then the app's external Movies folder,
            // then internal app storage when external storage is not available.
            val actualDownloadFolder = this.downloadFolder
                ?: context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)
                ?: context.filesDir
            // WAN downloading stays off unless it was turned on explicitly.
            val actualAllowWan = this.allowWan ?: false

            // Each build() call creates a new, separate downloader with the values as they are at
            // that moment.
            return UmaDownloaderImpl(
                context,
                actualDownloadFolder,
                actualAllowWan
            )
        }
    }

    companion object {

        /**
         * Undefined size value.
         */
        const val UNDEFINED_SIZE = 0L
    }
}
