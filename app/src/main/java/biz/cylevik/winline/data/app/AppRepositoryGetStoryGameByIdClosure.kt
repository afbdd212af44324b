/*
 * Finds the first story game whose id equals the constructor id and whose isEnabled is exactly
 * true, so a null isEnabled counts as not matching.
 */
package biz.cylevik.winline.data.app

import biz.cylevik.base.Optional
import biz.cylevik.winline.data.network.responses.app.settings.StoryGame
import io.reactivex.rxjava3.functions.Function

internal class AppRepositoryGetStoryGameByIdClosure(private val id : String): Function<List<StoryGame>, Optional<StoryGame>> {
    override fun apply(listStoryGames: List<StoryGame>): Optional<StoryGame> {
        return Optional(listStoryGames.firstOrNull { it.id == id && it.isEnabled == true })
    }
}
