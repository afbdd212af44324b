package biz.cylevik.winline.presentation.auth

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.databinding.BottomSheetChangeNumberCupisBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The hide-only bottom sheet that explains how to change the phone number of an existing account,
 * with a dimming overlay; the overlay and the continue button close it.
 */
class CupisChangeNumberBottomSheetHelper(context: Context) {

    private var behavior: BottomSheetBehavior<FrameLayout>? = null
    private var overlay: View? = null

    fun init(binding: BottomSheetChangeNumberCupisBinding, overlay: View, maxHeight: Number) {
        this.overlay = overlay
        behavior = BottomSheetBehavior.from(binding.vgBottomSheetGosServices).apply {
            skipCollapsed = true
            this.maxHeight = maxHeight.toInt()
            state = BottomSheetBehavior.STATE_HIDDEN
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // At -1 the sheet is fully hidden, so the overlay stops catching taps.
                    this@CupisChangeNumberBottomSheetHelper.overlay?.alpha = slideOffset + 1
                    this@CupisChangeNumberBottomSheetHelper.overlay?.visibility =
                        if (slideOffset == -1f) View.GONE else View.VISIBLE
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        this@CupisChangeNumberBottomSheetHelper.overlay?.visibility = View.GONE
                    }
                }
            })
        }
        overlay.setOnClickListener(DebouncedClose())
        binding.btnContinue.setOnClickListener(DebouncedClose())
    }

    fun open() {
        overlay?.visibility = View.VISIBLE
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun close() {
        if (behavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
            behavior?.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    fun onDestroy() {
        behavior = null
        overlay = null
    }

    private inner class DebouncedClose : View.OnClickListener {
        private var notClicked = true

        override fun onClick(view: View) {
            if (notClicked) {
                notClicked = false
                close()
                view.postDelayed({ notClicked = true }, ViewCompatUtils.DEFAULT_DELAY_MS)
            }
        }
    }
}
