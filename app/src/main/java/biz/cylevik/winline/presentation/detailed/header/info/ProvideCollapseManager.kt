/*
 * Contract for handing a CollapseViewGroupManager to the implementer.
 */
package biz.cylevik.winline.presentation.detailed.header.info

import biz.cylevik.winline.presentation.detailed.collapse.CollapseViewGroupManager

interface ProvideCollapseManager {
    fun provide(manager: CollapseViewGroupManager)
}
