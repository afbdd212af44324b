/*
 * Selects story games whose triggers match the step event, saves and announces the
 * non-reactivation ones, then returns the step event unchanged.
 */
package biz.cylevik.winline.data.app

import biz.cylevik.winline.data.network.responses.app.settings.StoryGame
import biz.cylevik.winline.data.stories.StepEvent
import biz.cylevik.winline.data.stories.StoriesEvent
import io.reactivex.rxjava3.functions.Function

internal object AppRepositoryListeningStepEventClosure2 : Function<Pair<StepEvent, List<StoryGame>>, StepEvent> {
    override fun apply (eventAndGames : Pair<StepEvent, List<StoryGame>>):StepEvent{
        val stepEvent = eventAndGames.first
        val storyGames = eventAndGames.second
        // Trigger values are strings: step 3 matches "3", and with sub-steps [1, 2] also "3,1" and
        // "3,2"; null triggers never match.
        val subStepKeys = stepEvent.subStepNumbers.map {subStep-> "%d,%d".format(stepEvent.stepNumber, subStep) }
        val listGameStories = storyGames.filter {
            it.trigger?.any { trigger -> trigger.value == stepEvent.stepNumber.toString()
                    || subStepKeys.contains(trigger.value) } == true
        }
        listGameStories.forEach {
            // The contains check keeps savedStories free of duplicates, but the StoriesEvent below
            // is sent on every match.
            if (!it.isStoryGameReactivation && !AppRepository.savedStories.contains(it)) {
                AppRepository.savedStories.add(it)
            }
            if (!it.isStoryGameReactivation) AppRepository.localBus.send(StoriesEvent(it))
        }
        return stepEvent
    }
}
