/*
 * Holds one page of tours and whether no page follows it.
 */
package biz.cylevik.winline.domain.x5.history

import biz.cylevik.winline.domain.x5.X5Tour

class AllHistoryToursResult(val tours: List<X5Tour>, val isLastPage: Boolean)
