/*
 * Inflates a counter layout into a LinearLayout and forwards debounced clicks on it to an optional
 * Callback. Every constructor inflates through the same init path, so the binding exists before
 * any other method runs. bind writes the freebet count as text and setImageColor tints the icon.
 */
package biz.cylevik.winline.presentation.mainscreen

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.databinding.FreebetCounterViewBinding

class FreebetCounterView : LinearLayout {

    interface Callback {
        fun showFreebetsPopup()
    }
    private var binding: FreebetCounterViewBinding? = null
    private var callback: Callback? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    private fun init(context: Context) {
        binding = FreebetCounterViewBinding.inflate(LayoutInflater.from(context), this, true)
        // The callback is read at click time, so setCallback may come after inflation. Clicks
        // before it is set do nothing.
        binding?.root?.onClickDebounce { callback?.showFreebetsPopup() }
    }

    fun bind(freebetsCount: Int) {
        // Shows the plain decimal count, so 3 becomes "3", with no cap or formatting.
        binding?.tvCounter?.text = freebetsCount.toString()
    }

    fun setImageColor(color: Int) {
        // SRC_IN keeps the icon's shape and alpha and replaces its colors with the given one.
        binding?.ivIcon?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
}
