/*
 * Dota tournament model that is FishnetTeamTournamentBase typed to Dota matches, teams and
 * tournament details, with no members of its own. It is declared open, so it can be subclassed.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.sports.model.dota.DotaMatch
import ag.sportradar.sdk.sports.model.dota.DotaTeam
import ag.sportradar.sdk.sports.model.dota.DotaTournament
import ag.sportradar.sdk.sports.model.dota.DotaTournamentDetails

internal open class FishnetDotaTournament(
    environment: LoadableEnvironment,
) : FishnetTeamTournamentBase<DotaMatch, DotaTeam, DotaTournamentDetails>(environment),
    DotaTournament
