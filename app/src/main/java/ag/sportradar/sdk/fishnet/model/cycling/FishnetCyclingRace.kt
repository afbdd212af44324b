/*
 * Mutable, open cycling race model built empty and then filled by assignment. Its id starts at -1,
 * its name starts empty and its competitor list starts empty. Every other reference starts null,
 * including stage, locations, start time, status, time and winner.
 */
package ag.sportradar.sdk.fishnet.model.cycling

import ag.sportradar.sdk.core.model.CountingContestTime
import ag.sportradar.sdk.sports.model.cycling.CyclingEndpointLocations
import ag.sportradar.sdk.sports.model.cycling.CyclingRace
import ag.sportradar.sdk.sports.model.cycling.CyclingRaceClassification
import ag.sportradar.sdk.sports.model.cycling.CyclingRaceStage
import ag.sportradar.sdk.sports.model.cycling.CyclingRider
import ag.sportradar.sdk.sports.model.cycling.CyclingStatus

import java.util.Calendar

open class FishnetCyclingRace : CyclingRace {
    override var classification: CyclingRaceClassification? = null
    override var competitors: List<CyclingRider> = listOf()
    override var id: Long = -1
    override var parentStage: CyclingRaceStage? = null
    override var startAndFinish: CyclingEndpointLocations? = null
    override var startTime: Calendar? = null
    override var status: CyclingStatus? = null
    override var name: String = ""
    override var time: CountingContestTime? = null
    override var winner: CyclingRider? = null
}
