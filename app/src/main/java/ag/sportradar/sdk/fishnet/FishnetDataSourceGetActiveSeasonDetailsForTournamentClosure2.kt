/*
 * A DetailsRequest that always answers with a DetailsResponse holding null, whatever the details
 * type D is.
 */
package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.model.ModelDetails
import ag.sportradar.sdk.core.request.DetailsRequest
import ag.sportradar.sdk.core.response.DetailsResponse

class FishnetDataSourceGetActiveSeasonDetailsForTournamentClosure2<D : ModelDetails> : DetailsRequest<D> {
    override fun call(): DetailsResponse<D> = DetailsResponse(null)
}
