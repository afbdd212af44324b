/*
 * Holds nullable video and widget flags and a championship id list.
 */
package biz.cylevik.winline.data.network.responses.app.settings

import com.google.gson.annotations.SerializedName

class BayesInfo(
    val video: Boolean?,
    val widget: Boolean?,
    @SerializedName("championship_id")
    val championshipId: List<Int>?
)
