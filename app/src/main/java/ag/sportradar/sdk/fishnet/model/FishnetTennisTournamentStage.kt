/*
 * Mutable holder for tennis tournament stage data, filled through setters after construction.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.Country
import ag.sportradar.sdk.core.model.Gender
import ag.sportradar.sdk.sports.model.tennis.TennisGround
import ag.sportradar.sdk.sports.model.tennis.TennisTournamentStage
import ag.sportradar.sdk.sports.model.tennis.TennisTournamentStageType

import java.util.Calendar

class FishnetTennisTournamentStage : FishnetTournamentStage(), TennisTournamentStage {
    override var country: Country? = null
    override var endDate: Calendar? = null
    override var gender: Gender? = null
    override var ground: TennisGround? = null
    /**
     * Not an override, so it is visible only on this class; 0 until set.
     */
    var seasonType: Int = 0
    override var startDate: Calendar? = null
    override var type: TennisTournamentStageType? = null
    override var groundMain: String = ""
    override var city: String = ""
    /**
     * Declared nullable but starts false, so it reads false rather than null when never set.
     */
    override var qualification: Boolean? = false
    override var typeName: String = ""
    /**
     * -1 means the set count is unknown; the String fields start empty rather than null.
     */
    override var sets: Int = -1
    override var prizeAmount: String = ""
    override var prizeCurrency: String = ""
}
