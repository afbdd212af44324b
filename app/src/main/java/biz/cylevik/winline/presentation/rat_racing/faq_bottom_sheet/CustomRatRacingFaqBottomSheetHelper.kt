/*
 * Builds the FAQ sheet lazily inside the main activity layout. The first show inflates a ViewStub,
 * binds its layout, runs create and opens the sheet, while later shows only call showFaq on the
 * kept instance. clear drops the sheet and the bindings, so the next show builds everything again.
 */
package biz.cylevik.winline.presentation.rat_racing.faq_bottom_sheet

import biz.cylevik.winline.databinding.ActivityMainBinding
import biz.cylevik.winline.databinding.LayoutCustomRrFaqBottomSheetBinding

class CustomRatRacingFaqBottomSheetHelper {

    var isShowing: Boolean = false

    private var customRatRacingFaqBottomSheet: CustomRatRacingFaqBottomSheet? = null
    private var callback: CustomRatRacingFaqBottomSheet.Callback? = null
    private var binding: ActivityMainBinding? = null
    private var bindingCustomRrFaqBottomSheetBinding: LayoutCustomRrFaqBottomSheetBinding? = null

    fun showCustomRatRacingFaqBottomSheet(binding: ActivityMainBinding?, callback: CustomRatRacingFaqBottomSheet.Callback) {
        this.binding = binding
        this.callback = callback
        // The sheet object is created on the first call only; showing it is left to the bind path.
        if (customRatRacingFaqBottomSheet == null) {
            customRatRacingFaqBottomSheet = CustomRatRacingFaqBottomSheet()
            bindCustomRatRacingFaqBottomSheet()
        } else {
            customRatRacingFaqBottomSheet?.showFaq()
            isShowing = true
        }
    }

    private fun bindCustomRatRacingFaqBottomSheet() {
        // The stub is inflated only while no layout binding exists, because inflating replaces the
        // stub in its parent.
        if (bindingCustomRrFaqBottomSheetBinding == null) {
            val binding = binding ?: return
            val inflatedView = binding.viewStubCustomRrFaqBottomSheet?.inflate()
            inflatedView?.let {
                bindingCustomRrFaqBottomSheetBinding = LayoutCustomRrFaqBottomSheetBinding.bind(it)
            }
        }
        internalShowCustomRatRacingFaqBottomSheet()
    }

    private fun internalShowCustomRatRacingFaqBottomSheet() {
        customRatRacingFaqBottomSheet?.let {
            // The main layout's sheet overlay becomes the tap-to-close overlay and the nav filter
            // overlay becomes the lower one. Each return leaves the whole method because let is
            // inline, so a missing view or callback means nothing is created or shown and
            // isShowing is left unchanged.
            it.create(
                binding?.vBottomSheetOverlay ?: return,
                binding?.vNavFilterOverlay ?: return,
                bindingCustomRrFaqBottomSheetBinding ?: return,
                callback ?: return,
            )
        }
        customRatRacingFaqBottomSheet?.showFaq()
        isShowing = true
    }

    fun hide() {
        // isShowing changes only through these calls; a swipe or an overlay tap that closes the
        // sheet leaves it unchanged.
        customRatRacingFaqBottomSheet?.hideFaq()
        isShowing = false
    }

    fun clear() {
        callback = null
        binding = null
        bindingCustomRrFaqBottomSheetBinding = null
        // The sheet hides itself and releases its views before its reference is dropped.
        customRatRacingFaqBottomSheet?.clear()
        customRatRacingFaqBottomSheet = null
    }
}
