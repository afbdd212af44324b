/*
 * Lists a season's matches, either all of them or per fixture group; a group lookup may return
 * null.
 */
package ag.sportradar.sdk.core.model

import ag.sportradar.sdk.core.model.teammodels.Match

interface SeasonFixture<T : Match<*, *, *, *, *>> {
    fun getAllMatches(): List<T>
    val groups: List<SeasonFixtureGroup>
    fun getMatchesForGroup(group: SeasonFixtureGroup): List<T>?
}
