/*
 * Holds the parsed details of a motorbikes stage. Unlike the FormulaOne wrapper, it keeps a list
 * of races, and its winner may be any MotorsportDriver.
 */
package ag.sportradar.sdk.fishnet.request.motorsport

import ag.sportradar.sdk.core.model.Contester
import ag.sportradar.sdk.sports.model.motorsport.MotorsportDriver
import ag.sportradar.sdk.sports.model.motorsport.StageDetailsWrapper
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesDriverStatistics
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesRace
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesTeam
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesTeamStatistics

/**
 * Driver statistics are keyed by Contester and team statistics by MotorbikesTeam. Every field may
 * be null, and only the four session and team lists can be reassigned.
 */
internal data class MotorbikesStageDetailsWrapper(
    var practices: List<MotorbikesRace>?,
    var qualifications: List<MotorbikesRace>?,
    var races: List<MotorbikesRace>?,
    var teams: List<MotorbikesTeam>?,
    override val driverStats: Map<Contester, List<MotorbikesDriverStatistics>>?,
    val teamStats: Map<MotorbikesTeam, List<MotorbikesTeamStatistics>>?,
    override val drivers: List<MotorsportDriver>?,
    override val winner: MotorsportDriver?,
) : StageDetailsWrapper
