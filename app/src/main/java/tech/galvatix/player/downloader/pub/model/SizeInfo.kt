package tech.galvatix.player.downloader.pub.model

import android.util.SparseArray

/**
 * Describe [DownloadableContent] and its stream sizes
 *
 * @property sizeMap size information of streams
 */
class SizeInfo(
    val content: DownloadableContent,
    val sizeMap: SparseArray<Long>
)
