package biz.cylevik.winline.presentation.tournaments.tournament.views

import androidx.core.view.isVisible
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.winline.databinding.ViewTournamentFloatingUserPrizePlaceBinding

/**
 * Скрывает иконку смены национальной команды и обновляет отступы
 * номера телефона и блока суммы до повышения уровня
 */
internal class TournamentFloatingUserPrizePlaceViewUpdateDataClosure1x2(
	private val binding: ViewTournamentFloatingUserPrizePlaceBinding
) : () -> Unit {

	override fun invoke() {
		// Hiding the change icon is why the phone number and amount block margins are changed
		// here.
		binding.ivChange.isVisible = false
		// The start margin is converted from 12 dp to pixels for the current screen density.
		binding.tvPhoneNumber.updateMargin(DimensionUtils.getDpInt(12f))
		binding.vgAmountBeforeLevelUp.updateMargin(
			top = DimensionUtils.getDpInt(10f)
		)
	}
}
