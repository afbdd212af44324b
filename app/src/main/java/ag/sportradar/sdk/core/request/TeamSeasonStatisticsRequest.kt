package ag.sportradar.sdk.core.request

import ag.sportradar.sdk.core.response.TeamsSeasonStatisticsResponse

interface TeamSeasonStatisticsRequest : Request<TeamsSeasonStatisticsResponse>
