/*
 * Handles a click on the take-bonus button: it sends an analytics event, asks the view's callback
 * for the reward and marks the view as taking the bonus, then ignores further clicks until delayMs
 * has passed.
 */
package biz.cylevik.winline.presentation.tournaments.tournament.views

import android.view.View
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

/**
 * Слушатель нажатия на кнопку получения бонусного приза.
 * Повторные нажатия игнорируются, пока не пройдёт delayMs
 */
class TournamentFloatingUserPrizePlaceViewInflateLambdaInlinedOnClickDebounceDefaultClosure1x1(
	private val delayMs: Long,
	private val prizePlaceView: TournamentFloatingUserPrizePlaceView
) : View.OnClickListener {

	private var notClicked = true

	override fun onClick(view: View) {
		if (notClicked) {
			notClicked = false

			// Once isBonusTaking is true, later clicks only rearm the debounce, unless something
			// else resets the flag.
			if (!prizePlaceView.isBonusTaking) {
				AnalyticsUtils.sendGlobalMyTrackerEvent("br_bonus_intour_take")
				prizePlaceView.callback?.takeReward()
				prizePlaceView.isBonusTaking = true
			}

			view.postDelayed({ notClicked = true }, delayMs)
		}
	}
}
