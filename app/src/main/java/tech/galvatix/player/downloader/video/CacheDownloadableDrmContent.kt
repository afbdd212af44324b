/*
 * Wraps stored download data as DRM-protected content that carries the license URL, encryption
 * type and request headers along with id, uri and title.
 */
package tech.galvatix.player.downloader.video

import android.net.Uri
import tech.galvatix.player.downloader.video.model.DownloadData
import tech.galvatix.player.pub.provider.model.DownloadableDrmContent

internal class CacheDownloadableDrmContent(
    downloadData: DownloadData,
    override val id: String,
    override val uri: Uri
) : DownloadableDrmContent {
    override var title: String? = downloadData.name
    /**
     * Both fields are non-null, so a missing license URL or encrypt type becomes an empty string.
     */
    override val drmLicenseUrl: String = downloadData.licenseUrl ?: ""
    override val encryptType: String = downloadData.encryptType ?: ""
    override val requestHeaders: Map<String, String>? = downloadData.requestHeaders
}
