/*
 * Binds the generic team tournament base to bandy matches, teams and tournament details, so all
 * behaviour comes from FishnetTeamTournamentBase and nothing is added here.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.sports.model.bandy.BandyMatch
import ag.sportradar.sdk.sports.model.bandy.BandyTeam
import ag.sportradar.sdk.sports.model.bandy.BandyTournament
import ag.sportradar.sdk.sports.model.bandy.BandyTournamentDetails

open class FishnetBandyTournament(environment: LoadableEnvironment) :
    FishnetTeamTournamentBase<BandyMatch, BandyTeam, BandyTournamentDetails>(environment),
    BandyTournament
