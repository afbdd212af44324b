/*
 * Gson model of five market groups, where the fourth and fifth may be absent.
 */
package biz.cylevik.winline.data.network.responses.video

import com.google.gson.annotations.SerializedName

class Marketbar(
    @SerializedName("market1")
    val market1: List<Market>,

    @SerializedName("market2")
    val market2: List<Market>,

    @SerializedName("market3")
    val market3: List<Market>,

    @SerializedName("market4")
    val market4: List<Market>?,

    @SerializedName("market5")
    val market5: List<Market>?
) {
    /**
     * Returns all five groups in key order, so index 0 is market1, and keeps nulls for missing
     * groups, so callers must skip them.
     */
    fun getAllMarkets(): List<List<Market>?> = listOf(
        market1,
        market2,
        market3,
        market4,
        market5
    )
}
