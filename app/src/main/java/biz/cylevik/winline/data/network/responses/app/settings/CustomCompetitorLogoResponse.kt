/*
 * Holds nullable competitor and championship id lists read from their snake_case JSON keys.
 */
package biz.cylevik.winline.data.network.responses.app.settings

import com.google.gson.annotations.SerializedName

class CustomCompetitorLogoResponse(
    @SerializedName("competitor_ids")
    val competitorIds: List<Int>?,
    @SerializedName("championship_ids")
    val championshipIds: List<Int>?,
)
