/*
 * Singleton supplier that returns the Int DimensionUtils.getDp yields for 195F, recomputed on
 * every invoke.
 */
package biz.cylevik.winline.presentation.detailed.live

import biz.cylevik.base.extension.DimensionUtils

internal object LiveEventDetailedFragmentScreenPerformWidgetHeightClosure2 : () -> Int {

    override fun invoke() =
        DimensionUtils.getDp(195F)
}
