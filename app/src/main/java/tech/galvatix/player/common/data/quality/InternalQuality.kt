/*
 * Describes one selectable video quality: its type, bitrate, title and the indices of the tracks
 * it groups.
 */
package tech.galvatix.player.common.data.quality

import tech.galvatix.player.pub.model.Quality
import tech.galvatix.player.pub.model.QualityType

internal class InternalQuality(override val type: Int = Int.MAX_VALUE,
                               override var bitrate: Int = -1,
                               override var title: String? = null,
                               var trackIndices: MutableList<Int>? = null): Quality {
    companion object {
        /**
         * A single shared instance with no track indices, so QualityParser leaves its bitrate
         * unset.
         */
        val auto = InternalQuality(QualityType.AUTO)
    }
}
