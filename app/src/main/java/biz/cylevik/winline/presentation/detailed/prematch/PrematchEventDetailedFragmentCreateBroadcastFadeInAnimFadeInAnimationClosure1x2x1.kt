/*
 * Runnable that sets the fragment's maxHeight to the bottom sheet's top edge and then sets
 * maxExpandHeight from it; it does nothing once the binding is gone.
 */
package biz.cylevik.winline.presentation.detailed.prematch

import biz.cylevik.base.extension.DimensionUtils

internal class PrematchEventDetailedFragmentCreateBroadcastFadeInAnimFadeInAnimationClosure1x2x1(private val fragment: PrematchEventDetailedFragment) : Runnable
{
    override fun run()
    {
        // The view may already be destroyed when this runs
        if (fragment._binding == null)
        {
            return
        }
        fragment.maxHeight = fragment.binding.incBottomSheetTranslation.flBottomSheet.top
        // This reads the maxHeight assigned just above, so the two assignments must stay in this
        // order.
        fragment.maxExpandHeight = fragment.maxHeight + DimensionUtils.getDp(50f)
    }
}
