/*
 * Gson model: video and widget map by property name, and championship ids come from
 * championship_id.
 */
package biz.cylevik.winline.data.network.responses.app.settings

import com.google.gson.annotations.SerializedName

class GridInfo(
    val video: Boolean?,
    val widget: Boolean?,
    @SerializedName("championship_id") val championshipId: List<Int>?
)
