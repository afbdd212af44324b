/*
 * Binds FishnetTeamTournamentBase to baseball matches, teams and tournament details; the class is
 * open so it can be subclassed, and adds no members of its own.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.sports.model.baseball.BaseballMatch
import ag.sportradar.sdk.sports.model.baseball.BaseballTeam
import ag.sportradar.sdk.sports.model.baseball.BaseballTournament
import ag.sportradar.sdk.sports.model.baseball.BaseballTournamentDetails

open class FishnetBaseballTournament(environment: LoadableEnvironment) :
    FishnetTeamTournamentBase<BaseballMatch, BaseballTeam, BaseballTournamentDetails>(environment),
    BaseballTournament
