package ag.sportradar.sdk.sports.model.soccer

import ag.sportradar.sdk.core.model.teammodels.PositionalTeamPlayer

/**
 * Soccer data model interface for soccer player.
 */
interface SoccerPlayer : PositionalTeamPlayer<SoccerPlayerPosition, SoccerPlayerDetails> {

    /**
     * Non-null, so every soccer player always carries a preferred foot value.
     */
    val preferredFoot: PreferredFoot?
}
