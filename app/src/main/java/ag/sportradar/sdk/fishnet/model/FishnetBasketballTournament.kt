/*
 * Basketball tournament model built on FishnetTeamTournamentBase with basketball match, team and
 * tournament-details types. It is open, so other models can extend it and keep these types.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.sports.model.basketball.BasketballMatch
import ag.sportradar.sdk.sports.model.basketball.BasketballTeam
import ag.sportradar.sdk.sports.model.basketball.BasketballTournament
import ag.sportradar.sdk.sports.model.basketball.BasketballTournamentDetails

open class FishnetBasketballTournament(environment: LoadableEnvironment) :
    FishnetTeamTournamentBase<BasketballMatch, BasketballTeam, BasketballTournamentDetails>(
        environment
    ), BasketballTournament
