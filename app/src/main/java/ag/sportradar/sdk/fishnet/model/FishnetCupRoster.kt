/*
 * Holds one cup roster and flattens its round sets into a single list of rounds ordered by start
 * date.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.CupRoster
import ag.sportradar.sdk.core.model.CupRound
import ag.sportradar.sdk.core.model.CupRoundSet
import ag.sportradar.sdk.core.model.teammodels.Match
import ag.sportradar.sdk.core.model.teammodels.Team

class FishnetCupRoster<C : Match<*, *, *, *, *>, T : Team<*>>(
    override val id: Long,
    val _sid: Long,
    val _tid: Long,
    override val active: Boolean,
    override val name: String,
    roundSets: Map<Long,FishnetCupRoundSet<C,T>>,
    override val teams: List<T>) : CupRoster<C,T> {


    /**
     * The keys of the round-set map are dropped, and the order follows the map's own value
     * iteration.
     */
    override val cupRoundSets: List<CupRoundSet<C, T>> = roundSets.values.toList()

    /**
     * This list is built on first read and then cached, so round start dates must be set before
     * that read. Later changes to startDate do not reorder it.
     */
    override val cupRounds: List<CupRound<C, T>> by lazy {
        val rounds = ArrayList<CupRound<C, T>>()
        cupRoundSets.forEach { s ->
            rounds.addAll(s.cupRounds)
        }
        // sortBy is stable and places null dates first. For example, rounds dated March, null and
        // January become null, January, March.
        if (rounds.size > 1) rounds.sortBy { it.startDate }
        rounds
    }
}
