/*
 * Extends season details with teams of type C and team statistic lists. Its stage type must use
 * the same driver type D.
 */
package ag.sportradar.sdk.sports.model.motorsport

import ag.sportradar.sdk.core.model.Contester

interface MotorsportTeamSeasonDetails<D : MotorsportDriver, RS : MotorsportRaceStage<D, *>, DS : MotorsportDriverStatistics, C : Contester, S : MotorsportStatistics> :
    MotorsportSeasonDetails<D, RS, DS> {

    val teams: List<C>?

    val teamStatistics: Map<C, List<S>>?
}
