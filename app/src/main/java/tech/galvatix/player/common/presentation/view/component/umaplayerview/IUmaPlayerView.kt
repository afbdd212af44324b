/*
 * Exposes a nullable player that a view renders and tracks.
 */
package tech.galvatix.player.common.presentation.view.component.umaplayerview

import com.google.android.exoplayer2.Player

interface IUmaPlayerView {

    var exoPlayer: Player?

}
