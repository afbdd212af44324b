/*
 * Holds one parsed step 1358 message, with the freebet block left null when its flag byte was not
 * 1.
 */
package biz.cylevik.winline.data.network.parser.reload.bonus

import biz.cylevik.winline.data.network.parser.reload.utils.SignBonusForCurrentDay

class ReloadBonusResponse(
        val isBonusAvailable: Boolean?,
        val reloadBonus: ReloadBonus?,
        val time: Int,
        val signBonusForCurrentDay: SignBonusForCurrentDay,
        val dateNext: Int?,
        val bonusSum: Int?
)
