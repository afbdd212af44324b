package tech.galvatix.player.pub.model

/**
 * A video quality the player can switch to; [type] is a [QualityType] value.
 */
interface Quality {
    val type: Int
    val bitrate: Int
    val title: String?
}
