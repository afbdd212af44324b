/*
 * Models a main-screen button that can stand for a story, passing its id and deeplink to
 * StoryButton. The story checks resolve the button's deeplink through SdkStoriesHelper when
 * isStory is set, and otherwise use the deeplink directly. The integer type maps to a size through
 * MainButtonType. superId lives outside the constructor, so the custom copy sets it after cloning.
 */
package biz.cylevik.winline.domain.custom

import biz.cylevik.winline.presentation.sdk_story.SdkStoriesHelper

data class MainButton(
    val position: Int,
    override val deeplink: String,
    val favoriteTeamId: Int?,
    override val id: Int,
    val imageUrl: String,
    val isCrm0: Boolean,
    val isFt: Boolean,
    val isTest: Boolean,
    val name: String,
    val text: String,
    val textColor: String,
    val type: Int,
    val isWinpass: Boolean,
    val isStory: Boolean
) : StoryButton(id, deeplink) {

    enum class MainButtonType {
        SMALL, BIG;

        companion object {
            /**
             * Codes 1 and 2 map to SMALL and BIG, and any other value, such as 0 or 3, falls back
             * to SMALL.
             */
            fun fromInt(type: Int): MainButtonType {
                return when (type) {
                    1 -> SMALL
                    2 -> BIG
                    else -> SMALL
                }
            }
        }
    }

    /**
     * Stays -1 unless set through copy(imageUrl, superId), because the generated copy does not
     * carry body properties.
     */
    var superId = -1

    /**
     * True only for a story button whose looked-up story item has a blank deeplink.
     */
    fun isIndicationStory(): Boolean {
        return isStory && SdkStoriesHelper.getStoryItem(deeplink)
            .deeplink
            .isBlank()
    }

    /**
     * Does a case-insensitive search for "freebetEveryday" in the story item's deeplink for
     * stories, and in the button's own deeplink otherwise.
     */
    fun isDailyFreeBetStory(): Boolean {
        val link = when {
            isStory -> SdkStoriesHelper.getStoryItem(deeplink).deeplink
            else -> deeplink
        }
        return link.contains("freebetEveryday", ignoreCase = true)
    }

    /**
     * Keeps every constructor value except imageUrl, then assigns superId on the new instance.
     */
    fun copy(imageUrl: String, superId: Int): MainButton {
        return copy(
            position,
            deeplink,
            favoriteTeamId,
            id,
            imageUrl,
            isCrm0,
            isFt,
            isTest,
            name,
            text,
            textColor,
            type,
            isWinpass,
            isStory
        ).also { it.superId = superId }
    }
}
