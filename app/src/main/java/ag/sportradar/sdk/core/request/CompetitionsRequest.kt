package ag.sportradar.sdk.core.request

import ag.sportradar.sdk.core.model.Competition
import ag.sportradar.sdk.core.response.CompetitionsResponse

interface CompetitionsRequest<C : Competition> : Request<CompetitionsResponse<out C>>
