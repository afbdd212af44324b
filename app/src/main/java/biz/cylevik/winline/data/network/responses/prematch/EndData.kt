/*
 * Prematch response that wraps a list of other prematch responses.
 */
package biz.cylevik.winline.data.network.responses.prematch

open class EndData(val items: List<PrematchResponses>) : PrematchResponses()
