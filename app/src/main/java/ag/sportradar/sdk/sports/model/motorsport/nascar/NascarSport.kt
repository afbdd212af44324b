package ag.sportradar.sdk.sports.model.motorsport.nascar

import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.TournamentStage

/**
 * NASCAR sport.
 */
open class NascarSport(
    id: Long = 70L,
    name: String = "Nascar",
) : Sport<NascarRaceStage, TournamentStage, NascarSeason, NascarDriver, NascarController>(id, name)
