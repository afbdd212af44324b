/*
 * Receives the outcome of a stack-feed request for one story button and copies it into the maps on
 * SdkStoriesHelper, keyed by the story item's id. On success it clears the retry counter and
 * stores the actions and stack data, then asks the helper's callback to refresh the button after
 * 200 ms. An update stores the new data and refreshes the button at once. On error it drops the
 * stored data and re-requests through helper.getStackFeed until the counter reaches 3, then logs
 * the failure and reports it to the callback. The tryAgainMap, actions and stackData maps are
 * shared by every closure that uses the same item id.
 */
package biz.cylevik.winline.presentation.sdk_story

import biz.cylevik.winline.domain.custom.StoryButton
import biz.cylevik.winline.presentation.utils.LogsUtils

import com.galvevo.sdk.stories.stackfeed.IStackFeedActions
import com.galvevo.sdk.stories.stackfeed.IStackFeedResult
import com.galvevo.sdk.stories.stackfeed.IStackStoryData

class SdkStoriesHelperGetStackFeedCallbackClosure(
    private val storyButton: StoryButton,
    private val storyItem: StoryItem,
    private val helper: SdkStoriesHelper,
    private val isForced: Boolean,
) : IStackFeedResult {

    override fun success(stackData: IStackStoryData, actions: IStackFeedActions) {
        LogsUtils.log(
            "Stories StackFeed success.\n" +
                    "buttonId:${storyButton.id},\n" +
                    "buttonDeeplink:${storyButton.deeplink},\n" +
                    "feed:${storyItem.id},\n" +
                    "isGameType:${storyItem.isGameType},\n" +
                    "placeHolders:${storyItem.placeHolders},\n" +
                    "deeplink:${storyItem.deeplink}"
        )
        // Removing the counter gives a later failure for this feed a fresh set of retries.
        helper.tryAgainMap.remove(storyItem.id)
        helper.actions[storyItem.id] = actions
        helper.stackData[storyItem.id] = stackData
        // The posted refresh passes the stackData from this call, even if update() has stored
        // newer data for the same id during the 200 ms delay.
        helper.handler.postDelayed({
            helper.callback.updateStoriesButton(storyButton, stackData)
        }, 200)
    }

    override fun update(stackData: IStackStoryData) {
        helper.stackData[storyItem.id] = stackData
        helper.callback.updateStoriesButton(storyButton, stackData)
    }

    override fun error() {
        // Clearing both maps stops stale data or actions being used while the request is retried
        // or after it fails.
        helper.stackData.remove(storyItem.id)
        helper.actions.remove(storyItem.id)
        // Retry the feed request up to 3 times before reporting the error
        val tryCount = helper.tryAgainMap[storyItem.id] ?: 0
        // A missing counter counts as 0, so the first three errors store 1, 2 and 3 and retry, and
        // the fourth error reports. The counter is not cleared here, so later errors report at
        // once until a success removes it.
        if (tryCount < 3) {
            helper.tryAgainMap[storyItem.id] = tryCount + 1
            // The retry keeps the same isForced flag as the request that failed.
            helper.getStackFeed(storyButton, isForced)
        } else {
            LogsUtils.log(
                "Stories StackFeed error.\n" +
                        "buttonId:${storyButton.id},\n" +
                        "buttonDeeplink:${storyButton.deeplink},\n" +
                        "feed:${storyItem.id},\n" +
                        "isGameType:${storyItem.isGameType},\n" +
                        "placeHolders:${storyItem.placeHolders},\n" +
                        "deeplink:${storyItem.deeplink}"
            )
            helper.callback.onStackFeedError(storyButton)
        }
    }
}
