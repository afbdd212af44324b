package ag.sportradar.sdk.core.request

import ag.sportradar.sdk.core.model.Contest
import ag.sportradar.sdk.core.response.ContestsResponse

interface ContestsRequest<C : Contest<*, *, *, *>> : Request<ContestsResponse<out C>>
