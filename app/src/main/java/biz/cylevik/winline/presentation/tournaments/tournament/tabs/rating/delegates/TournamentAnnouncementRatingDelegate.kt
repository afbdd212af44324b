/*
 * Adapter delegate for prize-place rows in a tournament announcement list. It claims every
 * TournamentAnnouncementPrizePlaceData item, inflates the row, and binds the prize icon, the place
 * label and the formatted prize. Places "1", "2" and "3" get gold, silver and bronze colouring, a
 * tinted left stripe, a light badge background and their own gradient. Any other place gets a grey
 * badge, grey text, no stripe and no gradient. Colours are resolved once at construction and
 * reused on every bind. With a null drawableHelper, the prize icon and the top-three gradients are
 * not set.
 */
package biz.cylevik.winline.presentation.tournaments.tournament.tabs.rating.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.DrawableHelper
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.data.custom_tournaments.TournamentBonusType
import biz.cylevik.winline.databinding.ItemTournamentAnnouncementRatingBinding
import biz.cylevik.winline.domain.custom_tournament.TournamentAnnouncementPrizePlaceData
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class TournamentAnnouncementRatingDelegate(
    private val context: Context,
    private val drawableHelper: DrawableHelper?
) : AbsListItemAdapterDelegate<TournamentAnnouncementPrizePlaceData, Any, TournamentAnnouncementRatingDelegate.Holder>() {
    /**
     * These place colours are shared by the stripe tint and the badge text colour.
     */
    private val firstPlaceColor = ContextCompat.getColor(context, R.color.gold_EEB35E)
    private val secondPlaceColor = ContextCompat.getColor(context, R.color.silver_93A7AC)
    private val thirdPlaceColor = ContextCompat.getColor(context, R.color.bronze_E8A27B)
    private val defaultPlaceColor = DrawableUtils.getColor(R.color.gray_656877, context)

    @DrawableRes
    private val icFreeBet = R.drawable.ic_tournament_freebet

    @DrawableRes
    private val icMoney = R.drawable.ic_tournament_money

    override fun isForViewType(
        item: Any,
        items: MutableList<Any>,
        position: Int
    ): Boolean {
        return item is TournamentAnnouncementPrizePlaceData
    }


    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemTournamentAnnouncementRatingBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return Holder(binding)
    }

    override fun onBindViewHolder(
        item: TournamentAnnouncementPrizePlaceData,
        holder: Holder,
        payloads: MutableList<Any>
    ) {
        val binding = holder.binding

        // Only DEPOSIT bonuses show the money icon; every other bonus type falls back to the
        // free-bet icon.
        if (item.bonusType == TournamentBonusType.DEPOSIT) {
            drawableHelper?.run {
                setImageDrawable(
                    icMoney,
                    binding.ivPrizeType
                )
            }
        } else {
            drawableHelper?.run {
                setImageDrawable(
                    icFreeBet,
                    binding.ivPrizeType
                )
            }
        }

        // Position is a String matched literally below, so a value such as "01" takes the default,
        // non-podium styling.
        binding.tvPos.text = item.position
        binding.tvFreeBet.text = SumValueFormatter.format(item.prize)

        // Each helper writes its view in both the top-three and other branches, because a holder
        // is recycled between rows of different places.
        setupLeftView(item.position, holder)
        setupPlaceViews(item.position, holder)
        setupBackgroundGradient(item.position, holder)
    }

    private fun setupLeftView(position: String, holder: Holder) {
        val binding = holder.binding
        val color = when (position) {
            "1" -> firstPlaceColor
            "2" -> secondPlaceColor
            "3" -> thirdPlaceColor
            else -> null
        }

        if (color != null) {
            binding.vLeftView.visibility = View.VISIBLE
            // mutate() gives this row's background its own state, so the tint does not spread to
            // other views sharing the same resource drawable.
            binding.vLeftView.background.mutate().setTint(color)
        } else {
            binding.vLeftView.visibility = View.GONE
        }
    }

    private fun setupPlaceViews(position: String, holder: Holder) {
        val binding = holder.binding
        // All three podium places share one light badge background; only places below third get
        // the grey one.
        val backgroundResId = when (position) {
            "1" -> R.drawable.background_white_60_radius_12
            "2" -> R.drawable.background_white_60_radius_12
            "3" -> R.drawable.background_white_60_radius_12
            else -> R.drawable.background_gray_66dce0e8_radius_12
        }
        binding.tvPos.background = DrawableUtils.getDrawable(backgroundResId, context)

        val placeColor = when (position) {
            "1" -> firstPlaceColor
            "2" -> secondPlaceColor
            "3" -> thirdPlaceColor
            else -> defaultPlaceColor
        }
        binding.tvPos.setTextColor(placeColor)
    }

    private fun setupBackgroundGradient(position: String, holder: Holder) {
        val binding = holder.binding
        val gradientResId = when (position) {
            "1" -> R.drawable.tournaments_announcement_first_place_gradient
            "2" -> R.drawable.tournaments_announcement_second_place_gradient
            "3" -> R.drawable.tournaments_announcement_third_place_gradient
            else -> null
        }

        if (gradientResId != null) {
            drawableHelper?.setBackground(gradientResId, binding.vGradient)
        } else {
            // Clearing the background removes a gradient left over from an earlier top-three
            // binding of this recycled holder.
            binding.vGradient.background = null
        }
    }

    class Holder(val binding: ItemTournamentAnnouncementRatingBinding) :
        RecyclerView.ViewHolder(binding.root)
}
