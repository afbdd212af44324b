/*
 * Holds one match-day entry as Gson reads it from JSON, and turns it into the MatchDay model
 * through toMatchDayModel. The conversion renames several fields: order becomes position, hint
 * becomes text, forCyber becomes isCyberMain and forMain becomes isMain. The koef values, image
 * URL, custom id and custom flag pass through unchanged.
 */
package biz.cylevik.winline.data.ui_settings

import biz.cylevik.winline.data.network.responses.main.MainButtonResponse
import biz.cylevik.winline.data.network.responses.main.MatchDay

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable because Gson leaves a key missing from the payload as null. The
 * integer type is read as a subtype under the MATCH_DAY button type, not as a button type of its
 * own.
 */
class MatchDayResponse(
    @SerializedName("and_ver")
    val andVer: String?,
    @SerializedName("custom_id")
    val customId: Int?,
    @SerializedName("for_custom")
    val forCustom: Boolean?,
    @SerializedName("for_cyber")
    val forCyber: Boolean?,
    @SerializedName("for_main")
    val forMain: Boolean?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("ios_ver")
    val iosVer: String?,
    @SerializedName("is_test")
    val isTest: Boolean?,
    @SerializedName("type")
    val type: Int?,
    @SerializedName("order")
    val order: Int?,
    @SerializedName("img_url")
    val imgUrl: String?,
    @SerializedName("koef_back")
    val koefBack: Int?,
    @SerializedName("koef_text")
    val koefText: Int?,
    @SerializedName("hint")
    val hint: String?,
    @SerializedName("has_fact")
    val hasFact : Boolean?,
)  {

    /**
     * Missing values get defaults: id becomes -1, order becomes 0, and type becomes 1 when
     * choosing the MATCH_DAY subtype. For example, id 7 gives eventId 7 and deepLink "7".
     */
    fun toMatchDayModel() = MatchDay(
        eventId = id ?: -1,
        position = order ?: 0,
        subtype = MainButtonResponse.MainButtonSubtype.fromTypeAndInt(type = MainButtonResponse.MainButtonType.MATCH_DAY, value = type ?: 1),
        imageUrl = imgUrl,
        text = hint,
        koefBack = koefBack,
        koefText = koefText,
        deepLink = id.toString(),
        customId = customId,
        isCyberMain = forCyber,
        isMain = forMain,
        forCustom = forCustom,
        hasFact = hasFact
    )
}
