/*
 * Nullable flags; AppSettingsResponse treats a null active as false.
 */
package biz.cylevik.winline.data.network.responses.app.settings

import com.google.gson.annotations.SerializedName

class BonusPage(
    val active: Boolean?,
    @SerializedName("bonus_widget")
    val bonusWidget: Boolean?
)
