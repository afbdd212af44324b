package biz.cylevik.winline.presentation.mainscreen.bottom_sheets

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.views.registration.RegTextInputLayout

/**
 * Promo-code panel over a screen: a field, a confirm button and a progress while the code is
 * checked. A long tap on the confirm button opens the debug result.
 */
class PromoCodeController(
    private val rootView: View,
    private val longTapOnCheckPromoCodeResult: () -> Unit,
    private val sendPromoCode: (String) -> Unit,
    private val stopSendingPromoCode: () -> Unit
) {
    val context: Context = rootView.context

    var isShowing = false
        private set

    private var vgPromoCodePanel: ViewGroup? = null
    private var vOverlay: View? = null
    internal var vgPromoCodeField: RegTextInputLayout? = null
    private var groupStart: Group? = null
    private var progressBar: ProgressBar? = null
    private var tvConfirmPromoCode: AppCompatTextView? = null
    private var ivClearPromoCode: ImageView? = null
    private var vgPromoCode: View? = null
    private var state = ScreenState.START

    fun open(vgPromoCodePanel: ViewGroup, vOverlay: View) {
        this.vgPromoCodePanel = vgPromoCodePanel
        this.vOverlay = vOverlay
        setupViews(vgPromoCodePanel)
        isShowing = true
        vgPromoCodePanel.visibility = View.VISIBLE
        vOverlay.visibility = View.VISIBLE
        vOverlay.isClickable = true
        vOverlay.setOnClickListener { hide() }
        showStartViewState()
        changeButton(hasCode = !vgPromoCodeField?.text.isNullOrBlank())
        vgPromoCodeField?.requestEtFocus()
    }

    private fun setupViews(panel: ViewGroup) {
        vgPromoCodeField = panel.findViewById(R.id.vgPromoCodeField)
        groupStart = panel.findViewById(R.id.groupStart)
        progressBar = panel.findViewById(R.id.progressBar)
        tvConfirmPromoCode = panel.findViewById(R.id.tvConfirmPromoCode)
        ivClearPromoCode = panel.findViewById(R.id.ivClearPromoCode)
        vgPromoCode = panel.findViewById(R.id.vgPromoCode)

        vgPromoCodeField?.addTextChangedListener { text ->
            changeButton(hasCode = text.isNotBlank())
            if (vgPromoCodeField?.isErrorEnabled == true) {
                vgPromoCodeField?.isErrorEnabled = false
                vgPromoCodeField?.setHint(context.getString(R.string.promocode_hint))
                setErrorBackground(false)
            }
        }
        ivClearPromoCode?.setOnClickListener {
            vgPromoCodeField?.text = ""
            changeButton(hasCode = false)
        }
        tvConfirmPromoCode?.setOnClickListener(
            PromoCodeControllerSetupViewsLambdaInlinedOnClickDebounceDefaultClosure5x3(DEFAULT_DELAY_MS, this)
        )
        tvConfirmPromoCode?.setOnLongClickListener {
            longTapOnCheckPromoCodeResult()
            true
        }
    }

    fun sendPromoCode(promo: String) {
        DisplayUtils.hideKeyboard(rootView)
        sendPromoCode.invoke(promo)
    }

    fun showViewByState(state: ScreenState) {
        this.state = state
        when (state) {
            ScreenState.START -> {
                groupStart?.visibility = View.VISIBLE
                tvConfirmPromoCode?.visibility = View.VISIBLE
                progressBar?.visibility = View.GONE
                vgPromoCodeField?.isEnabled = true
            }
            ScreenState.LOADING -> {
                tvConfirmPromoCode?.visibility = View.INVISIBLE
                progressBar?.visibility = View.VISIBLE
                vgPromoCodeField?.isEnabled = false
            }
        }
    }

    fun showStartViewState() = showViewByState(ScreenState.START)

    /** The code was accepted: the field is cleared and the panel closed. */
    fun showSuccessViewState() {
        showViewByState(ScreenState.START)
        vgPromoCodeField?.text = ""
        hide()
    }

    /** The confirm button and the clear icon show only while a code is typed. */
    fun changeButton(hasCode: Boolean) {
        tvConfirmPromoCode?.isEnabled = hasCode
        ivClearPromoCode?.visibility = if (hasCode) View.VISIBLE else View.GONE
    }

    fun showPromoCodeError(errorText: String) {
        vgPromoCodeField?.setError(errorText)
        vgPromoCodeField?.isErrorEnabled = true
        setErrorBackground(true)
    }

    fun setErrorBackground(isError: Boolean) {
        vgPromoCode?.isActivated = isError
    }

    fun onKeyboardOpen() {
        if (isShowing) vgPromoCodePanel?.bringToFront()
    }

    fun onKeyboardClose() {
        vgPromoCodeField?.clearFocus()
    }

    /** Closing while a code is being checked stops the check. */
    fun hide() {
        if (!isShowing) return
        if (state == ScreenState.LOADING) stopSendingPromoCode()
        showViewByState(ScreenState.START)
        DisplayUtils.hideKeyboard(rootView)
        isShowing = false
        vgPromoCodePanel?.visibility = View.GONE
        vOverlay?.apply {
            setOnClickListener(null)
            isClickable = false
            visibility = View.GONE
        }
    }

    enum class ScreenState {
        START,
        LOADING
    }
}
