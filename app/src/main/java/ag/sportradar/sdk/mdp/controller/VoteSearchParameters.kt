/*
 * Optional vote search filters: a value id, extra text and a time window.
 */
package ag.sportradar.sdk.mdp.controller

import java.util.Date

data class VoteSearchParameters(
    val valueId: Long? = null,
    val extra: String? = null,
    val timeFrom: Date? = null,
    val timeTo: Date? = null
)
