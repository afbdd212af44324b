/*
 * Pulls media playlist URIs and a last-chunk time out of a loaded HLS or DASH manifest, all inside
 * the constructor. Any other manifest type leaves both properties null. Both values are read-only
 * from outside and do not change after construction.
 */
package tech.galvatix.player.common.data.repository

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import com.google.android.exoplayer2.source.hls.HlsManifest
import tech.galvatix.player.common.domain.content.UmaExoPlayerUtils

internal class ManifestParser(
    manifest: Any
) {
    var mediaPlayListUris: List<Uri>? = null
        private set
    var lastChunkTime: Long? = null
        private set

    init {
        when (manifest) {
            is HlsManifest -> parseHlsManifest(manifest)
            is DashManifest -> parseDashManifest(manifest)
        }
    }

    private fun parseHlsManifest(manifest: HlsManifest) {
        mediaPlayListUris = manifest.multivariantPlaylist.mediaPlaylistUrls
        // The chunk time comes from the tags of the media playlist, not from the multivariant
        // playlist.
        lastChunkTime = UmaExoPlayerUtils.getChunkLoadTime(manifest.mediaPlaylist.tags)
    }

    private fun parseDashManifest(manifest: DashManifest) {
        // Only the first period is used, so when there are no periods every result below is null.
        fun getPeriod() = (0 until manifest.periodCount)
            .map { manifest.getPeriod(it) }
            .firstOrNull()

        fun getSuitableRepresentations() = getPeriod()
            ?.adaptationSets
            ?.firstOrNull { it.type == C.TRACK_TYPE_VIDEO }
            ?.representations

        mediaPlayListUris = getSuitableRepresentations()
            ?.mapNotNull { it.baseUrls.firstOrNull()?.url?.let(Uri::parse) }

        lastChunkTime = System.currentTimeMillis() // chunk time is taken as the current time
    }

}
