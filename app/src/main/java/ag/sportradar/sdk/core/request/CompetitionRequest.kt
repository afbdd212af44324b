package ag.sportradar.sdk.core.request

import ag.sportradar.sdk.core.model.Competition
import ag.sportradar.sdk.core.response.CompetitionResponse

interface CompetitionRequest<C : Competition> : Request<CompetitionResponse<out C>>
