/*
 * Drives a sold-out bottom sheet through numbered states: each setupScreenByState call rebinds the
 * given views, opens the sheet for the make and timeout states, and redraws icon, texts, colours,
 * loader and click handlers for the requested state. initBottomSheet attaches the behavior and a
 * hidden-state callback on a later UI pass; that callback resets the shared flags and drops the
 * stored views. Closing by the button sets closedFromClick, so closeCallback runs only when the
 * sheet is dragged away or closed through the overlay.
 */
package biz.cylevik.winline.presentation.coupon.ingame

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible

import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.base.extension.getQuantityStringRu
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.SoldOutBottomSheetBinding
import biz.cylevik.winline.presentation.mainscreen.fast_bet.MakeOrdinarBottomSheetBehavior
import biz.cylevik.winline.presentation.utils.SumValueFormatter

import com.airbnb.lottie.LottieDrawable
import com.google.android.material.bottomsheet.BottomSheetBehavior

class SoldOutBottomController(private val context: Context) {

    /**
     * Held only while the sheet is open; the hidden-state callback sets it to null, so every call
     * must pass the views again.
     */
    private var bindingView: SoldOutBottomSheetBinding? = null

    private var overlayView: CoordinatorLayout? = null

    /**
     * Stays null until the posted block in initBottomSheet runs, so behavior changes made before
     * then have no effect.
     */
    private var behavior: MakeOrdinarBottomSheetBehavior<ViewGroup>? = null

    /**
     * Becomes true only inside the posted block, and false again once the sheet reaches
     * STATE_HIDDEN.
     */
    private var isShowing = false

    /**
     * Set by the button click and cleared on each setup, so a close through the overlay or a drag
     * still counts as a cancel.
     */
    private var closedFromClick = false

    /**
     * These getters resolve the resource again on every access instead of caching it.
     */
    private val blueBg get() = DrawableUtils.getDrawable(R.drawable.bg_sold_out, context)
    private val orangeBg get() = DrawableUtils.getDrawable(R.drawable.btn_orange_fe8d13_radius_26, context)
    private val greenSuccessBg get() = DrawableUtils.getDrawable(R.drawable.bg_make_ordinar_bet_accepted, context)
    private val greyBg get() = DrawableUtils.getDrawable(R.drawable.btn_radius_26_grey_656877, context)

    private val whiteColor get() = DrawableUtils.getColor(R.color.white, context)
    private val greenColor get() = DrawableUtils.getColor(R.color.green_44ca17, context)
    private val greyColor get() = DrawableUtils.getColor(R.color.gray_656877, context)

    private val icTick get() = DrawableUtils.getDrawable(R.drawable.ic_tick_green, context)
    private val icSuccess get() = DrawableUtils.getDrawable(R.drawable.ic_success_promo_bold, context)
    private val icInfo get() = DrawableUtils.getDrawable(R.drawable.ic_info_sold_out, context)
    private val icSign get() = DrawableUtils.getDrawable(R.drawable.ic_exclamation, context)

    /**
     * Runs on a close not made by the button; it is empty except in the sum-changed state, where
     * it holds cancelCallback.
     */
    private var closeCallback: () -> Unit = {  }

