/*
 * Holds the label text shown for the automatic quality choice.
 */
package tech.galvatix.player.common.data.quality

open class QualityFormat(open val auto: String)
