package biz.cylevik.winline.presentation.sport_games_tv

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.LayoutCupisWidgetBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Bottom sheet with the payment system (CUPIS) widget a game page asks for to pay for a purchase.
 * Closing it by hand cancels the payment on the game page.
 */
class CupisWidgetBottomSheet(
    private val handleEvent: HandleEvent,
    private val context: Context
) {
    private var binding: LayoutCupisWidgetBottomSheetBinding? = null
    private var overlay: View? = null
    private var behavior: BottomSheetBehavior<ViewGroup>? = null
    private var isClosingByCode = false

    @SuppressLint("SetJavaScriptEnabled")
    fun show(binding: LayoutCupisWidgetBottomSheetBinding, overlay: View, paymentId: String, token: String) {
        this.binding = binding
        this.overlay = overlay
        val sheet = binding.root as ViewGroup
        sheet.visibility = View.VISIBLE
        overlay.visibility = View.VISIBLE
        overlay.setOnClickListener(object : View.OnClickListener {
            private var notClicked = true
            override fun onClick(v: View) {
                if (notClicked) {
                    notClicked = false
                    behavior?.state = BottomSheetBehavior.STATE_HIDDEN
                    v.postDelayed({ notClicked = true }, ViewCompatUtils.DEFAULT_DELAY_MS)
                }
            }
        })

        with(binding.cupisWidgetWebView) {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = WebViewClient()
            loadUrl(context.getString(R.string.cupis_widget_url, paymentId, token))
        }

        val sheetBehavior = behavior ?: BottomSheetBehavior.from(sheet).also {
            it.skipCollapsed = true
            it.isHideable = true
            it.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState != BottomSheetBehavior.STATE_HIDDEN) return
                    this@CupisWidgetBottomSheet.overlay?.visibility = View.GONE
                    this@CupisWidgetBottomSheet.binding?.cupisWidgetWebView?.stopLoading()
                    // Closed by the user: the payment started on the game page is cancelled.
                    if (!isClosingByCode) handleEvent.sendCancelMessage()
                    isClosingByCode = false
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
            })
            behavior = it
        }
        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /** Closed because the game page finished or failed the payment. */
    fun hide(isNeedShowError: Boolean) {
        val sheetBehavior = behavior ?: return
        if (sheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN) return
        isClosingByCode = true
        sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }
}
