/*
 * Holds a level, its bonus sum, an optional date and availability.
 */
package biz.cylevik.winline.data.vip_bonus_club

import java.time.LocalDateTime

class LevelBonus(
    val level: Int,
    val sum: Int,
    val date: LocalDateTime?,
    val isAvailable: Boolean
)
