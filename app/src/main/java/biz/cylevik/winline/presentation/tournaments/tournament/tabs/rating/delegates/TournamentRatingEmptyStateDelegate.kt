/*
 * Binds a TournamentPrizeEmptyPlaceData item into the empty-state rating row. isForViewType
 * matches only that type, onCreateViewHolder inflates the empty-state layout, and onBindViewHolder
 * sets the prize icon, the place label and the formatted prize. The avatar and phone slots appear
 * only when the place is a single position.
 */
package biz.cylevik.winline.presentation.tournaments.tournament.tabs.rating.delegates

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.data.custom_tournaments.TournamentBonusType
import biz.cylevik.winline.databinding.ItemTournamentRatingEmptyStateBinding
import biz.cylevik.winline.domain.custom_tournament.TournamentPrizeEmptyPlaceData
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class TournamentRatingEmptyStateDelegate(
    private val context: Context
) : AbsListItemAdapterDelegate<TournamentPrizeEmptyPlaceData, Any, TournamentRatingEmptyStateDelegate.Holder>() {

    /**
     * Icons are loaded once on first bind and reused across rows.
     */
    private val icFreeBet: Drawable by lazy {
        DrawableUtils.getDrawable(
            R.drawable.ic_tournament_freebet,
            context
        )
    }
    private val icMoney: Drawable by lazy {
        DrawableUtils.getDrawable(
            R.drawable.ic_tournament_money,
            context
        )
    }

    override fun isForViewType(
        item: Any,
        items: MutableList<Any>,
        position: Int
    ): Boolean {
        return item is TournamentPrizeEmptyPlaceData
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemTournamentRatingEmptyStateBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return Holder(binding)
    }

    override fun onBindViewHolder(
        item: TournamentPrizeEmptyPlaceData,
        holder: Holder,
        payloads: MutableList<Any>
    ) {
        val binding = holder.binding

        // Used as an expression, this when must cover every TournamentBonusType, so a new enum
        // value will not compile until it gets an icon here.
        val prizeIcon = when (item.bonusType) {
            TournamentBonusType.DEPOSIT -> icMoney
            TournamentBonusType.FREE_BET -> icFreeBet
        }
        binding.ivPrizeType.setImageDrawable(prizeIcon)

        // A hyphen marks a range such as "4-10". Both views are set on every bind, so recycled
        // holders switch correctly between single places and ranges.
        binding.ivAvatar.isVisible = !item.place.contains("-")
        binding.vPhone.isVisible = !item.place.contains("-")

        binding.tvPosition.text = item.place

        // The prize uses the same SumValueFormatter as filled rows, so amounts match across row
        // types.
        binding.tvPrize.text = SumValueFormatter.format(item.prize)
    }

    class Holder(
        val binding: ItemTournamentRatingEmptyStateBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
