/*
 * A tap is acted on at most once per window: the flag closes before the callback runs, vibration
 * happens only when the Vibrator service exists, and a delayed post on the clicked view reopens it
 * after delayMs.
 */
package biz.cylevik.winline.presentation.battle_pass.inventory

import android.os.Vibrator
import android.view.View
import androidx.core.content.ContextCompat
import biz.cylevik.base.extension.ViewCompatUtils

// Forwards the holder position to the delegate callback, ignoring repeated clicks until delayMs has passed.
class InventoryItemDelegateOnCreateViewHolderLambdaLambdaInlinedOnClickDebounceWithHapticDefaultClosure2x1x1(
    view: View,
    private val delayMs: Long,
    private val delegate: InventoryItemDelegate,
    private val holder: InventoryItemDelegate.Holder
) : View.OnClickListener {
    val vibrator =
        ContextCompat.getSystemService(view.context, Vibrator::class.java)

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // An unbound holder reports RecyclerView.NO_POSITION (-1), and that value is passed on
            // unchanged.
            delegate.callback.invoke(holder.bindingAdapterPosition)
            vibrator?.let { ViewCompatUtils.vibrate(it) }
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
