/*
 * A team event for a goal under review, with the reason given as a string.
 */
package ag.sportradar.sdk.sports.model

import ag.sportradar.sdk.core.model.Event
import ag.sportradar.sdk.core.model.teammodels.Team

interface GoalUnderReviewEvent<T: Team<*>>: Event<T> {
    val reason: String
}
