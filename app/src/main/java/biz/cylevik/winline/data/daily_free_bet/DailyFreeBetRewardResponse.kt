/*
 * Gson model for the reply to the open-lootbox request. Every field is nullable because Gson
 * leaves absent JSON fields null. The nested toString methods build the multi-line text that
 * takeReward logs.
 */
package biz.cylevik.winline.data.daily_free_bet

import com.google.gson.annotations.SerializedName

class DailyFreeBetRewardResponse(
    @SerializedName("error")
    val error: Error?,
    @SerializedName("isCorrect")
    val isCorrect: Boolean?,
    @SerializedName("result")
    val result: Result?
) {

    class Error(
        @SerializedName("code")
        val code: String?,
        @SerializedName("message")
        val message: String?
    ) {

        override fun toString(): String {
            return "code - $code, message - $message"
        }
    }

    class Result(
        @SerializedName("itemId")
        val itemId: Int?,
        @SerializedName("freeBetUrl")
        val freeBetUrl: String?,
        @SerializedName("amount")
        val amount: Int?,
    ) {
        override fun toString(): String {
            return "itemId - $itemId, freeBetUrl - $freeBetUrl, amount - $amount"
        }
    }

    override fun toString(): String {
        return "error - $error\nisCorrect - $isCorrect\nresult - $result"
    }
}
