package ag.sportradar.sdk.core.request

import ag.sportradar.sdk.core.response.OddsResponse

interface OddsRequest : Request<OddsResponse>
