package biz.cylevik.winline.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import biz.cylevik.winline.databinding.NetworkToastBinding
import com.google.android.material.snackbar.ContentViewCallback

/**
 * Content of the no-connection bar (NetworkToast): the network_toast layout; the bar fades it in
 * and out.
 */
class NetworkDisableToastView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ContentViewCallback {

    init {
        NetworkToastBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun animateContentIn(delay: Int, duration: Int) {
        alpha = 0f
        animate().alpha(1f).setStartDelay(delay.toLong()).setDuration(duration.toLong()).start()
    }

    override fun animateContentOut(delay: Int, duration: Int) {
        alpha = 1f
        animate().alpha(0f).setStartDelay(delay.toLong()).setDuration(duration.toLong()).start()
    }
}
