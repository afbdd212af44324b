/*
 * Maps app settings to their story game list for an RxJava step; a null general, settings or
 * storyGames at any level yields an empty list instead of null.
 */
package biz.cylevik.winline.data.app

import biz.cylevik.winline.data.network.responses.app.settings.AppSettingsResponse
import biz.cylevik.winline.data.network.responses.app.settings.StoryGame
import io.reactivex.rxjava3.functions.Function

internal object AppRepositoryGetListAvailableStoryGamesClosure : Function<AppSettingsResponse, List<StoryGame>> {
    override fun apply(settings: AppSettingsResponse): List<StoryGame> {
        return settings.general?.settings?.storyGames ?: emptyList()
    }
}
