/*
 * Groups the settings sections of one custom as nullable Gson-mapped objects: event screen, event
 * and outright cells, inside screens, rules, video and the match-day block.
 */
package biz.cylevik.winline.data.ui_settings

import com.google.gson.annotations.SerializedName

class CustomsResponse(
    @SerializedName("event") val eventDetailedSettings: EventDetailedSettings?,
    @SerializedName("event_cell") val eventCell: EventCell?,
    @SerializedName("id") val id: Int?,
    @SerializedName("inside") val customSettings: CustomSettings?,
    @SerializedName("name") val name: String?,
    @SerializedName("out_cell") val outrightCell: OutrightCell?,
    @SerializedName("out_inside") val outrightSettings: OutrightSettings?,
    @SerializedName("rules") val rules: List<RuleResponse>?,
    @SerializedName("video") val video: Video?,
    @SerializedName("md_inside") val customMatchDay: CustomMatchDay?,
)
