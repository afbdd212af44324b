/*
 * Delegation adapter for the vertical score rows that holds an optional collapse manager and a
 * scroll fraction; every assignment of the fraction sends an UpdateScroll payload to all items.
 */
package biz.cylevik.winline.presentation.detailed.header.info.vertical

import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.winline.presentation.detailed.collapse.CollapseViewGroupManager

class VerticalScoreAdapter : DelegationAdapter() {
    var collapseManager: CollapseViewGroupManager? = null
    object UpdateScroll

    var curScrollFraction: Float = 1f
        set(value) {
            notifyItemRangeChanged(0, itemCount, UpdateScroll)
            field = value
        }

}
