package biz.cylevik.winline.presentation.vip_bonus_club_2.bonus_history

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.VipBonusClubBonusHistoryViewBinding
import biz.cylevik.winline.presentation.utils.SumValueFormatter

/**
 * Bonuses received so far, split by source (VIP club, tournaments, bonus club): the total, each
 * source's sum and its share of the total as a bar and a percentage.
 */
class VipBonusClubHistoryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = VipBonusClubBonusHistoryViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindData(vipClubBonus: Int, tournamentBonus: Int, bonusClubBonus: Int) {
        val total = vipClubBonus + tournamentBonus + bonusClubBonus
        binding.apply {
            tvTotalBonusSum.text = formatSum(total)
            tvBonusVipSum.text = formatSum(vipClubBonus)
            tvBonusTournamentSum.text = formatSum(tournamentBonus)
            tvBonusBonusSum.text = formatSum(bonusClubBonus)

            val vipPercent = percentOf(vipClubBonus, total)
            val tournamentPercent = percentOf(tournamentBonus, total)
            val bonusPercent = percentOf(bonusClubBonus, total)
            progressBarVip.progress = vipPercent
            progressBarTournament.progress = tournamentPercent
            progressBarBonus.progress = bonusPercent
            tvProgressVip.text = "$vipPercent%"
            tvProgressTournament.text = "$tournamentPercent%"
            tvProgressBonus.text = "$bonusPercent%"

            // The stacked line shows each source in proportion to the total.
            setWeight(lineProgressVip, vipClubBonus)
            setWeight(lineProgressTournament, tournamentBonus)
            setWeight(lineProgressBonusClub, bonusClubBonus)
        }
    }

    private fun formatSum(value: Int) = context.getString(R.string.value_sum, SumValueFormatter.format(value))

    private fun percentOf(value: Int, total: Int) = if (total <= 0) 0 else value * 100 / total

    private fun setWeight(view: android.view.View, value: Int) {
        val params = view.layoutParams as? LayoutParams ?: return
        params.weight = value.toFloat()
        view.layoutParams = params
        view.visibility = if (value > 0) VISIBLE else GONE
    }
}
