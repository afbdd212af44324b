/*
 * Holds one download's metadata: display name, queue placement, license, thumbnail, headers,
 * encryption type, raw data and quality.
 */
package tech.galvatix.player.downloader.video.model

internal class DownloadData(
    val name: String?,
    val queueIndex: Int,
    val queueId: String?,
    val license: String?,
    val thumbUrl: String?,
    val licenseUrl: String?,
    val licenseFoulDate: Long?,
    val requestHeaders: Map<String, String>?,
    val encryptType: String?,
    val data: ByteArray?,
    val qualityType: Int?
)
