/*
 * Shows a dropdown popup below a counter view that lists free bets in two titled groups, while two
 * overlay views cover the screen and close it on any tap. The first call to showFreeBetsPopup
 * makes both overlays visible, transparent and clickable, inflates the binding, fills the shared
 * adapter and shows the PopupWindow. A second call while the popup is open hides it instead.
 * updatePopupIfNeed refreshes the rows only while a binding exists and hides the popup when the
 * list becomes empty. hideFreeBetsPopup restores the overlays' dim colours, notifies the Callback
 * and clears all popup state, so the next show builds a new popup.
 */
package biz.cylevik.winline.presentation.mainscreen.helpers

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.getColor
import biz.cylevik.base.extension.getDp
import biz.cylevik.base.extension.getDpInt
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.extension.updateSize
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FreebetsCounterPopupBinding
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.presentation.mainscreen.delegates.FreeBetDefaultCounterDelegate
import biz.cylevik.winline.presentation.mainscreen.delegates.FreeBetNardballCounterDelegate
import biz.cylevik.winline.presentation.mainscreen.delegates.FreeBetTitleCounterDelegate
import java.util.LinkedList

@Suppress("NestedLambdaShadowedImplicitParameter")
class FreeBetCounterPopupHelper(
    private val overlayView: View,
    private val navBottomOverlay: View,
    private val callback: Callback
) {

    private val context = overlayView.context
    /**
     * Height of one row in pixels (36dp), used to cap the list height.
     */
    private val itemHeight = getDpInt(36f)

    /**
     * Both fields are non-null only while the popup is open. A null binding turns
     * updatePopupIfNeed into a no-op, and a null popup makes showFreeBetsPopup open rather than
     * close.
     */
    private var popupBinding: FreebetsCounterPopupBinding? = null
    private var freeBetPopup: PopupWindow? = null

    private val titleDelegate = FreeBetTitleCounterDelegate()
    private val nardballFreeBetDelegate = FreeBetNardballCounterDelegate(object : FreeBetNardballCounterDelegate.Callback {
        override fun onItemClick() {
            callback.onNardballItemClick()
        }
    })
    private val defaultFreeBetDelegate = FreeBetDefaultCounterDelegate()

    /**
     * Kept from the last show so that later updates render in the same style; reset to false on
     * hide.
     */
    private var isCyberStyle: Boolean = false

    /**
     * One adapter serves every popup: each newly inflated RecyclerView gets this same instance,
     * and replaceAll swaps its rows.
     */
    private val adapter = DelegationAdapter().apply {
        delegatesManager.apply {
            addDelegate(titleDelegate)
            addDelegate(nardballFreeBetDelegate)
            addDelegate(defaultFreeBetDelegate)
        }
    }

    /**
     * Does nothing while the popup is closed, so new data never opens it.
     */
    fun updatePopupIfNeed(freeBets: List<FreeBet>) {
        popupBinding?.let { binding ->
            if (freeBets.isNotEmpty()) {
                addFreeBetsToPopup(binding, freeBets, isCyberStyle)
            } else {
                hideFreeBetsPopup()
            }
        }
    }

    /**
     * Works as a toggle. When a popup already exists, the call closes it and ignores freeBets;
     * hide then resets the style flag that was just stored.
     */
    fun showFreeBetsPopup(counterView: View, freeBets: List<FreeBet>, isCyberStyle: Boolean) {
        this.isCyberStyle = isCyberStyle
        if (freeBetPopup == null) {
            setupOverlay()
            createPopup(counterView, freeBets, isCyberStyle)
        } else {
            hideFreeBetsPopup()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupOverlay() {
        // Alpha and background are forced here because the same overlays are dimmed elsewhere. Any
        // earlier click listener is cleared before the hide action is attached.
        overlayView.alpha = 1f
        overlayView.visibility = View.VISIBLE
        overlayView.setBackgroundColor(Color.TRANSPARENT)
        overlayView.setOnClickListener(null)
        overlayView.onClickDebounce { hideFreeBetsPopup() }

        navBottomOverlay.alpha = 1f
        navBottomOverlay.visibility = View.VISIBLE
        navBottomOverlay.setBackgroundColor(Color.TRANSPARENT)
        navBottomOverlay.setOnClickListener(null)
        navBottomOverlay.onClickDebounce { hideFreeBetsPopup() }
    }

    @SuppressLint("InflateParams", "ClickableViewAccessibility")
    private fun createPopup(counterView: View, freeBets: List<FreeBet>, isCyberStyle: Boolean) {
        // No parent is passed because the PopupWindow hosts the root view itself.
        popupBinding = FreebetsCounterPopupBinding.inflate(LayoutInflater.from(context), null, false)
        popupBinding?.let { binding ->
            if (isCyberStyle) {
                binding.cvBackground.setCardBackgroundColor(getColor(R.color.cyber_popup_color, context))
            }
            binding.tvHowMakeBet.onClickDebounce {
                callback.onClickHowMakeBet()
                hideFreeBetsPopup()
            }
            binding.rvItems.layoutManager = LinearLayoutManager(context)
            binding.rvItems.adapter = adapter

            // Rows are filled before the window is shown, so its first wrap-content layout already
            // includes them.
            addFreeBetsToPopup(binding, freeBets, isCyberStyle)

            freeBetPopup = PopupWindow(
                binding.root,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Anchored under counterView and shifted 8dp horizontally with no vertical offset.
            freeBetPopup?.showAsDropDown(
                counterView,
                getDp(8f),
                0,
                Gravity.BOTTOM
            )
        }
    }

    private fun addFreeBetsToPopup(
        popupBinding: FreebetsCounterPopupBinding,
        freeBets: List<FreeBet>,
        isCyberStyle: Boolean
    ) {
        val items = LinkedList<Any>()
        // partition keeps the input order, and the nardball group is always listed first.
        val (nardballFreeBets, defaultFreeBets) = freeBets.partition { it.type == FreeBet.Type.NARDBALL }
        if (nardballFreeBets.isNotEmpty()) {
            val nardBallTitle = context.getString(R.string.freebet_reactivation_nardball_counter_popup_title)
            items.add(FreeBetTitleCounterDelegate.Item(nardBallTitle, isCyberStyle))
            // Each group is sorted by sum, largest first; for example, sums 100, 500, 200 become
            // 500, 200, 100. map is used only to add the rows.
            nardballFreeBets.sortedByDescending { it.sum }.map { items.add(FreeBetNardballCounterDelegate.Item(it.sum, isCyberStyle)) }
        }

        if (defaultFreeBets.isNotEmpty()) {
            val defaultTitle = context.getString(R.string.freebet_reactivation_default_counter_popup_title)
            items.add(FreeBetTitleCounterDelegate.Item(defaultTitle, isCyberStyle))
            defaultFreeBets.sortedByDescending { it.sum }.map { items.add(FreeBetDefaultCounterDelegate.Item(it.sum, isCyberStyle)) }
        }

        adapter.replaceAll(items)

        // Limit the list height to six rows; shorter lists wrap their content
        if (items.size >= 6) {
            // The count includes title rows. For example, 1 nardball bet and 4 default bets give 2
            // titles plus 5 rows, which is 7 items, so the list is capped at 6 × 36dp.
            updateSize(popupBinding.rvItems, height = 6 * itemHeight)
        } else {
            updateSize(popupBinding.rvItems, height = ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Can be called with nothing open: resetOverlays and onHide still run, and dismiss is skipped.
     * The references are cleared only after dismissal.
     */
    fun hideFreeBetsPopup() {
        resetOverlays()
        callback.onHide()
        freeBetPopup?.dismiss()
        popupBinding = null
        freeBetPopup = null
        isCyberStyle = false
    }

    private fun resetOverlays() {
        // Restores the dim colours and hides the overlays so other users of these views get them
        // back in their default state.
        overlayView.setBackgroundColor(getColor(R.color.black_30, context))
        navBottomOverlay.setBackgroundColor(getColor(R.color.black_23, context))
        overlayView.visibility = View.GONE
        navBottomOverlay.visibility = View.GONE
    }

    /**
     * Implemented by the owning screen: onHide reports every close, and the other two methods
     * relay the help link and nardball row taps.
     */
    interface Callback {
        fun onHide()

        fun onClickHowMakeBet()

        fun onNardballItemClick()
    }
}
