/*
 * Wraps a non-null list of contesters, with no constructor taking an expiry timestamp.
 */
package ag.sportradar.sdk.core.response

import ag.sportradar.sdk.core.model.Contester

data class ContestersResponse<T : Contester>(val contesters: List<T>) : Response()
