/*
 * Result of taking a bonus, with flags computed from the codes: result 0 is success, 1 means the
 * bonus does not exist, and 2 means it was already taken. A param of 0xff marks the daily bonus.
 */
package biz.cylevik.winline.data.vip_bonus_club

import java.time.LocalDateTime

class VipBonusClubTakeResponse(
        val param: Int,
        val result: Int,
        val balanceTotalValue: Double,
        val vipLevel: Int,
        val dailyBonusType: VipBonusType,
        val vipLevelsBonusCount: Int,
        val date: LocalDateTime?,
        val freeBetId: Int,
        val sum: Int,
) {

    // признак успешного получения бонуса
    @Suppress("unused")
    val isSuccess: Boolean
        get() = result == 0

    // бонус не существует
    @Suppress("unused")
    val notExist: Boolean
        get() = result == 1

    // бонус уже был получен ранее
    @Suppress("unused")
    val wasTaken: Boolean
        get() = result == 2

    // получен ежедневный бонус
    @Suppress("unused")
    val isDailyBonus: Boolean
        get() = param == 0xff

    /**
     * Any non-zero freeBetId marks a free bet bonus, whatever the result code is.
     */
    val isDailyFreeBetBonus: Boolean
        get() = freeBetId != 0

}
