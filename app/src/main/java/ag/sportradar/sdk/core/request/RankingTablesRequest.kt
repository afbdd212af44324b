package ag.sportradar.sdk.core.request

import ag.sportradar.sdk.core.response.RankingTablesResponse

interface RankingTablesRequest : Request<RankingTablesResponse>
