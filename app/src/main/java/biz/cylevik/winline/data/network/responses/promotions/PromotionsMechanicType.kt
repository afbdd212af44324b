/*
 * Maps each mechanic code to its enum entry and to the payload size that PromotionsMechanic checks
 * before it writes. The SerializedName string lets Gson read the code from JSON, and parse does
 * the same lookup from an Int.
 */
package biz.cylevik.winline.data.network.responses.promotions

import com.google.gson.annotations.SerializedName

enum class PromotionsMechanicType(val value: Int, val sizeBytes: Byte) {
    @SerializedName("-1")
    UNKNOWN(-1, 0),

    @SerializedName("1")
    BET_NOT_LOSE(1, 5),

    @SerializedName("2")
    X2_BALLS_FOR_DEPOSIT(2, 9),

    @SerializedName("3")
    X3_BALLS_FOR_DEPOSIT(3, 9),

    @SerializedName("5")
    FREE_BET_FOR_DEPOSIT_5(5, 12),

    @SerializedName("8")
    PERCENT_TO_DEPOSIT(8, 12),

    @SerializedName("12")
    FREE_BET_FOR_DEPOSIT_12(12, 8),

    @SerializedName("14")
    BONUS_DEPOSIT(14, 13);


    companion object{
        fun parse(value: Int): PromotionsMechanicType{
            // Any code that has no entry, such as 4, falls back to UNKNOWN.
            return entries.firstOrNull { it.value == value } ?: UNKNOWN
        }
    }
}
