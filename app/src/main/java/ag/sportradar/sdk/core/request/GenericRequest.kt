package ag.sportradar.sdk.core.request

import ag.sportradar.sdk.core.response.GenericResponse

interface GenericRequest<T> : Request<GenericResponse<T>>
