package ag.sportradar.sdk.core.request

import ag.sportradar.sdk.core.model.Contest
import ag.sportradar.sdk.core.response.ContestResponse

interface ContestRequest<C : Contest<*, *, *, *>> : Request<ContestResponse<out C>>
