package ag.sportradar.sdk.sports.model.motorsport

import ag.sportradar.sdk.core.model.Contest
import ag.sportradar.sdk.core.model.Contester
import ag.sportradar.sdk.core.model.Season
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.TournamentStage

/**
 * Motorsport sport object
 */
open class MotorsportSport(
    id: Long = -1L,
    name: String = "Motorsport"
) : Sport<Contest<*, *, *, *>, TournamentStage, Season, Contester, MotorsportController<*, *>>(id, name)