    /**
     * With a null root only the views are stored and nothing is drawn; soldOutParams may be null
     * for states that need no values.
     */
    fun setupScreenByState(
        context: Context,
        root: SoldOutBottomSheetBinding?,
        overlay: CoordinatorLayout?,
        state: Int,
        soldOutParams: SoldOutParams? = SoldOutParams(),
        callback: () -> Unit,
        cancelCallback: () -> Unit = { }
    ) {
        // States that show no sum or timeout are set up with null params.
        val params = soldOutParams ?: SoldOutParams()
        this.bindingView = root
        this.overlayView = overlay

        root?.let { binding ->
            when(state) {
                // Only these two states open the sheet; the other states restyle a sheet that is
                // already shown.
                MAKE_SOLD_OUT, TIME_OUT_SOLD_OUT -> if (!isShowing) initBottomSheet()
            }

            overlayView?.apply {
                visibility = View.VISIBLE
                // The old listener is cleared first, so while loading a tap on the overlay does
                // nothing.
                setOnClickListener(null)
                if (state != LOADING_SOLD_OUT) setOnClickListener(object : View.OnClickListener {
                    // Ignores repeated taps until the default delay has passed on the view, so one
                    // burst of taps leads to a single hide.
                    var notClicked = true
                    override fun onClick(v: View) {
                        if (notClicked) {
                            notClicked = false
                            hide()
                            v.postDelayed({ notClicked = true }, ViewCompatUtils.getDEFAULT_DELAY_MS())
                        }
                    }
                })
            }

            closedFromClick = false
            binding.vgButton.setOnClickListener(null)
            // Stops a loader still playing from the previous state before new content is drawn.
            resetAnimations()
            closeCallback = { }
            // Only the sum-changed state treats a close without the button as a cancel.
            if (state == SUM_CHANGED_SOLD_OUT) closeCallback = cancelCallback

            if (state != LOADING_SOLD_OUT) {
                behavior?.apply {
                    isDraggable = true
                    isHideable = true
                }
                binding.vgButton.setOnClickListener(object : View.OnClickListener {
                    var notClicked = true
                    override fun onClick(v: View) {
                        if (notClicked) {
                            notClicked = false
                            closedFromClick = true
                            callback()
                            // In the make and sum-changed states the sheet stays open after
                            // callback, so the caller can set the next state.
                            if (state != MAKE_SOLD_OUT && state != SUM_CHANGED_SOLD_OUT) hide()
                            v.postDelayed({ notClicked = true }, ViewCompatUtils.getDEFAULT_DELAY_MS())
                        }
                    }
                })
                // Tick for success, exclamation for sum changed, and the info icon for make,
                // timeout, blocked and error.
                binding.ivIcon.setImageDrawable(
                    if (state == SUCCESS_SOLD_OUT) icTick
                    else if (state == SUM_CHANGED_SOLD_OUT) icSign else icInfo
                )
                binding.tvButton.setTextColor(
                    if (state == MAKE_SOLD_OUT) whiteColor
                    else if (state == SUCCESS_SOLD_OUT) greenColor
                    else if (state == SUM_CHANGED_SOLD_OUT) whiteColor else greyColor
                )
            }
            else {
                // Loading locks the sheet open so it can be neither dragged nor hidden until a
                // later state.
                behavior?.apply {
                    isDraggable = false
                    isHideable = false
                }
            }
            binding.tvButton.isVisible = state != LOADING_SOLD_OUT
            binding.pbLoad.isVisible = state == LOADING_SOLD_OUT
            binding.ivSuccess.isVisible = state == SUCCESS_SOLD_OUT

            // A soldOutSum of 1500 is formatted into the ruble string; 0 or a negative value gives
            // "-".
            val sum = if (params.soldOutSum > 0) {
                context.getString(R.string.team_fund_sum_with_ruble, SumValueFormatter.format(params.soldOutSum))
            } else {
                "-"
            }

            // CLOSE_SOLD_OUT and any unknown code fall to the else branch, which hides the sheet.
            when(state) {
                MAKE_SOLD_OUT -> {
                    binding.tvTitle.text =
                        context.getString(R.string.bottom_sheet_sold_out_title_1, sum)
                    binding.vgButton.background = blueBg
                    binding.tvButton.text = context.getString(R.string.bottom_sheet_sold_out_button_1)
                    binding.tvDescription.text =
                        context.getString(R.string.bottom_sheet_sold_out_description_1)
                }
                SUCCESS_SOLD_OUT -> {
                    binding.tvTitle.text =
                        context.getString(R.string.bottom_sheet_sold_out_title_1, sum)
                    binding.ivSuccess.setImageDrawable(icSuccess)
                    binding.ivSuccess.alpha = 0f
                    // The success icon and the button text fade in from zero alpha over 500 ms.
                    binding.ivSuccess.animate().setDuration(500L).alpha(1f).start()
                    binding.vgButton.background = greenSuccessBg
                    binding.tvButton.text =
                        context.getString(R.string.bottom_sheet_sold_out_button_2)
                    binding.tvButton.alpha = 0f
                    binding.tvButton.animate().setDuration(500L).alpha(1f).start()
                    binding.tvDescription.text =
                        context.getString(R.string.bottom_sheet_sold_out_description_2)
                }
                // Loading leaves the title and description from the previous state in place and
                // swaps only the button text for the looping loader.
                LOADING_SOLD_OUT -> {
                    binding.pbLoad.setAnimation("circle_animation_2_bold.json")
                    binding.pbLoad.repeatCount = LottieDrawable.INFINITE
                    binding.pbLoad.playAnimation()
                }
                TIME_OUT_SOLD_OUT -> {
                    binding.tvTitle.text = context.getString(R.string.coupon_bet_sold_out_timeout_title)
                    // A timeout of 30 picks the plural message with "30" in it; 0 uses the plain
                    // message.
                    binding.tvDescription.text = if (params.timeout > 0) context.getQuantityStringRu(
                        R.plurals.coupon_bet_sold_out_timeout_message_with_value,
                        params.timeout,
                        params.timeout.toString()
                    )
                    else context.getString(R.string.coupon_bet_sold_out_timeout_message)
                    binding.tvButton.text =
                        context.getString(R.string.bottom_sheet_sold_out_button_4)
                    binding.vgButton.background = greyBg
                }
                BLOCKED_SOLD_OUT -> {
                    binding.tvTitle.text = context.getString(R.string.coupon_bet_sold_out_error_title)
                    binding.tvDescription.text = context.getString(R.string.coupon_bet_sold_out_error_message_blocked)
                    binding.tvButton.text =
                        context.getString(R.string.bottom_sheet_sold_out_button_4)
                    binding.vgButton.background = greyBg
                }
                ERROR_SOLD_OUT -> {
                    binding.tvTitle.text = context.getString(R.string.coupon_bet_sold_out_error_title)
                    binding.tvDescription.text =
                        context.getString(R.string.coupon_bet_sold_out_error_message, params.status)
                    binding.tvButton.text =
                        context.getString(R.string.bottom_sheet_sold_out_button_4)
                    binding.vgButton.background = greyBg
                }
                SUM_CHANGED_SOLD_OUT -> {
                    // The title shows the new value, and the description shows both values, old
                    // first.
                    binding.tvTitle.text = context.getString(R.string.coupon_bet_sold_out_sum_changed_title, params.newValue)
                    binding.tvDescription.text = context.getString(R.string.coupon_bet_sold_out_sum_changed_message, params.oldValue, params.newValue)
                    binding.vgButton.background = orangeBg
                    binding.tvButton.text = context.getString(R.string.make_ordinar_bet_panel_confirm)
                }

                else -> hide()
            }
        }
    }

