/*
 * Click listener for the bottom sheet's background that closes the sheet through the fragment,
 * then ignores further clicks until delayMs has passed on the clicked view.
 */
package biz.cylevik.winline.presentation.detailed.prematch

import android.view.View

import biz.cylevik.winline.databinding.FragmentBottomSheetTranslationBinding

class PrematchEventDetailedFragmentInitBottomSheetLambdaInlinedOnClickDebounceDefaultClosure60x1(private val delayMs: Long,
                                        private val binding: FragmentBottomSheetTranslationBinding,
                                        private val fragment: PrematchEventDetailedFragment) : View.OnClickListener
{
    // Cleared on each accepted click and set again only by the delayed post, so repeated clicks
    // within delayMs do nothing.
    private var notClicked = true
    override fun onClick(view: View)
    {
        if (notClicked)
        {
            notClicked = false
            // Only a fully shown background means the bottom sheet is open
            if (binding.flBkgBottomSheet.alpha == 1f)
            {
                fragment.hideBottomSheet()
            }
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
