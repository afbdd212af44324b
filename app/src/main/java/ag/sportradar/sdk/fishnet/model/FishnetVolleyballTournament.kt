package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.sports.model.volleyball.VolleyballMatch
import ag.sportradar.sdk.sports.model.volleyball.VolleyballTeam
import ag.sportradar.sdk.sports.model.volleyball.VolleyballTournament
import ag.sportradar.sdk.sports.model.volleyball.VolleyballTournamentDetails

/**
 * Fishnet backed [Competition].
 *
 **/

open class FishnetVolleyballTournament(environment: LoadableEnvironment) :
        FishnetTeamTournamentBase<VolleyballMatch, VolleyballTeam, VolleyballTournamentDetails>(environment), VolleyballTournament
