/*
 * Supplies the combined freebet-and-money drawable each time it is invoked, resolved through
 * DrawableUtils with the context of the given prize place view.
 */
package biz.cylevik.winline.presentation.tournaments.tournament.views

import android.graphics.drawable.Drawable
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.winline.R

/**
 * Провайдер иконки денег и фрибета.
 */
internal class TournamentFloatingUserPrizePlaceViewIcMoneyAndFreeBetClosure2(
	private val view: TournamentFloatingUserPrizePlaceView
) : () -> Drawable {

	override fun invoke(): Drawable = DrawableUtils.getDrawable(
		R.drawable.ic_tournament_freebet_and_money,
		view.context
	)
}
