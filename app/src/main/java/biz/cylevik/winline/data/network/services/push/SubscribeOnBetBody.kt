package biz.cylevik.winline.data.network.services.push

import com.google.gson.annotations.SerializedName

/**
 * Gson request body; orderId (the event id) is nullable, so the MatchId field may be sent as null or left out.
 */
class SubscribeOnBetBody(
    @SerializedName("UserId")
    val login: Int,
    @SerializedName("BetId")
    val betId: Long,
    @SerializedName("MatchId")
    val orderId: Long?
)
