/*
 * Loads the stage seasons of one motorsport-style sport from the Fishnet feed. The sport chooses a
 * category id, which forms the request path. The parsed feed's "seasons" array is then mapped to
 * season models and wrapped in a MotorsportSeasonsResponse.
 */
package ag.sportradar.sdk.fishnet.request.motorsport

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.parser.motorsport.MotorSportCompetitionParser
import ag.sportradar.sdk.fishnet.request.FishnetRequest
import ag.sportradar.sdk.fishnet.request.optJsonObjArray
import ag.sportradar.sdk.sports.model.cycling.Cycling
import ag.sportradar.sdk.sports.model.motorsport.MotorsportSeasonsRequest
import ag.sportradar.sdk.sports.model.motorsport.MotorsportSeasonsResponse
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOne
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesSport
import ag.sportradar.sdk.sports.model.motorsport.nascar.Nascar
import ag.sportradar.sdk.sports.model.motorsport.rally.Rally

internal open class FishnetStageSeasonsRequest internal constructor(
    val sportType: Sport<*, *, *, *, *>,
    config: FishnetConfiguration,
    modelResolver: CrossRequestModelResolver?,
    private val environment: LoadableEnvironment
) : FishnetRequest<MotorsportSeasonsResponse>(config, modelResolver), MotorsportSeasonsRequest {

    // Fishnet category id under which the sport's stage seasons are listed
    private val categoryId: Long by lazy {
        // Cycling, Rally, Nascar and FormulaOne match by equality, and any MotorbikesSport subtype
        // matches by type. Any other sport throws NotImplementedError on first access, which
        // happens when urlPath is read.
        when (sportType) {
            Cycling -> 96L
            Rally -> 84L
            Nascar -> 150L
            is MotorbikesSport -> 50L
            FormulaOne -> 36L
            else -> throw NotImplementedError("Unsupported sport: Sport ${sportType.name} (${sportType.id} cannot be used to load stage's seasons")
        }
    }

    /**
     * Rally, for example, yields "stage_seasons/84".
     */
    override val urlPath: String
        get() = "stage_seasons/$categoryId"

    /**
     * A null model, a missing data object or an absent "seasons" array each give a response with
     * an empty list.
     */
    override fun handleParsedModel(parsedModel: GenericFeedStructure?) =
        MotorsportSeasonsResponse(
            parsedModel?.dataObj?.optJsonObjArray("seasons")?.mapNotNull {
                // Seasons for which the parser returns null are dropped.
                MotorSportCompetitionParser.mapToSeason(sportType, it, this.modelResolver, this.environment)
            } ?: emptyList()
        )
}
