package biz.cylevik.winline.presentation.sdk_story

import android.app.Activity
import android.net.Uri
import android.os.Handler
import android.os.Looper
import biz.cylevik.winline.data.network.responses.app.settings.StoryGame
import biz.cylevik.winline.domain.custom.MainButton
import biz.cylevik.winline.domain.custom.StoryButton
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.utils.LogsUtils
import com.galvevo.sdk.GalveVoManager
import com.galvevo.sdk.stories.outercallbacks.common.showstory.IShowStoryCallback
import com.galvevo.sdk.stories.outercallbacks.common.showstory.IShowStoryOnceCallback
import com.galvevo.sdk.stories.stackfeed.IStackFeedActions
import com.galvevo.sdk.stories.stackfeed.IStackStoryData

/**
 * Bridge between the app and the stories SDK: stack feeds of the main screen's story buttons,
 * single stories, onboarding, story games and the tags/placeholders the SDK selects stories by.
 * Per-feed state is keyed by the story item id.
 */
class SdkStoriesHelper(val callback: Callback) {

    val handler = Handler(Looper.getMainLooper())
    val tryAgainMap = mutableMapOf<String, Int>()
    val actions = mutableMapOf<String, IStackFeedActions>()
    val stackData = mutableMapOf<String, IStackStoryData>()

    /** Tags by group, so a new value of one group replaces only that group's tag. */
    private val tags = mutableMapOf<String, String>()

    private val manager: GalveVoManager?
        get() = GalveVoManager.getInstance()

    fun getStackFeed(storyButton: StoryButton, isForced: Boolean) {
        val storyItem = getStoryItem(storyButton.deeplink)
        val loaded = stackData[storyItem.id]
        if (!isForced && loaded != null) {
            callback.updateStoriesButton(storyButton, loaded)
            return
        }
        manager?.getStackFeed(
            storyItem.id,
            SdkStoriesHelperGetStackFeedCallbackClosure(storyButton, storyItem, this, isForced)
        )
    }

    fun setCallbackForStories(buttons: List<MainButton>) {
        buttons.filter { it.isStory && isNeedSetupStory(it) }.forEach { getStackFeed(it, false) }
    }

    /** A story button needs its feed loaded while no stack data is kept for it. */
    fun isNeedSetupStory(storyButton: StoryButton): Boolean =
        !stackData.containsKey(getStoryItem(storyButton.deeplink).id)

    fun getStackData(storyButton: StoryButton): IStackStoryData? =
        stackData[getStoryItem(storyButton.deeplink).id]

    fun openStoryFromTopLevelButton(mainButton: MainButton, activity: Activity) {
        val storyItem = getStoryItem(mainButton.deeplink)
        val feedActions = actions[storyItem.id]
        if (feedActions != null) {
            feedActions.openReader(activity)
        } else {
            // The feed is not loaded (yet or any more): ask for it again.
            getStackFeed(mainButton, true)
        }
    }

    fun showSingleStory(storyId: String, activity: Activity) {
        val sdk = manager ?: return onCloseStory()
        sdk.showStory(storyId, activity, object : IShowStoryCallback {
            override fun onShow() {}
            override fun onError() {
                LogsUtils.log("Stories showSingleStory error. storyId:$storyId")
                onCloseStory()
            }
        })
    }

    fun showSingleStoryOnce(storyId: String, activity: Activity, alreadyShown: () -> Unit) {
        val sdk = manager ?: return onCloseStory()
        sdk.showStoryOnce(storyId, activity, object : IShowStoryOnceCallback {
            override fun onShow() {}
            override fun onError() {
                LogsUtils.log("Stories showSingleStoryOnce error. storyId:$storyId")
                onCloseStory()
            }

            override fun alreadyShown() {
                alreadyShown.invoke()
            }
        })
    }

    fun showOnboarding(feed: String, activity: Activity) {
        val sdk = manager ?: return onCloseStory()
        sdk.showOnboardingStories(feed, activity, object : IShowStoryCallback {
            override fun onShow() {}
            override fun onError() {
                LogsUtils.log("Stories showOnboarding error. feed:$feed")
                onCloseStory()
            }
        })
    }

