package ag.sportradar.sdk.fishnet.request

import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.response.Response
import ag.sportradar.sdk.fishnet.model.FishnetTournament
import ag.sportradar.sdk.fishnet.model.FishnetTournamentStage

/**
 * @param tournament the unique tournament
 * @param stages the stages of the unique tournament's [tournament]'s current season
 * @param defendingchampion the defending champion of the unique tournament's [tournament]'s previous season's first cup roster
 */
class UniqueTournamentInfoResponse(
    val tournament: FishnetTournament?,
    val stages: List<FishnetTournamentStage>,
    val defendingchampion: Team<*>?
) : Response()
