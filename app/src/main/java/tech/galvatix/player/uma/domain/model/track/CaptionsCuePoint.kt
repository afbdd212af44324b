package tech.galvatix.player.uma.domain.model.track

/**
 * Captions cuepoints time(used for automatic switching caption for video)
 *
 * @property timeSec sec.
 */
class CaptionsCuePoint(
    val timeSec: Int,
)
