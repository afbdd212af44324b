/*
 * Gson-mapped list of VIP club levels, with helpers that find a level by id, count non-diamond
 * levels and pick a text color for each category.
 */
package biz.cylevik.winline.data.vip_bonus_club

import android.content.Context

import biz.cylevik.winline.R

import com.google.gson.annotations.SerializedName

class VipBonusClubLevelsResponse(
    @SerializedName("levels")
    val levels: List<VipBonusLevel>
) {
    /**
     * Level 0 or an empty list gives ZERO_LEVEL; an id with no match falls back to the last level,
     * e.g. id 99 returns levels.last().
     */
    fun getLevelByNumber(level: Int): VipBonusLevel = if (level == 0 || levels.isEmpty()) ZERO_LEVEL
    else levels.firstOrNull { it.id == level } ?: levels.last()

    /**
     * Categories are matched on exact Russian strings, so any differing spelling counts as
     * non-diamond.
     */
    fun getSizeWithoutDiamondLevels(): Int = levels.count { it.category != DIAMOND_CATEGORY }

    /**
     * Any category not matched here, diamond included, gets the diamond text color.
     */
    fun getCurColor(context: Context, level: VipBonusLevel): Int =
        when (level.category) {
            SILVER_CATEGORY -> context.getColor(R.color.vip_club_silver_level_text_CBCBCB)
            BRONZE_CATEGORY -> context.getColor(R.color.bronze_D1937E)
            GOLD_CATEGORY -> context.getColor(R.color.vip_club_gold_level_text)
            PLATINUM_CATEGORY -> context.getColor(R.color.vip_club_platinum_level_text)
            else -> context.getColor(R.color.vip_club_diamond_level_text)
        }

    companion object {
        const val BRONZE_CATEGORY = "Бронза"
        const val PLATINUM_CATEGORY = "Платина"
        const val DIAMOND_CATEGORY = "Бриллиант"
        const val GOLD_CATEGORY = "Золото"
        const val SILVER_CATEGORY = "Серебро"
        const val DIAMOND_3_NAME = "Бриллиант 3"
        const val DIAMOND_3_ID = 14
        val ZERO_LEVEL = VipBonusLevel(0, "ZERO", "VIP - клуб", 0, 0, 0, 0)
    }
}
