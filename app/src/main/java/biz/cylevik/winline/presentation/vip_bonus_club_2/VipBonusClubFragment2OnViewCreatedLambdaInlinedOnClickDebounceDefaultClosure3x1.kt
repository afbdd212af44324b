/*
 * Debounced click listener that asks the fragment's router to open the VIP bonus club FAQ, then
 * blocks repeat clicks for delayMs.
 */
package biz.cylevik.winline.presentation.vip_bonus_club_2

import android.view.View

/**
 * Нажатие на справку.
 */
class VipBonusClubFragment2OnViewCreatedLambdaInlinedOnClickDebounceDefaultClosure3x1(
    private val delayMs: Long,
    private val fragment: VipBonusClubFragment2
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(v: View) {
        if(notClicked){
            notClicked = false
            // If router is null nothing opens, but the click still starts the delayMs lockout.
            fragment.router?.openVipBonusClubFaq()
            v.postDelayed({notClicked = true}, delayMs)
        }
    }

}
