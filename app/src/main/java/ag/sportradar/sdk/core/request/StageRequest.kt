package ag.sportradar.sdk.core.request

import ag.sportradar.sdk.core.model.TournamentStage
import ag.sportradar.sdk.core.response.StageResponse

interface StageRequest<S : TournamentStage> : Request<StageResponse<out S>>
