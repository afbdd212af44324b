package biz.cylevik.winline.data.vip_bonus_club

/**
 * Display state of one day in the daily bonus program.
 */
enum class VipClubDailyBonusActualDayState {
    // день является текущим (сегодняшний к которому еще не приступили)
    CURRENT,
    // день является успешным
    SUCCESS,
    // день является зафейленым
    FAILED,
    // день является следующим
    NEXT
}
