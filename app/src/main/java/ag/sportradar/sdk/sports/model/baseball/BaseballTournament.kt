package ag.sportradar.sdk.sports.model.baseball

import ag.sportradar.sdk.core.model.teammodels.TeamTournament

/**
 * An interface representing informative data for a baseball [Tournament].
 */
interface BaseballTournament : TeamTournament<BaseballMatch, BaseballTeam, BaseballTournamentDetails>
