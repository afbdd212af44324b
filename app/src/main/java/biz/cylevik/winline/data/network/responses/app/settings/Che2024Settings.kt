/*
 * Maps the Che2024 settings block: an active flag that isActive turns to false when null, a
 * championship id list and three nullable integers, of which only changeLS can be reassigned.
 */
package biz.cylevik.winline.data.network.responses.app.settings

import com.google.gson.annotations.SerializedName

class Che2024Settings(
    @SerializedName("active")
    val active: Boolean?,
    @SerializedName("championship_id")
    val ids: List<Int>?,
    @SerializedName("etourVIP")
    val euroTourVIP: Int?,
    @SerializedName("etour")
    val euroTour: Int?,
    @SerializedName("chls")
    var changeLS: Int?,
) {
    fun isActive(): Boolean {
        return active ?: false
    }
}
