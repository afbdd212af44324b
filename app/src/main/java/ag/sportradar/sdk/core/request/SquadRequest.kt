package ag.sportradar.sdk.core.request

import ag.sportradar.sdk.core.model.teammodels.TeamPlayer
import ag.sportradar.sdk.core.response.SquadResponse

interface SquadRequest<P : TeamPlayer<*>> : Request<SquadResponse<P>>
