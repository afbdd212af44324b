package ag.sportradar.sdk.core.request

import ag.sportradar.sdk.core.model.Contester
import ag.sportradar.sdk.core.response.ContesterResponse

interface ContesterRequest<C : Contester> : Request<ContesterResponse<out C>>
