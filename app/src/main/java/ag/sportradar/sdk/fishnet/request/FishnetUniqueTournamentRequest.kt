/*
 * Loads the info for one unique tournament by id and builds a response with the tournament, its
 * seasons as tournament stages, and the defending champion. The sport is read from the feed's
 * "sport" object, with the "realcategory" id as an override, and nothing more is mapped unless
 * that sport is supported. Category, tournament, seasons and champion are parsed in that order,
 * because the later parsers take the earlier results as input.
 */
package ag.sportradar.sdk.fishnet.request

import ag.sportradar.sdk.core.model.teammodels.Team

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.FishnetTournamentStage
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.parser.CompetitionParser
import ag.sportradar.sdk.fishnet.parser.FishnetSportParser
import ag.sportradar.sdk.fishnet.parser.isSupported
import ag.sportradar.sdk.fishnet.parser.TeamParser

internal open class FishnetUniqueTournamentRequest(
    val id: Long,
    config: FishnetConfiguration,
    modelResolver: CrossRequestModelResolver?,
    private val environment: LoadableEnvironment
) : FishnetRequest<UniqueTournamentInfoResponse>(config, modelResolver) {

    override val isTimezoneIndependantRequest: Boolean
        get() = true

    override val urlPath: String
        get() = "uniquetournament_info/$id"

    override fun handleParsedModel(parsedModel: GenericFeedStructure?): UniqueTournamentInfoResponse {
        val ret = parsedModel?.dataObj?.let { dataObj ->
            val uniqueTournamentObj = dataObj.optJsonObject("uniquetournament") ?: return@let null

            val rcObj = dataObj.getAsJsonObject("realcategory")
            val sportObj = dataObj.getAsJsonObject("sport")
            // -1 marks a missing category id
            val categoryOverrideId = rcObj?.optLong("_rcid", -1)?.takeIf { it != -1L }
            // A null or unsupported sport makes the whole let block yield null, so the method
            // falls back to the empty response.
            val sport = FishnetSportParser.parse(sportObj, categoryOverrideId).takeIf { it?.isSupported() == true }

            sport?.let {
                val category = CompetitionParser.mapToCategory(rcObj, sport, modelResolver)
                val tournament = CompetitionParser.mapToTournament(uniqueTournamentObj, sport, category, modelResolver, environment)

                val defendingChampion = dataObj.optJsonObject("defendingchampion")?.let {
                    TeamParser.mapToTeam<Team<*>>(it, sport, environment, modelResolver, config)
                }

                val tournuniqueTournamentments = dataObj.optJsonObject("tournaments")

                val mappedSeasons = tournuniqueTournamentments?.asObjMap()
                val seasons = if (tournuniqueTournamentments != null && mappedSeasons != null) {
                    // The keys of the "tournaments" object are ignored; entries that are not
                    // objects, or that the stage parser does not return as a
                    // FishnetTournamentStage, are dropped.
                    mappedSeasons.mapNotNull { (_, seasonObj) ->
                        seasonObj.asJsonObject()?.let {
                            CompetitionParser.mapToStage(it, sport, tournament, category, modelResolver) as? FishnetTournamentStage
                        }
                    }
                } else {
                    emptyList()
                }

                UniqueTournamentInfoResponse(tournament, seasons, defendingChampion)
            }
        }
        // Any missing piece (data object, "uniquetournament" object or supported sport) gives a
        // response with a null tournament, no seasons and no champion.
        return ret ?: UniqueTournamentInfoResponse(null, emptyList(), null)
    }
}
