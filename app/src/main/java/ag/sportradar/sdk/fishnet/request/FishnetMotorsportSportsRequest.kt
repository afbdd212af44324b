/*
 * Fetches the motorsport category list for one sport and turns each feed entry into a typed
 * motorsport sport model. An entry is kept only when its "_rcid" is one of four known values, and
 * the feed's "name" is used when it is present. Entries with any other id are dropped. A null
 * model or a missing data array gives an empty response.
 */
package ag.sportradar.sdk.fishnet.request

import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.response.SportsResponse
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.parser.FishnetSportId
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneSport
import ag.sportradar.sdk.sports.model.motorsport.nascar.NascarSport
import ag.sportradar.sdk.sports.model.motorsport.rally.RallySport
import ag.sportradar.sdk.sports.model.speedway.SpeedwaySport

internal class FishnetMotorsportSportsRequest(val sport: Sport<*, *, *, *, *>, config: FishnetConfiguration, modelResolver: CrossRequestModelResolver?) : FishnetRequest<SportsResponse>(config, modelResolver) {
    override val isTimezoneIndependantRequest: Boolean = true

    override val urlPath: String get() = "config_categories/41/${sport.id}"

    override fun handleParsedModel(parsedModel: GenericFeedStructure?): SportsResponse =
        SportsResponse(
            parsedModel?.dataArray?.mapNotNull {
                // A blank or missing name becomes null, so the single-argument constructor is
                // chosen below instead of passing an empty name.
                val name = it.asJsonObject()?.optString("name")?.ifBlank { null }
                val rcid = it.asJsonObject()?.optLong("_rcid")
                // feed category ids of the supported motorsports
                when (rcid) {
                    // The model's id comes from FishnetSportId, not from the feed. For example,
                    // rcid 36 with name "F1" gives FormulaOneSport(FishnetFormula.value, "F1").
                    36L -> if (name != null) FormulaOneSport(FishnetSportId.FishnetFormula.value, name) else FormulaOneSport(FishnetSportId.FishnetFormula.value)
                    84L -> if (name != null) RallySport(FishnetSportId.FishnetRally.value, name) else RallySport(FishnetSportId.FishnetRally.value)
                    150L -> if (name != null) NascarSport(FishnetSportId.FishnetNascar.value, name) else NascarSport(FishnetSportId.FishnetNascar.value)
                    156L -> if (name != null) SpeedwaySport(FishnetSportId.FishnetSpeedway.value, name) else SpeedwaySport(FishnetSportId.FishnetSpeedway.value)
                    else -> null
                }
            } ?: listOf()
        )
}
