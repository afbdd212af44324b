/*
 * Handball tournament on the team tournament base, typed with handball matches, teams and
 * tournament details. It is open for subclassing and adds no members.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.sports.model.handball.HandballMatch
import ag.sportradar.sdk.sports.model.handball.HandballTeam
import ag.sportradar.sdk.sports.model.handball.HandballTournament
import ag.sportradar.sdk.sports.model.handball.HandballTournamentDetails

internal open class FishnetHandballTournament(
    environment: LoadableEnvironment
) :
    FishnetTeamTournamentBase<HandballMatch, HandballTeam, HandballTournamentDetails>(environment),
    HandballTournament
