/*
 * Tournament model for American football that adds no members: all behaviour comes from
 * FishnetTeamTournamentBase, typed to American football matches, teams and tournament details, and
 * built from the given LoadableEnvironment.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballMatch
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballTeam
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballTournament
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballTournamentDetails

open class FishnetAmericanFootballTournament(
    environment: LoadableEnvironment
) : FishnetTeamTournamentBase<AmericanFootballMatch, AmericanFootballTeam, AmericanFootballTournamentDetails>(
    environment
), AmericanFootballTournament