    /**
     * Opens a story game. The game id is the story game's own id when the settings have one, else
     * the story id; its placeholders are the settings' ones with the passed ones over them.
     */
    fun showGame(
        storyId: String,
        activity: Activity,
        isFreeBetReactivation: Boolean,
        storyGame: StoryGame?,
        profile: Profile?,
        extendedProfile: ExtendedProfile?,
        placeHolders: Map<String, String>
    ) {
        val sdk = manager ?: return onCloseStory()
        updateProfileTags(profile)
        updateExtendedProfileTags(extendedProfile)
        val gamePlaceHolders = mutableMapOf<String, String>()
        storyGame?.placeholders?.forEach { placeholder ->
            val key = placeholder.key
            val value = placeholder.value
            if (key != null && value != null) gamePlaceHolders[key] = value
        }
        gamePlaceHolders += placeHolders
        sdk.setPlaceholders(sdk.placeholders + gamePlaceHolders)
        sdk.openGame(
            storyGame?.id ?: storyId,
            activity,
            SdkStoriesHelperShowGameClosure(isFreeBetReactivation, this)
        )
    }

    fun clearPlaceHolders() {
        manager?.setPlaceholders(emptyMap())
    }

    fun onCloseStory() {
        callback.onCloseStory()
    }

    fun closeStory() {
        manager?.closeStoryReader()
    }

    fun updateProfileTags(profile: Profile?) {
        manager?.setUserId(profile?.digitsLogin)
        setTag(TAG_GROUP_AUTH, if (profile != null) "authorized" else "unauthorized")
        if (profile != null) setTag(TAG_GROUP_VIP, "vip_${profile.vipLevel}")
    }

    fun updateExtendedProfileTags(extendedProfile: ExtendedProfile?) {
        setTag(TAG_GROUP_IDENTIFICATION, extendedProfile?.let { "ident_state_${it.state}" })
    }

    fun updateDailyFreeBetTag(isGameAvailable: Boolean) {
        setTag(TAG_GROUP_DAILY_FREE_BET, if (isGameAvailable) "daily_freebet" else null)
    }

    fun updateFreeBetTag(freebets: List<FreeBet>) {
        setTag(TAG_GROUP_FREE_BET, if (freebets.isNotEmpty()) "freebet" else null)
    }

    fun updateVipTag(vipLevel: Int) {
        setTag(TAG_GROUP_VIP, "vip_$vipLevel")
    }

    private fun setTag(group: String, tag: String?) {
        if (tag == null) tags.remove(group) else tags[group] = tag
        manager?.setTags(tags.values.toList())
    }

    fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
    }

    interface Callback {
        fun updateStoriesButton(storyButton: StoryButton?, stackData: IStackStoryData)
        fun onStackFeedError(storyButton: StoryButton?)
        fun onSuccessReactivationGame()
        fun onCloseStory()
    }

    companion object {
        private const val QUERY_STORY_ID = "story_id"
        private const val QUERY_STORY_TYPE = "story_type"
        private const val QUERY_DEEPLINK = "deeplink"
        private const val STORY_TYPE_GAME = "game"

        private const val TAG_GROUP_AUTH = "auth"
        private const val TAG_GROUP_VIP = "vip"
        private const val TAG_GROUP_IDENTIFICATION = "identification"
        private const val TAG_GROUP_FREE_BET = "freebet"
        private const val TAG_GROUP_DAILY_FREE_BET = "daily_freebet"

        /**
         * Reads a story link (`…/stories?story_id=…&story_type=…&deeplink=…&<placeholder>=…`):
         * the story id, game type when the type contains "game", the link the story leads to, and
         * every other query parameter as a placeholder. A link without them gives empty values.
         */
        @JvmStatic
        fun getStoryItem(deeplink: String): StoryItem {
            val uri = runCatching { Uri.parse(deeplink) }.getOrNull()
            val names = runCatching { uri?.queryParameterNames }.getOrNull().orEmpty()
            fun param(name: String) = runCatching { uri?.getQueryParameter(name) }.getOrNull()
            val placeHolders = LinkedHashMap<String, String>()
            names.filter { it != QUERY_STORY_ID && it != QUERY_STORY_TYPE && it != QUERY_DEEPLINK }
                .forEach { name -> param(name)?.let { placeHolders[name] = it } }
            return StoryItem(
                id = param(QUERY_STORY_ID).orEmpty(),
                isGameType = param(QUERY_STORY_TYPE)?.contains(STORY_TYPE_GAME, ignoreCase = true) == true,
                placeHolders = placeHolders,
                deeplink = param(QUERY_DEEPLINK).orEmpty()
            )
        }
    }
}
