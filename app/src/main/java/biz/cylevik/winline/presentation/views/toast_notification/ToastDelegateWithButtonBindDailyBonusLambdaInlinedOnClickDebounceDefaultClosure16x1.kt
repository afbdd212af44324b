package biz.cylevik.winline.presentation.views.toast_notification

import android.view.View

// Ignores repeated clicks until delayMs has passed since the last accepted one
class ToastDelegateWithButtonBindDailyBonusLambdaInlinedOnClickDebounceDefaultClosure16x1(
    private val delayMs: Long,
    private val delegate: ToastDelegateWithButton
) : View.OnClickListener {
    private var notClicked = true
    override fun onClick(view: View) {
        if (!notClicked) return
        // The flag is cleared before the action runs, so a second tap that arrives while the
        // action is still running is also dropped.
        notClicked = false
        delegate.btnAction?.invoke()
        // Clicks are re-enabled on the view's message queue after delayMs, so the cooldown is
        // measured from the accepted tap.
        view.postDelayed({
            notClicked = true
        }, delayMs)
    }
}
