package biz.cylevik.winline.data.vip_bonus_club

/**
 * State of one day in the daily payout program.
 */
class VipClubDailyBonusActualDay(
        val day: Int, // номер дня
        val state: VipClubDailyBonusActualDayState, // статус ежедневного бонуса
)
