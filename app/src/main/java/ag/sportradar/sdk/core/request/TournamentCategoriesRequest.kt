package ag.sportradar.sdk.core.request

import ag.sportradar.sdk.core.model.Tournament
import ag.sportradar.sdk.core.response.TournamentCategoriesResponse

interface TournamentCategoriesRequest<T : Tournament> : Request<TournamentCategoriesResponse<out T>>
