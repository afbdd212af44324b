/*
 * Drives an FAQ panel built on a Material BottomSheetBehavior over views the caller owns. create
 * wires the list adapter, an overlay tap that closes the sheet, and a slide callback. showFaq
 * refills the list and opens the sheet half expanded, and both hideFaq and a user swipe end in
 * onHide, which resets the overlays. create must run before showFaq or hideFaq can move the sheet,
 * and after clear it must run again.
 */
package biz.cylevik.winline.presentation.rat_racing.faq_bottom_sheet

import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible

import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.getColor
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.LayoutCustomRrFaqBottomSheetBinding

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HALF_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN

class CustomRatRacingFaqBottomSheet {

    /**
     * The views and callback are held only between create and clear; outside that window the
     * nullable fields make every method do nothing.
     */
    private var _binding: LayoutCustomRrFaqBottomSheetBinding? = null
    private var behaviorFaq: BottomSheetBehavior<ViewGroup>? = null
    private var _vFaqOverlay: View? = null
    private var _vBottomOverlay: View? = null
    private var _callback: Callback? = null
    /**
     * One adapter lives as long as this object; clear detaches it from the list but it keeps its
     * delegates and items.
     */
    private val faqAdapter = DelegationAdapter()

    fun create(
        vFaqOverlay: View,
        vBottomOverlay: View,
        binding: LayoutCustomRrFaqBottomSheetBinding,
        callback: Callback
    ): Unit = binding.run {
        _binding = this
        _vFaqOverlay = vFaqOverlay
        _vBottomOverlay = vBottomOverlay
        _callback = callback

        faqAdapter.delegatesManager.apply {
            // Taps arrive with the adapter position. An expandable row is replaced by a copy with
            // isExpanded flipped, while the onboarding row closes the sheet before asking the
            // callback to show onboarding.
            addDelegate(CustomRatRacingFaqDelegate { position, item ->
                if (item is CustomRatRacingFaqDelegate.ExpandableItem) {
                    faqAdapter.replace(item.copy(isExpanded = !item.isExpanded), position)
                }
                if (item is CustomRatRacingFaqDelegate.OnboardingItem) {
                    hideFaq()
                    _callback?.showOnboarding()
                }
            }).addDelegate(CustomRatRacingFaqWithImageDelegate { position, item ->
                val newItem = item.copy(isExpanded = !item.isExpanded)
                // Image rows toggle the same way, by replacing the item at its position with a
                // flipped copy.
                faqAdapter.replace(newItem, position)
            })
        }

        _vFaqOverlay?.onClickDebounce {
            hideFaq()
        }

        vgBottomSheetCustomRRFaq?.let {
            behaviorFaq = BottomSheetBehavior.from(it)
            behaviorFaq?.isFitToContents = false
            // The half-expanded state takes 70% of the parent's height; with isFitToContents false
            // and skipCollapsed true, the sheet moves between that state, fully expanded and
            // hidden.
            behaviorFaq?.halfExpandedRatio = 0.7f
            behaviorFaq?.skipCollapsed = true
            behaviorFaq?.isDraggable = true
            behaviorFaq?.state = STATE_HIDDEN
            behaviorFaq?.addBottomSheetCallback(object : BottomSheetCallback() {
                // Only the hidden state is handled, so a programmatic hide and a user swipe both
                // reach onHide.
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == STATE_HIDDEN) onHide()
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // slideOffset runs from -1 when hidden up to 1 when expanded. At 0.5 both
                    // overlays are half opaque, and at 0 or below they are set gone.
                    _vFaqOverlay?.alpha = slideOffset
                    _vBottomOverlay?.alpha = slideOffset
                    _vFaqOverlay?.isVisible = slideOffset > 0
                    _vBottomOverlay?.isVisible = slideOffset > 0
                }
            })
            behaviorFaq?.state = STATE_HIDDEN
            rvX50Faq?.adapter = faqAdapter
        }
    }

    fun showFaq() {
        fillFaq()
        // The overlays are made visible before the state change; as the sheet moves, onSlide then
        // drives their alpha.
        _vFaqOverlay?.isVisible = true
        _vBottomOverlay?.isVisible = true
        behaviorFaq?.state = STATE_HALF_EXPANDED
        // Without a context for the lower overlay only the colour change is skipped; the sheet has
        // already been told to open.
        val context = _vBottomOverlay?.context ?: return
        _vBottomOverlay?.setBackgroundColor(getColor(R.color.gray_e91c1d1e, context))
    }

    fun hideFaq() {
        behaviorFaq?.state = STATE_HIDDEN
    }

    private fun onHide() {
        _vFaqOverlay?.isVisible = false
        _vBottomOverlay?.isVisible = false
        // Restores the lower overlay's hidden-state colour, undoing the one set in showFaq.
        val context = _vBottomOverlay?.context ?: return
        _vBottomOverlay?.setBackgroundColor(getColor(R.color.black_23, context))
    }

    private fun fillFaq() {
        // Nothing is loaded until create has supplied a binding.
        val context = _binding?.root?.context ?: return
        // Eight rows with ids 1 to 8. Rows 1, 2 and 4 to 7 expand a single answer, row 3 expands
        // an answer built from six strings, and row 8 opens onboarding. The list is rebuilt on
        // every opening, so rows expanded earlier come back as new items.
        faqAdapter.replaceAll(
            listOf(
                CustomRatRacingFaqDelegate.ExpandableItem(
                    1,
                    context.getString(R.string.custom_rr_faq_question_1),
                    context.getString(R.string.custom_rr_faq_answer_1)
                ),
                CustomRatRacingFaqDelegate.ExpandableItem(
                    2,
                    context.getString(R.string.custom_rr_faq_question_2),
                    context.getString(R.string.custom_rr_faq_answer_2),
                ),
                CustomRatRacingFaqWithImageDelegate.Item(
                    3,
                    context.getString(R.string.custom_rr_faq_question_3),
                    context.getString(R.string.custom_rr_faq_answer_3),
                    context.getString(R.string.custom_rr_faq_answer_3_0),
                    context.getString(R.string.custom_rr_faq_answer_3_1),
                    context.getString(R.string.custom_rr_faq_answer_3_2),
                    context.getString(R.string.custom_rr_faq_answer_3_3),
                    context.getString(R.string.custom_rr_faq_answer_3_4)
                ),
                CustomRatRacingFaqDelegate.ExpandableItem(
                    4,
                    context.getString(R.string.custom_rr_faq_question_4),
                    context.getString(R.string.custom_rr_faq_answer_4),
                ),
                CustomRatRacingFaqDelegate.ExpandableItem(
                    5,
                    context.getString(R.string.custom_rr_faq_question_5),
                    context.getString(R.string.custom_rr_faq_answer_5),
                ),
                CustomRatRacingFaqDelegate.ExpandableItem(
                    6,
                    context.getString(R.string.custom_rr_faq_question_6),
                    context.getString(R.string.custom_rr_faq_answer_6),
                ),
                CustomRatRacingFaqDelegate.ExpandableItem(
                    7,
                    context.getString(R.string.custom_rr_faq_question_7),
                    context.getString(R.string.custom_rr_faq_answer_7),
                ),
                CustomRatRacingFaqDelegate.OnboardingItem(
                    8,
                    context.getString(R.string.custom_rr_faq_question_8),
                ),
            )
        )
    }

    /**
     * Hides the sheet, drops every view and callback reference and detaches the adapter from the
     * list; only a new create makes the object usable again.
     */
    fun clear() {
        behaviorFaq?.state = STATE_HIDDEN
        behaviorFaq = null
        _binding?.rvX50Faq?.adapter = null
        _binding = null
        _vFaqOverlay = null
        _vBottomOverlay = null
        _callback = null
    }

    /**
     * Implemented by the owner to open onboarding when the last FAQ row is tapped.
     */
    interface Callback {
        fun showOnboarding()
    }
}
