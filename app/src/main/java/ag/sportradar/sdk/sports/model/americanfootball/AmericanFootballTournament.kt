package ag.sportradar.sdk.sports.model.americanfootball

import ag.sportradar.sdk.core.model.teammodels.TeamTournament

/**
 * Description of a specific tournament (ongoing or upcoming).
 * eg: NFL, NCAA, UFL, etc.
 */
interface AmericanFootballTournament : TeamTournament<
    AmericanFootballMatch,
    AmericanFootballTeam,
    AmericanFootballTournamentDetails,
>
