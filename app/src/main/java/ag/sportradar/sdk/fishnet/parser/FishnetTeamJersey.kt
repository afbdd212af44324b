package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.model.teammodels.PlayerJersey
import ag.sportradar.sdk.core.model.teammodels.TeamJersey

/**
 * Represents a team jersey which is equipment of a players in Sportradar Fishnet provider.
 */
class FishnetTeamJersey(
    override val player: PlayerJersey?,
    override val goalie: PlayerJersey?
) :
    TeamJersey
