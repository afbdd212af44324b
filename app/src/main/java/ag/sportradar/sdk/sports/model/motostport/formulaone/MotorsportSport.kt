package ag.sportradar.sdk.sports.model.motostport.formulaone

import ag.sportradar.sdk.core.model.Contest
import ag.sportradar.sdk.core.model.Contester
import ag.sportradar.sdk.core.model.Season
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.Stage
import ag.sportradar.sdk.sports.model.motostport.MotorsportController

/**
 * Model for [Motorsport]
 */
open class MotorsportSport(id: Long = -1, name: String = "Motorsport") :
        Sport<Contest<*,*,*,*>, Stage, Season, Contester, MotorsportController<*, *>>(id, name)
