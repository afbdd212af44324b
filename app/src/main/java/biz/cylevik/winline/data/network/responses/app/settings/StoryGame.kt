/*
 * Models one story entry from the settings and derives two flags from its raw strings; every null
 * input makes a flag false.
 */
package biz.cylevik.winline.data.network.responses.app.settings

import com.google.gson.annotations.SerializedName

class StoryGame(
    @SerializedName("enabled") val isEnabled: Boolean?,
    @SerializedName("type") val type: String?,
    @SerializedName("id") val id: String?,
    @SerializedName("trigger") val trigger: List<Trigger>?,
    @SerializedName("placeholders") val placeholders: List<Placeholders>?,
) {
    val isStoryGameType: Boolean
        get() = type?.contains("game") == true

    /**
     * True only when id contains 149 as a substring, type contains game, and some placeholder
     * value equals login_freebet. An id of 1490 with type minigame and that placeholder passes,
     * while a null placeholders list fails.
     */
    val isStoryGameReactivation: Boolean
        get() = ((id?.contains("149") == true) &&
                isStoryGameType &&
                placeholders?.any { it.value == "login_freebet" } == true)

    class Placeholders(
        @SerializedName("story_key") val key: String?,
        @SerializedName("app_value") val value: String?,
    )

    class Trigger(
        @SerializedName("type") val type: String?,
        @SerializedName("value") val value: String?
    )
}
