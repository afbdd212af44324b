/*
 * One page of user X5 history entries with a last-page flag.
 */
package biz.cylevik.winline.data.network.responses.x5

import biz.cylevik.winline.domain.x5.history.X5History

class X5MyHistoryListResponse(
    val histories: List<X5History>,
    val isLastPage: Boolean
)
