package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.model.teammodels.MatchJerseys
import ag.sportradar.sdk.core.model.teammodels.TeamJersey

/**
 * Either side may be null when its jersey is missing, and the getters return it unchanged.
 */
class FishnetMatchJerseys(private val home: TeamJersey?, private val away: TeamJersey?) : MatchJerseys {
    override fun getAway(): TeamJersey? = away

    override fun getHome(): TeamJersey? = home
}
