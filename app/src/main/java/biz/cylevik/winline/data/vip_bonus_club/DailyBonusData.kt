/*
 * Carries a bonus type of any enum, a sum and a display flag.
 */
package biz.cylevik.winline.data.vip_bonus_club

class DailyBonusData(
    val type: Enum<*>,
    val sum: Int,
    val needShowDailyBonusActualDays: Boolean
)
