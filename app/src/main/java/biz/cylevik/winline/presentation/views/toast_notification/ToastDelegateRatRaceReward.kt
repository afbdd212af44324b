/*
 * Renders the tournament reward toast as one row type in a RecyclerView list of Any. The only data
 * the row takes from its Item is the bonus type, which chooses between a free-bet icon and a money
 * icon. The title and description keep their layout content, and on each bind their auto-sizing is
 * set up again.
 */
package biz.cylevik.winline.presentation.views.toast_notification

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.clearAutoSize
import biz.cylevik.base.extension.getDrawable
import biz.cylevik.base.extension.setAutoSize
import biz.cylevik.winline.R
import biz.cylevik.winline.data.custom_tournaments.TournamentBonusType
import biz.cylevik.winline.databinding.ItemToastBetRaceWinBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class ToastDelegateRatRaceReward constructor(
    context: Context
) : AbsListItemAdapterDelegate<ToastDelegateRatRaceReward.Item, Any, ToastDelegateRatRaceReward.Holder>() {

    private val inflater = LayoutInflater.from(context)

    /**
     * Both drawables load only on first use and are then shared by every holder this delegate
     * binds.
     */
    private val iconFreeBet by lazy { getDrawable(R.drawable.ic_tournament_freebet, context) }
    private val iconMoney by lazy { getDrawable(R.drawable.ic_tournament_money, context) }

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean =
        item is Item

    override fun onCreateViewHolder(parent: ViewGroup) =
        Holder(ItemToastBetRaceWinBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(
        item: Item,
        holder: Holder,
        payloads: MutableList<Any>
    ) {
        with(holder.binding) {

            // Every type other than FREE_BET shows the money icon.
            if (item.type == TournamentBonusType.FREE_BET) {
                ivOneImage.setImageDrawable(iconFreeBet)
            } else {
                ivOneImage.setImageDrawable(iconMoney)
            }

            // Sizes run from 8 to 11 for the description and from 8 to 14 for the title, and each
            // is cleared first with its upper value.
            tvDescription.clearAutoSize(11)
            tvDescription.setAutoSize(8, 11)

            tvTitle.clearAutoSize(14)
            tvTitle.setAutoSize(8, 14)
        }
    }

    class Holder(val binding: ItemToastBetRaceWinBinding) : RecyclerView.ViewHolder(binding.root)

    class Item(val type: TournamentBonusType)
}
