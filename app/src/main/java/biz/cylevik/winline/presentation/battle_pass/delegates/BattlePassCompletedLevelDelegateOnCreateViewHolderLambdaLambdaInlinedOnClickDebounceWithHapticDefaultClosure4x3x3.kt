/*
 * Click listener that calls the delegate callback's onClickWhatInside for the holder's current
 * adapter position, vibrates, and drops later taps until a runnable posted after delayMs re-arms
 * notClicked.
 */
package biz.cylevik.winline.presentation.battle_pass.delegates

import android.os.Vibrator
import android.view.View

import androidx.core.content.getSystemService

import biz.cylevik.base.extension.vibrate

class BattlePassCompletedLevelDelegateOnCreateViewHolderLambdaLambdaInlinedOnClickDebounceWithHapticDefaultClosure4x3x3(view: View,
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

            // Both flags are false here, whereas BattlePassCurrentLevelDelegate passes true for
            // isCurrentLevel, the second argument.
            delegate.callback.onClickWhatInside(holder.bindingAdapterPosition, false, false)

            vibrator?.vibrate()

            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
