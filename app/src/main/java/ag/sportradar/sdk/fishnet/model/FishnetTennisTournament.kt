/*
 * Tennis tournament that binds the base generics to tennis match, team and details types. Its
 * id-based equality and its name-and-parent toString come from FishnetTeamTournamentBase.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.sports.model.tennis.TennisMatch
import ag.sportradar.sdk.sports.model.tennis.TennisTeam
import ag.sportradar.sdk.sports.model.tennis.TennisTournament
import ag.sportradar.sdk.sports.model.tennis.TennisTournamentDetails

open class FishnetTennisTournament(environment: LoadableEnvironment) :
    FishnetTeamTournamentBase<TennisMatch, TennisTeam, TennisTournamentDetails>(environment), TennisTournament
