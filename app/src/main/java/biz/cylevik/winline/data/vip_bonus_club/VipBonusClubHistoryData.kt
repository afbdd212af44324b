/*
 * One page of bonus history, flagged when it is the last page.
 */
package biz.cylevik.winline.data.vip_bonus_club

class VipBonusClubHistoryData(
    val isLastPage: Boolean,
    val history: List<VipBonusHistory>
)
