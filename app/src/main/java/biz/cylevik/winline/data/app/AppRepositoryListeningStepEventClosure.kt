/*
 * Pairs a step event with the story game list into one value, the input shape
 * AppRepositoryListeningStepEventClosure2 expects.
 */
package biz.cylevik.winline.data.app

import biz.cylevik.winline.data.network.responses.app.settings.StoryGame
import biz.cylevik.winline.data.stories.StepEvent
import io.reactivex.rxjava3.functions.BiFunction

internal object AppRepositoryListeningStepEventClosure : BiFunction<StepEvent, List<StoryGame>, Pair<StepEvent, List<StoryGame>>> {
    override fun apply(
            stepEvent: StepEvent,
            settings: List<StoryGame>
    ): Pair<StepEvent, List<StoryGame>> {
        return stepEvent to settings
    }
}
