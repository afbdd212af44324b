package tech.galvatix.player.downloader.video.startdownloadhelper

/**
 * An offline DRM license and the time (ms since epoch) it stops being valid, when known.
 */
internal class LicenseInfo(
    val license: String,
    val licenseFoulDate: Long?
)
