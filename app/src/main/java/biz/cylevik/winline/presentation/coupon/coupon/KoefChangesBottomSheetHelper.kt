package biz.cylevik.winline.presentation.coupon.coupon

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.LayoutBottomSheetApplyKoefChangesBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Bottom sheet of the coupon with the "accept koef changes" switch. The switch starts at the
 * user's setting and reports every change to the caller; a tap on the overlay or a swipe down
 * closes the sheet.
 */
class KoefChangesBottomSheetHelper {

    private var binding: LayoutBottomSheetApplyKoefChangesBinding? = null
    private var overlay: View? = null
    private var behavior: BottomSheetBehavior<ViewGroup>? = null

    fun open(
        isKoefChangesEnabled: Boolean,
        isCyberStyle: Boolean,
        binding: LayoutBottomSheetApplyKoefChangesBinding,
        overlay: View,
        switchCallback: (isChecked: Boolean) -> Unit
    ) {
        this.binding = binding
        this.overlay = overlay

        val context = binding.root.context
        val background = if (isCyberStyle) R.color.black_242424 else R.color.white
        binding.vgApplyKoefChangesBottomSheet.setBackgroundColor(ContextCompat.getColor(context, background))

        binding.swApplyKoefChanges.setOnCheckedChangeListener(null)
        binding.swApplyKoefChanges.isChecked = isKoefChangesEnabled
        binding.swApplyKoefChanges.setOnCheckedChangeListener { _, isChecked -> switchCallback(isChecked) }

        overlay.visibility = View.VISIBLE
        overlay.setOnClickListener(object : View.OnClickListener {
            private var notClicked = true
            override fun onClick(v: View) {
                if (notClicked) {
                    notClicked = false
                    close()
                    v.postDelayed({ notClicked = true }, ViewCompatUtils.DEFAULT_DELAY_MS)
                }
            }
        })

        val sheet = binding.vgApplyKoefChangesBottomSheet
        sheet.visibility = View.VISIBLE
        val sheetBehavior = behavior ?: BottomSheetBehavior.from<ViewGroup>(sheet).also {
            it.skipCollapsed = true
            it.isHideable = true
            it.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        this@KoefChangesBottomSheetHelper.overlay?.visibility = View.GONE
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    this@KoefChangesBottomSheetHelper.overlay?.alpha = (slideOffset + 1f).coerceIn(0f, 1f)
                }
            })
            behavior = it
        }
        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun close() {
        behavior?.state = BottomSheetBehavior.STATE_HIDDEN
        overlay?.setOnClickListener(null)
        overlay?.visibility = View.GONE
        binding?.swApplyKoefChanges?.setOnCheckedChangeListener(null)
    }
}
