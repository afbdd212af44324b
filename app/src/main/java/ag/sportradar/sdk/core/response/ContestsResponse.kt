package ag.sportradar.sdk.core.response

import ag.sportradar.sdk.core.model.Contest

/**
 * The response from a list of contests
 * @property contests The list of contests
 * @param T The type of contest
 */
data class ContestsResponse<T : Contest<*,*,*,*>>(val contests: List<T>): Response()
