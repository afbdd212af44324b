/*
 * Gson request body for unsubscribing from a bet, in which the nullable orderId is sent as
 * MatchId.
 */
package biz.cylevik.winline.data.network.services.push

import com.google.gson.annotations.SerializedName

class UnsubscribeFromBetBody(
    @SerializedName("UserId")
    val login: Int,
    @SerializedName("BetId")
    val betId: Long,
    @SerializedName("MatchId")
    val orderId: Long?
)
