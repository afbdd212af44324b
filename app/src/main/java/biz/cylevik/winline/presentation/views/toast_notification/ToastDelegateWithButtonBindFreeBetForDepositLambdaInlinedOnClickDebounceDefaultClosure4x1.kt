package biz.cylevik.winline.presentation.views.toast_notification

import android.view.View

// Ignores repeated clicks until delayMs has passed since the last accepted one
class ToastDelegateWithButtonBindFreeBetForDepositLambdaInlinedOnClickDebounceDefaultClosure4x1(
    private val delayMs: Long,
    private val delegate: ToastDelegateWithButton
) : View.OnClickListener {
    private var notClicked = true
    override fun onClick(view: View) {
        if (!notClicked) return
        // The flag is cleared before the action runs, so a second tap that arrives while the
        // action is still running is also dropped.
        notClicked = false
        // The action is read at click time; when it is null, the tap only starts the cooldown.
        delegate.btnAction?.invoke()
        view.postDelayed({
            notClicked = true
        }, delayMs)
    }
}
