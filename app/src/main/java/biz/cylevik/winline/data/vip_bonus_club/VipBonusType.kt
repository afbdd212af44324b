/*
 * Bonus kinds keyed by integer code; parse maps unknown codes to NO_BONUS.
 */
package biz.cylevik.winline.data.vip_bonus_club

enum class VipBonusType(val type: Int) {
    NO_BONUS(0), REFILL(1), FREE_BET(2);

    companion object {
        fun parse(type: Int): VipBonusType = values().firstOrNull { it.type == type } ?: NO_BONUS
    }
}
