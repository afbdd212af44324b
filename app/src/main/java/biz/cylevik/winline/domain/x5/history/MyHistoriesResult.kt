/*
 * Holds one page of history entries and whether it is the last page.
 */
package biz.cylevik.winline.domain.x5.history

class MyHistoriesResult(
    val historyList: List<X5History>,
    val isLastPage: Boolean
)
