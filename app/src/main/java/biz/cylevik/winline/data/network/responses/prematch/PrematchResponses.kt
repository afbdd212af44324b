/*
 * Sealed base type, so subtypes can be matched with an exhaustive when.
 */
package biz.cylevik.winline.data.network.responses.prematch

sealed class PrematchResponses
