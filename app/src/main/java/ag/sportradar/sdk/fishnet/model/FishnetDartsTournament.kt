/*
 * Darts tournament model with no members of its own. FishnetTeamTournamentBase, typed to darts
 * matches, teams and tournament details, supplies all behaviour.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.sports.model.darts.DartsMatch
import ag.sportradar.sdk.sports.model.darts.DartsTeam
import ag.sportradar.sdk.sports.model.darts.DartsTournament
import ag.sportradar.sdk.sports.model.darts.DartsTournamentDetails

internal open class FishnetDartsTournament(
    environment: LoadableEnvironment,
) : FishnetTeamTournamentBase<DartsMatch, DartsTeam, DartsTournamentDetails>(environment),
    DartsTournament
