/*
 * Implements the smart-engine toast callback so that a go-over click hides the ToastNotification
 * given at construction; the internal constructor keeps creation inside this module.
 */
package biz.cylevik.winline.presentation.mainscreen

import biz.cylevik.winline.presentation.views.toast_notification.ToastDelegateSmartEngine
import biz.cylevik.winline.presentation.views.toast_notification.ToastNotification

class MainActivityShowSmartEngineToastClosure1x1 internal constructor(
    private val notification: ToastNotification
) : ToastDelegateSmartEngine.Callback {

    override fun onGoOverClick() {
        notification.hide()
    }

}
