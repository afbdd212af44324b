/*
 * Holds one match comment: its id, the phrase text, and the parsed match event it refers to, if
 * any.
 */
package ag.sportradar.sdk.fishnet.request.match

import ag.sportradar.sdk.core.model.Comment
import ag.sportradar.sdk.core.model.Contester
import ag.sportradar.sdk.core.model.Event

data class FishnetComment(override val id: Long,
                          override val message: String,
                          override val event: Event<Contester>?) : Comment<Contester>
