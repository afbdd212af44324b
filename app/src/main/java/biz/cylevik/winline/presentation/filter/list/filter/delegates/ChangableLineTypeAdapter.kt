/*
 * Delegation adapter that also holds the line type currently chosen for display, starting from
 * LineTypeAdapter.DEFAULT_SELECTED_ITEM.
 */
package biz.cylevik.winline.presentation.filter.list.filter.delegates

import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter

open class ChangableLineTypeAdapter: DelegationAdapter() {

    var curSelectedLineTypeForShowing: LineTypeAdapter.Item = LineTypeAdapter.DEFAULT_SELECTED_ITEM



}
