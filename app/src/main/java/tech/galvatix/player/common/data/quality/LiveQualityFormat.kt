/*
 * Quality labels for live streams, plus a styled data-saving label.
 */
package tech.galvatix.player.common.data.quality

import android.text.Spannable

open class LiveQualityFormat(override val auto: String, val dataSaving: Spannable): QualityFormat(auto)
