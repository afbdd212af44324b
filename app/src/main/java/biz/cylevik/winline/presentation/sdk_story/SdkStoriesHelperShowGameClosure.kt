/*
 * Handles game-reader events for a game story opened through SdkStoriesHelper. Finishing, closing,
 * and load or open errors lead back to the helper, while start and in-game event notifications are
 * ignored. On a qualifying finish, isReactivation chooses between reporting a successful
 * reactivation game with placeholders cleared, or just closing the story.
 */
package biz.cylevik.winline.presentation.sdk_story

import com.galvevo.sdk.game.reader.GameStoryData
import com.galvevo.sdk.stories.outercallbacks.common.gamereader.GameReaderCallback

class SdkStoriesHelperShowGameClosure(
    private val isReactivation: Boolean,
    private val helper: SdkStoriesHelper,
) : GameReaderCallback {
    override fun startGame(story: GameStoryData, eventId: String?) {}

    override fun finishGame(story: GameStoryData, id: String?, type: String?) {
        // A finish counts only when id is non-blank and longer than 2 characters; for example "ab"
        // is ignored and the story stays open.
        if (!id.isNullOrBlank() && id.length > 2) {
            if (isReactivation) {
                helper.callback.onSuccessReactivationGame()
                helper.clearPlaceHolders()
            } else {
                helper.onCloseStory()
            }
        }
    }

    override fun closeGame(story: GameStoryData, eventId: String?) {
        helper.onCloseStory()
    }

    override fun eventGame(story: GameStoryData, text: String?, eventId: String?, type: String?) {}

    override fun gameLoadError(story: GameStoryData, eventId: String?) {
        helper.onCloseStory()
    }

    override fun gameOpenError(story: GameStoryData, eventId: String?) {
        helper.onCloseStory()
    }
}
