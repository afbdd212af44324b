package ag.sportradar.sdk.core.request

import ag.sportradar.sdk.core.model.Contest
import ag.sportradar.sdk.core.response.ContestsEventsResponse

interface ContestsEventsRequest<C : Contest<*, *, *, *>> : Request<ContestsEventsResponse<C>>
