package ag.sportradar.sdk.http.response

import ag.sportradar.sdk.core.response.Response

/**
 * Response of a call whose body carries nothing the SDK reads.
 */
class EmptyResponse : Response()
