/*
 * Declares one hook that receives an anchor view and an achievement for onboarding.
 */
package biz.cylevik.winline.presentation.rat_racing.profile

import android.view.View
import biz.cylevik.winline.data.tournaments.Achievement

interface RatRacingAchievementCallback {
    fun showAchievementOnboarding(view: View, achievement: Achievement)
}
