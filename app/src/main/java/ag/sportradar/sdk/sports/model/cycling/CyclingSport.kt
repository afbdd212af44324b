/*
 * Declares the cycling sport with default id 17 and name "Cycling", typed to CyclingController; it
 * is open, so it can be subclassed.
 */
package ag.sportradar.sdk.sports.model.cycling

import ag.sportradar.sdk.core.model.Contest
import ag.sportradar.sdk.core.model.Contester
import ag.sportradar.sdk.core.model.Season
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.TournamentStage

open class CyclingSport(
    id: Long = 17L,
    name: String = "Cycling"
) : Sport<Contest<*, *, *, *>, TournamentStage, Season, Contester, CyclingController>(id, name)
