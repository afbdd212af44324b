/*
 * The test_press key fills stressTestActive, and AppSettingsResponse counts only an explicit true.
 */
package biz.cylevik.winline.data.network.responses.app.settings

import com.google.gson.annotations.SerializedName

class CrmSettingsResponse(
    @SerializedName("userid_mask")
    val ids: List<Int>?,
    @SerializedName("test_press")
    val stressTestActive: Boolean?,
)
