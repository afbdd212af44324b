package ag.sportradar.sdk.sports.model.soccer

import ag.sportradar.sdk.core.model.teammodels.TeamLineup

/**
 * Soccer data model interface for team lineup with formation.
 */
interface SoccerTeamLineup : TeamLineup<SoccerPlayer> {
    /**
     * Formation is a plain non-null string; its format is not checked here.
     */
    val formation: String
}
