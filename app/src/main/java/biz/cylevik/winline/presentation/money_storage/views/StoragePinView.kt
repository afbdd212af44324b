/*
 * A clickable row whose title depends on whether a PIN is installed. The whole row forwards
 * debounced taps to the callback. The title is set only when setupPinView is called.
 */
package biz.cylevik.winline.presentation.money_storage.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.StoragePinViewBinding

class StoragePinView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var binding: StoragePinViewBinding? = null
    private var callback: Callback? = null

    init {
        inflate(context)
    }

    private fun inflate(context: Context) {
        binding = StoragePinViewBinding.inflate(LayoutInflater.from(context), this, true).apply {
            // The callback is read at tap time, so setCallback can be called any time after
            // inflation.
            root.onClickDebounce { callback?.onPinClicked() }
        }
    }

    /**
     * After detach, binding is null and this call leaves the view unchanged.
     */
    fun setupPinView(isPinInstalled: Boolean) {
        binding?.tvTitle?.text =
            if (isPinInstalled) context.getString(R.string.storage_change_pin)
            else context.getString(R.string.storage_protect_by_pin)
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding = null
        callback = null
    }

    interface Callback {
        fun onPinClicked()
    }

}
