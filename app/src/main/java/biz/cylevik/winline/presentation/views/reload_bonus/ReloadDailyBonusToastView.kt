/*
 * Content view for the reload-bonus bar that inflates its layout and forwards taps on the
 * get-bonus text to callback. The animation hooks are empty, so the content itself is not animated
 * when the bar shows or hides.
 */
package biz.cylevik.winline.presentation.views.reload_bonus

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.winline.databinding.ReloadDailyBonusToastBinding
import com.google.android.material.snackbar.ContentViewCallback

@Suppress("unused")
class ReloadDailyBonusToastView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ContentViewCallback {

    interface Callback {
        fun onBonusTakeClick()
    }

    init {
        val tvGetBonus =
            ReloadDailyBonusToastBinding
                .inflate(LayoutInflater.from(context), this, true)
                .tvGetBonus
        // This flag works as a debounce: one tap fires callback, and further taps are ignored
        // until the flag resets after DEFAULT_DELAY_MS.
        var isNotClicked = true
        val delayMs = DEFAULT_DELAY_MS
        tvGetBonus.setOnClickListener { view ->
            if (isNotClicked) {
                isNotClicked = false
                // callback is read at tap time, so it can be assigned after construction.
                callback?.onBonusTakeClick()
                view.postDelayed({ isNotClicked = true }, delayMs)
            }
        }
        clipToPadding = false
    }

    var callback: Callback? = null

    override fun animateContentIn(delay: Int, duration: Int) {
    }

    override fun animateContentOut(delay: Int, duration: Int) {
    }
}
