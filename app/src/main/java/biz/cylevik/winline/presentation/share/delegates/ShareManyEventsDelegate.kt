/*
 * Lays out the rows of a shared list of events, each showing two team names, an optional score and
 * a win or lose icon, sized to a popup width derived from the screen. The delegate builds holders
 * with a per-column width (half the popup width in two-column mode) and a callback. Each bind
 * measures the row's views, works out the leftover horizontal space and reports it back. In
 * single-column mode the delegate collects those reports and then pads the list through
 * setRvPadding. Rows whose names overflow get both team views fixed to half the available width.
 */
package biz.cylevik.winline.presentation.share.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemShareManyEventsBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import java.time.LocalDateTime

class ShareManyEventsDelegate(
    context: Context,
    popupMargins: Int,
    rvPaddingRight: Int,
    private val adapter: DelegationAdapter,
    private val isTwoColumns: Boolean,
    private val setRvPadding: (Int) -> Unit
) :
    AbsListItemAdapterDelegate<ShareManyEventsDelegate.Item, Any, ShareManyEventsDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * The popup width is the screen width less the popup margins and the list's right padding.
     */
    private val popupWidth = DisplayUtils.getScreenWidth(context) - popupMargins - rvPaddingRight

    /**
     * Holds the free space reported per adapter position. Rebinding a position overwrites its
     * entry, so the size counts distinct positions rather than bind calls.
     */
    private val rvRowSpaces = ArrayMap<Int, Int>()

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder =
        Holder(
            ItemShareManyEventsBinding.inflate(inflater, parent, false),
            if (isTwoColumns) popupWidth/2 else popupWidth
        ) { position: Int, rvRowSpace: Int ->
            if (!isTwoColumns) {
                rvRowSpaces[position] = rvRowSpace
                // once every row has reported its free space, pad the list by half of the smallest one
                if (rvRowSpaces.size == adapter.items.size) {
                    val minRowSpace = rvRowSpaces.values.min()
                    // A zero or negative minimum means at least one row overflows, so no padding
                    // is set. For example, spaces of 40 and 10 give a padding of 5.
                    if (minRowSpace > 0) {
                        setRvPadding(minRowSpace/2)
                    }
                }
            }
        }.apply {
            // Only single-column rows get the extra right padding on the score view.
            if (!isTwoColumns) {
                binding.tvScore.setPadding(
                    binding.tvScore.paddingLeft,
                    binding.tvScore.paddingTop,
                    DimensionUtils.getDp(22F),
                    binding.tvScore.paddingBottom
                )
            }
        }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) =
        holder.bind(item)

    class Holder(
        val binding: ItemShareManyEventsBinding,
        private val columnWidth: Int,
        private val onBind: (position: Int, rvRowSpace: Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        // Once a row has overflowed, this stays true for the recycled holder, so later binds keep
        // the fixed team widths even when the new names would fit.
        private var isSecondBind = false

        fun bind(item: Item) {
            with(binding) {

                if (item.needShowScore) {
                    tvScore.visibility = View.VISIBLE
                    tvScore.text = item.score
                } else {
                    // INVISIBLE rather than GONE keeps the view's slot in the layout, so every row
                    // keeps the same columns.
                    tvScore.visibility = View.INVISIBLE
                }
                tvFirstTeam.text = item.firstTeam
                tvSecondTeam.text = item.secondTeam
                if (item.isStateCalculated && !item.wasSoldOut) {
                    ivWinLoose.visibility = View.VISIBLE
                    ivWinLoose.setImageDrawable(
                        AppCompatResources.getDrawable(
                            itemView.context,
                            if (item.isWin) R.drawable.ic_share_win
                            else R.drawable.ic_share_loose
                        )
                    )
                } else {
                    ivWinLoose.visibility = View.INVISIBLE
                }

                // Zero specs mean UNSPECIFIED, so each view reports its natural content width,
                // independent of the current layout.
                tvScore.measure(0, 0)
                ivWinLoose.measure(0, 0)
                tvDash.measure(0, 0)
                tvFirstTeam.measure(0, 0)
                tvSecondTeam.measure(0, 0)

                // With a column of 500, score 60, icon 40 and dash 20, this gives 380 and a
                // maxTeamWidth of 190. Names of 150 and 260 then give a rowSpace of -30, so both
                // names are fixed to 190.
                val scoreLen = columnWidth - tvScore.measuredWidth - ivWinLoose.measuredWidth -
                        tvDash.measuredWidth
                val maxTeamWidth = scoreLen/2
                val rowSpace = scoreLen - (tvFirstTeam.measuredWidth + tvSecondTeam.measuredWidth)
                // The space is reported from natural widths, before any team width is fixed below.
                onBind.invoke(bindingAdapterPosition, rowSpace)

                if (rowSpace < 0 || isSecondBind) {
                    isSecondBind = true
                    tvFirstTeam.layoutParams = tvFirstTeam.layoutParams.apply {
                        width = maxTeamWidth
                    }
                    tvSecondTeam.layoutParams = tvSecondTeam.layoutParams.apply {
                        width = maxTeamWidth
                    }
                }
            }
        }

    }

    /**
     * Row data for one event; eventId and score are also passed to the ShareDelegateItem
     * constructor.
     */
    data class Item(
        override val eventId: Int,
        val firstTeam: String,
        val secondTeam: String,
        val needShowScore: Boolean,
        override val score: String,
        val eventDate: LocalDateTime,
        val isWin: Boolean,
        val wasSoldOut: Boolean,
        val isStateCalculated: Boolean
    ) : ShareDelegateItem(eventId, score)
}
