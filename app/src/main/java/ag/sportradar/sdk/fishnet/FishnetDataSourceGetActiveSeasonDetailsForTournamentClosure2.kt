package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.model.Season
import ag.sportradar.sdk.core.request.DetailsRequest
import ag.sportradar.sdk.core.response.DetailsResponse

class FishnetDataSourceGetActiveSeasonDetailsForTournamentClosure2 : DetailsRequest {
    /**
     * Always answers with no season.
     */
    override fun call(): DetailsResponse<Season> = DetailsResponse(null)
}
