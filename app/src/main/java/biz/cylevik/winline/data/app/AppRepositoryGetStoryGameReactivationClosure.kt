/*
 * Returns the first story game flagged isStoryGameReactivation, wrapped in Optional, which holds
 * null when the list is empty or none is flagged.
 */
package biz.cylevik.winline.data.app

import biz.cylevik.base.Optional
import biz.cylevik.winline.data.network.responses.app.settings.StoryGame
import io.reactivex.rxjava3.functions.Function

internal object AppRepositoryGetStoryGameReactivationClosure: Function<List<StoryGame>, Optional<StoryGame>> {
    override fun apply(listStoryGames: List<StoryGame>): Optional<StoryGame> {
        return Optional(listStoryGames.firstOrNull { it.isStoryGameReactivation })
    }
}
