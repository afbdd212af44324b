/*
 * Mutable record for one map half, holding its half number, name, score and counter-terrorist
 * team.
 */
package ag.sportradar.sdk.sports.model.counterstrike

import ag.sportradar.sdk.core.model.SportRadarModel
import ag.sportradar.sdk.core.model.teammodels.Team

class MapPeriod(override var id: Long) : SportRadarModel {
    var half: Int = -1
    /**
     * Reading this before it is assigned throws an exception.
     */
    lateinit var counterTerrorists: Team<*>
    var score: Score = Score()
    var name: String = ""
}
