/*
 * Open water polo tournament that reuses FishnetTeamTournamentBase with the water polo match, team
 * and details types; it needs only the environment, which goes straight to the base constructor.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloMatch
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloTeam
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloTournament
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloTournamentDetails

internal open class FishnetWaterPoloTournament(environment: LoadableEnvironment) :
    FishnetTeamTournamentBase<WaterPoloMatch,
            WaterPoloTeam,
            WaterPoloTournamentDetails>(environment), WaterPoloTournament
