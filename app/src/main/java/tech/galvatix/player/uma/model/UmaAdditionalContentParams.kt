/*
 * Builds the extra per-video settings from a video id and a successful option response. It turns a
 * hex color string into a packed color int, drops an empty referer and derives the auto-start
 * flag. The constructor is private, so newInstance is the only way to create one. The caption
 * fields are mutable and start null.
 */
package tech.galvatix.player.uma.model

import android.graphics.Color

import tech.galvatix.player.statistic.domain.model.UmaStat
import tech.galvatix.player.uma.domain.model.option.success.OptionSuccess
import tech.galvatix.player.uma.domain.model.track.Caption
import tech.galvatix.player.uma.domain.model.track.CaptionsCuePoint

class UmaAdditionalContentParams private constructor(
    val color: Int?,
    val viewerId: Int?,
    val videoId: String,
    val referer: String?,
    val stats: Array<UmaStat>?,
    val shouldAutoStart: Boolean,
    val thumbnailImageUrl: String?
) {

    var captionsCuePoint: CaptionsCuePoint? = null
    var captions: List<Caption>? = null

    companion object {
        /**
         * Nothing thrown here escapes. A missing appearance block gives a null color and
         * auto-start true.
         */
        fun newInstance(
            videoId: String,
            option: OptionSuccess
        ) = UmaAdditionalContentParams(
            option.appearance?.color?.let { getParsedColor(it) },
            option.viewer,
            videoId,
            referer = option.referer.takeIf { it?.isNotEmpty() == true },
            stats = option.stat,
            shouldAutoStart = getAutoStartIntent(option.appearance?.extendedAutoStart),
            thumbnailImageUrl = option.thumbnailUrl
        )

        /**
         * Only the exact string "off" turns auto-start off. Null or any other value, such as
         * "OFF", gives true.
         */
        private fun getAutoStartIntent(extendedAutoStart: String?) = extendedAutoStart != "off"

        private fun getParsedColor(color: String) =
            try {
                // parseColor throws on an invalid string, so the color is null then
                Color.parseColor("#$color")
            } catch (ignored: Exception) {
                null
            }
    }
}
