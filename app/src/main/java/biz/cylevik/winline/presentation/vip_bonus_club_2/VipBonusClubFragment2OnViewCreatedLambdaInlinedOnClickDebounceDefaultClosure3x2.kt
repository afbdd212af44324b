/*
 * Click listener with no action: it only turns notClicked off and back on after delayMs, so a
 * click has no effect beyond this flag.
 */
package biz.cylevik.winline.presentation.vip_bonus_club_2

import android.view.View

/**
 * Обработчик нажатий без действия, только гасит повторные нажатия.
 */
class VipBonusClubFragment2OnViewCreatedLambdaInlinedOnClickDebounceDefaultClosure3x2(
    private val delayMs: Long,
    private val fragment: VipBonusClubFragment2
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(v: View) {
        if(notClicked){
            notClicked = false
            v.postDelayed({notClicked = true}, delayMs)
        }
    }

}