    private fun initBottomSheet() {
        bindingView?.let { binding ->
            binding.root.post {
                bindingView?.let {
                    // The previous callback is removed so that reopening does not stack duplicate
                    // hidden handlers.
                    sheetCallback?.let { old -> behavior?.removeBottomSheetCallback(old) }
                    // The cast throws unless the layout's behavior is a
                    // MakeOrdinarBottomSheetBehavior.
                    behavior = BottomSheetBehavior.from(it.root) as MakeOrdinarBottomSheetBehavior<ViewGroup>

                    behavior?.run {
                        setupGestureDetector(it.root)
                        // skipCollapsed makes a hide or downward drag go straight to hidden, with
                        // no collapsed stop.
                        skipCollapsed = true
                        isDraggable = true
                        state = BottomSheetBehavior.STATE_EXPANDED
                    }

                    sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
                        override fun onSlide(bottomSheet: View, slideOffset: Float) { }
                        override fun onStateChanged(bottomSheet: View, newState: Int) {
                            // Each close path, whether button, overlay or drag, ends here, and
                            // this is where the shared state is reset.
                            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                                if (!closedFromClick) closeCallback()
                                resetAnimations()
                                overlayView?.visibility = View.GONE
                                isShowing = false
                                bindingView = null
                                overlayView = null
                            }
                        }
                    }
                    sheetCallback?.let { cb -> behavior?.addBottomSheetCallback(cb) }

                    isShowing = true
                }
            }
        }
    }

    private var sheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

    private fun hide() {
        // Does nothing unless the sheet is expanded, which also covers a null behavior.
        if (behavior?.state == BottomSheetBehavior.STATE_EXPANDED) behavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * False until initBottomSheet's posted block has run.
     */
    val isExpandedState get() = behavior?.state == BottomSheetBehavior.STATE_EXPANDED

    private fun resetAnimations() {
        bindingView?.let { binding ->
            if (binding.pbLoad.isAnimating) {
                binding.pbLoad.cancelAnimation()
                binding.pbLoad.removeAllAnimatorListeners()
            }
        }
    }

    /**
     * State codes passed to setupScreenByState; 0 closes the sheet.
     */
    companion object {
        const val CLOSE_SOLD_OUT = 0
        const val MAKE_SOLD_OUT = 1
        const val SUCCESS_SOLD_OUT = 2
        const val LOADING_SOLD_OUT = 3
        const val TIME_OUT_SOLD_OUT = 4
        const val BLOCKED_SOLD_OUT = 5
        const val ERROR_SOLD_OUT = 6
        const val SUM_CHANGED_SOLD_OUT = 7
    }
}
