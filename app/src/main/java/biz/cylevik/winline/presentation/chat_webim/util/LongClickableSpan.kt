/*
 * Clickable span that also takes long clicks, which LongClickSupportMovementMethod dispatches.
 */
package biz.cylevik.winline.presentation.chat_webim.util

import android.text.style.ClickableSpan
import android.view.View

abstract class LongClickableSpan : ClickableSpan() {
    abstract fun onLongClick(view: View)
}
