/*
 * Holds a snapshot of a user's balance, with its bonus, favourite-team and drop counters, plus
 * nested payloads that carry partial balance updates. The version field orders snapshots, and
 * isOutdated decides whether an incoming version should replace this one. A small incoming number
 * after a very large current one counts as newer, because the counter is treated as having
 * wrapped. The VIP daily bonus is stored as a raw Int and parsed only when read.
 */
package biz.cylevik.winline.domain.profile

import biz.cylevik.winline.data.vip_bonus_club.VipBonusType

data class Balance(
    val version: Int,
    val inGameValue: Double,
    val totalValue: Double,
    val inputsCount: Double,
    val favoriteNationalTeamBonuses: Long,
    val bonuses: Int,
    val login: String,
    val state24: Byte,
    val bonus24Sum: Double,
    val bonus24RollOnSum: Double,
    val favoriteTeamContribution: Long,
    val favoriteTeamBonuses: Long,
    val isFavouriteTeamValuesActual: Boolean,
    val drop: Int,
    val dropVip: Long,
    val vipBonusLevel: Int,
    val vipDailyBonusData: Int,
    val vipLevelsBonusCount: Int,
    val isVipBonusUpdate: Boolean,
    val dropReal: Double,
    val booster: Int,
    val dropInList: Double,
    val place: Int,
    val remainsDrop: Double,
    val dailyDrop: Long,
    val weekDrop: Long,
    val monthDrop: Long
) {
    /**
     * Parsed again on every access and not cached; the result depends only on vipDailyBonusData.
     */
    val vipDailyBonusType get(): VipBonusType = VipBonusType.parse(vipDailyBonusData)

    data class CashInOrCashOutUpdate(
        val version: Int,
        val inGameSum: Double,
        val balance: Double,
        val inputsCount: Int
    )

    class LotteryBalanceUpdate(
        val version: Int,
        val inGameSum: Double,
        val balance: Double,
        val inputsCount: Int
    )

    data class CouponUpdate(
        val sum: Double,
        val balanceVersion: Int,
        val inGameSum: Double,
        val bonuses: Int
    )

    data class CashOutSuccessUpdate(
        val version: Int,
        val inGameSum: Double,
        val balance: Double,
        val inputsCount: Int
    )

    /**
     * The limit is inclusive: 1999 bonuses gives false and 2000 gives true.
     */
    fun isReach5Level() = bonuses >= 2000

    // A small new version after a very large current one means the counter wrapped around
    fun isOutdated(newVersion: Int) =
        newVersion > version || (newVersion < 100 && version > 64000)
}
