package tech.galvatix.player.downloader.pub.model

import tech.galvatix.player.pub.model.Quality

/**
 * Describe quality stream
 *
 * @property byteSize of video
 */
class DownloadableQualityInfo(
    val quality: Quality,
    val byteSize: Long
)
