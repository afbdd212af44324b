/*
 * One entry of bonus history: date, sum, bonus type and state.
 */
package biz.cylevik.winline.data.vip_bonus_club

import java.time.LocalDateTime

class VipBonusHistory(var date: LocalDateTime, var sum: Int, val type: VipBonusType, var state: VipClubBonusState)
