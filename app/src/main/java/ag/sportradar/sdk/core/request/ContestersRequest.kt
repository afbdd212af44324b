package ag.sportradar.sdk.core.request

import ag.sportradar.sdk.core.model.Contester
import ag.sportradar.sdk.core.response.ContestersResponse

interface ContestersRequest<C : Contester> : Request<ContestersResponse<out C>>
