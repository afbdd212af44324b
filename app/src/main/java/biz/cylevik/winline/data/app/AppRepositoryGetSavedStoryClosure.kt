/*
 * Returns the first input story game whose id matches any story in AppRepository.savedStories;
 * input order decides ties, and no match wraps null in Optional.
 */
package biz.cylevik.winline.data.app

import biz.cylevik.base.Optional
import biz.cylevik.winline.data.network.responses.app.settings.StoryGame
import io.reactivex.rxjava3.functions.Function

internal object AppRepositoryGetSavedStoryClosure: Function<List<StoryGame>, Optional<StoryGame>> {
    override fun apply(listStoryGames: List<StoryGame>): Optional<StoryGame> {
        val savedIds = AppRepository.savedStories.map { it.id }
        return Optional(listStoryGames.firstOrNull { savedIds.contains(it.id) })
    }
}
