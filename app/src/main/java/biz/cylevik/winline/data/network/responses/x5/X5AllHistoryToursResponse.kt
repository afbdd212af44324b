/*
 * One page of history tours, where isLastPage marks the final page.
 */
package biz.cylevik.winline.data.network.responses.x5

import biz.cylevik.winline.domain.x5.X5Tour

class X5AllHistoryToursResponse(
    val tours: List<X5Tour>,
    val isLastPage: Boolean
)
