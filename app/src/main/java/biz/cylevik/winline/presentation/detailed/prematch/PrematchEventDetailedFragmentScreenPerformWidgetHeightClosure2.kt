/*
 * Function object that returns a fixed height: whatever DimensionUtils.getDp returns for 195.
 */
package biz.cylevik.winline.presentation.detailed.prematch

import biz.cylevik.base.extension.DimensionUtils

internal object PrematchEventDetailedFragmentScreenPerformWidgetHeightClosure2 : () -> Int
{
    override fun invoke(): Int
    {
        return DimensionUtils.getDp(195f)
    }
}
