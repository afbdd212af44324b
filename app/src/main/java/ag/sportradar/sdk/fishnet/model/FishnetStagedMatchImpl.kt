/*
 * Adds stage, tournament and category lookups to a team match that belongs to a staged
 * competition, on top of the shared FishnetMatchImpl fields. Each lookup is computed on first read
 * from the base class's parentStage or competition and then cached, so those must be set before
 * the getters are used. The category comes from the tournament's parent, so it depends on the
 * tournament lookup.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Category
import ag.sportradar.sdk.core.model.DetailsCoverage
import ag.sportradar.sdk.core.model.TournamentStage
import ag.sportradar.sdk.core.model.teammodels.MatchDetails
import ag.sportradar.sdk.core.model.teammodels.MatchStatus
import ag.sportradar.sdk.core.model.teammodels.PeriodStatus
import ag.sportradar.sdk.core.model.teammodels.StagedMatch
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.model.teammodels.TeamIntScoreWithPeriods
import ag.sportradar.sdk.core.model.teammodels.TeamTournament
import ag.sportradar.sdk.core.util.AccurateTimeProvider

abstract class FishnetStagedMatchImpl<
        T : Team<*>,
        MD : MatchDetails<*, T>,
        COV : DetailsCoverage,
        MS : MatchStatus,
        PS : PeriodStatus,
        STG : TournamentStage,
        TOR : TeamTournament<*, T, *>>(
    environment: LoadableEnvironment,
    timeProvider: AccurateTimeProvider?
) : FishnetMatchImpl<T, MD, COV, MS, TeamIntScoreWithPeriods<T, PS>>(environment, timeProvider),
    StagedMatch<T, MD, COV, MS, PS, STG, TOR> {

    override var distanceBetweenTeams: Int? = null

    /**
     * Throws on first read when parentStage is missing or not a TournamentStage; a lazy that
     * throws stays uninitialised, so each later read tries again.
     */
    private val stageLazy = lazy { parentStage as? TournamentStage ?: throw RuntimeException("Match $id has no parentStage.") }
    /**
     * Caches null when competition is unset or not a TeamTournament, and categoryLazy reuses that
     * cached value.
     */
    private val tournamentLazy = lazy { competition as? TeamTournament<*, *, *> }
    @Suppress("UNCHECKED_CAST")
    private val categoryLazy = lazy { tournamentLazy.value?.parent as? Category }

    override val category: Category?
        get() = categoryLazy.value

    /**
     * The cast to STG is unchecked because of type erasure, so it cannot test the stage's subtype
     * at this point.
     */
    override val stage: STG
        get() = stageLazy.value as STG

    override val tournament: TOR
        get() = tournamentLazy.value as TOR
}
