/*
 * A second toolbar back listener that behaves the same way: one call to the fragment's
 * onBackPressed per delayMs window, reopened by a delayed post on the clicked view.
 */
package biz.cylevik.winline.presentation.vip_bonus_club_2

import android.view.View

/**
 * Нажатие на назад на тулбаре.
 */
class VipBonusClubFragment2SetupToolbarLambdaInlinedOnClickDebounceDefaultClosure10x2(
    private val delayMs: Long,
    private val fragment: VipBonusClubFragment2
): View.OnClickListener {

    private var notClicked = true

    override fun onClick(v: View) {
        if(notClicked){
            notClicked = false
            fragment.onBackPressed()
            v.postDelayed({notClicked = true}, delayMs)
        }
    }

}
