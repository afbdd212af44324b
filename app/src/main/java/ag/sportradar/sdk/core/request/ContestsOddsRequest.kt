package ag.sportradar.sdk.core.request

import ag.sportradar.sdk.core.response.ContestsOddsResponse

interface ContestsOddsRequest : Request<ContestsOddsResponse>
