/*
 * Nullable widget switches mapped by Gson: one overall active flag plus one flag per tab, with
 * tabInsight reading the key tab_insights.
 */
package biz.cylevik.winline.data.network.responses.app.settings

import com.google.gson.annotations.SerializedName

class XGWidgets(
    @SerializedName("active")
    val active: Boolean?,

    @SerializedName("tab_xg")
    val tabXG: Boolean?,

    @SerializedName("tab_stats")
    val tabStats: Boolean?,

    @SerializedName("tab_insights")
    val tabInsight: Boolean?
)
