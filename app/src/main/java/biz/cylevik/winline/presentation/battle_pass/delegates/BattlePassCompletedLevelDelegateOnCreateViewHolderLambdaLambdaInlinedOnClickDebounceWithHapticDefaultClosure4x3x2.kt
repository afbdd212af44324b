/*
 * Click listener that reports the holder's current adapter position to the delegate callback's
 * openAgain and vibrates, then ignores taps until a runnable posted on the view sets notClicked
 * back to true after delayMs.
 */
package biz.cylevik.winline.presentation.battle_pass.delegates

import android.os.Vibrator
import android.view.View

import androidx.core.content.getSystemService

import biz.cylevik.base.extension.vibrate

class BattlePassCompletedLevelDelegateOnCreateViewHolderLambdaLambdaInlinedOnClickDebounceWithHapticDefaultClosure4x3x2(view: View,
                                           private val delayMs: Long,
                                           private val delegate: BattlePassCompletedLevelDelegate,
                                           private val holder: BattlePassCompletedLevelDelegate.Holder
) : View.OnClickListener {
    val vibrator = view.context.getSystemService<Vibrator>()
    private var notClicked = true

    override fun onClick(v: View) {
        // Further taps are ignored until delayMs has passed
        if (notClicked) {
            notClicked = false

            delegate.callback.openAgain(holder.bindingAdapterPosition)

            vibrator?.vibrate()

            // With delayMs 500, a second tap 200 ms later is dropped and one at 600 ms fires
            // again.
            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
