/*
 * Response that carries a list of comments typed to Contester.
 */
package ag.sportradar.sdk.fishnet.request.match

import ag.sportradar.sdk.core.model.Comment
import ag.sportradar.sdk.core.model.Contester
import ag.sportradar.sdk.core.response.Response

data class MatchCommentsResponse(
    val comments: List<Comment<Contester>>,
) : Response()
