/*
 * One row of the levels table, filled by Gson from the serialized names. Progress calculation uses
 * the difference in amountToMoveToNextLevel between consecutive levels.
 */
package biz.cylevik.winline.data.vip_bonus_club

import com.google.gson.annotations.SerializedName

class VipBonusLevel (
        @SerializedName("intLevel") val id: Int,
        @SerializedName("category") val category: String,
        @SerializedName("level") val levelName: String,
        @SerializedName("summaDrop") val amountToMoveToNextLevel: Long,
        @SerializedName("levelBonus") val levelBonus: Int,
        @SerializedName("dailyBonus") val dailyBonus: Int,
        @SerializedName("dailyBonusDays") val numberOfDaysOfBonusAccrual: Int
)
