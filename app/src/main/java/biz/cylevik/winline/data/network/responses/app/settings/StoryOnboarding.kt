/*
 * Gson model for the onboarding section: a nullable enabled switch and a string id.
 */
package biz.cylevik.winline.data.network.responses.app.settings

import com.google.gson.annotations.SerializedName

class StoryOnboarding(
    @SerializedName("enabled") val enabled: Boolean?,
    @SerializedName("id") val id: String?,
)
