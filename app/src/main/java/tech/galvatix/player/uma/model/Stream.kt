/*
 * Pairs a playable URI with whether that stream is live.
 */
package tech.galvatix.player.uma.model

import android.net.Uri

data class Stream(
    val uri: Uri,
    val isLive: Boolean
)
