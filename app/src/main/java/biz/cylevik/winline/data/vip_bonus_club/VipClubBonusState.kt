/*
 * Bonus states keyed by integer code; parse maps unknown codes to OVERDUE.
 */
package biz.cylevik.winline.data.vip_bonus_club

enum class VipClubBonusState(val state: Int) {
    TAKEN(0), AVAILABLE(1), OVERDUE(2);

    companion object {
        fun parse(state: Int): VipClubBonusState = values().firstOrNull { it.state == state } ?: OVERDUE
    }
}
