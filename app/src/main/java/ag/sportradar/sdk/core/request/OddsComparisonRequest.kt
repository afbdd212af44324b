package ag.sportradar.sdk.core.request

import ag.sportradar.sdk.core.response.OddsComparisonResponse

interface OddsComparisonRequest : Request<OddsComparisonResponse>
