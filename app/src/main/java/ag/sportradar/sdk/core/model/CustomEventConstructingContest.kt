/*
 * Builds events from the change between two contest states, grouped by contest.
 */
package ag.sportradar.sdk.core.model

interface CustomEventConstructingContest {

    fun generateEvents(oldState: Contest<*, *, *, *>, newState: Contest<*, *, *, *>): Map<Contest<*, *, *, *>, List<Event<Contester>>>
}
