/*
 * Gson model of a custom's match-day block, which becomes a MatchDay with a MATCH_DAY subtype only
 * when it belongs to the requested event.
 */
package biz.cylevik.winline.data.ui_settings

import biz.cylevik.winline.data.network.responses.main.MainButtonResponse
import biz.cylevik.winline.data.network.responses.main.MatchDay
import com.google.gson.annotations.SerializedName

class CustomMatchDay(
    @SerializedName("id") val id: Int?,
    @SerializedName("and_ver") val androidVersion: String?,
    @SerializedName("is_test") val isTest: Boolean?,
    @SerializedName("type") val type: Int?,
    @SerializedName("img_url") val imgUrl: String?,
    @SerializedName("koef_back") val koefBack: Int?,
    @SerializedName("koef_text") val koefText: Int?,
    @SerializedName("hint") val hint: String?,
) {
    fun toMatchDayModel(customId: Int?, eventId: Int?): MatchDay? {
        // Only the block whose id equals eventId is converted: for id 7, eventId 7 gives a model
        // and eventId 8 gives null.
        if (eventId != id) return null
        // A null type falls back to 1 before the subtype lookup.
        val subtype = MainButtonResponse.MainButtonSubtype.fromTypeAndInt(
            MainButtonResponse.MainButtonType.MATCH_DAY,
            type ?: 1
        )

        // A null id becomes -1 in the first argument.
        return MatchDay(
            id ?: -1,
            0,
            subtype,
            imgUrl,
            hint,
            koefBack,
            koefText,
            id.toString(),
            customId,
            false,
            false,
            true,
            false
        )
    }

}
