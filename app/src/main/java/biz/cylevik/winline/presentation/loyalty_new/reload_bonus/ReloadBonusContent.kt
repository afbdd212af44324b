/*
 * Holds the reload-bonus values for the banner; hasStories is true only when storiesId is neither
 * null nor blank.
 */
package biz.cylevik.winline.presentation.loyalty_new.reload_bonus

import biz.cylevik.winline.data.network.parser.reload.utils.SignBonusForCurrentDay

class ReloadBonusContent(
    val freeBetBonus: Int,
    val isBonusTaken: Boolean,
    val dateNext: Int,
    val signDailyBonus: SignBonusForCurrentDay,
    val time: Int,
    val storiesId: String?,
) {
    val hasStories
        get() = !storiesId.isNullOrBlank()
}
