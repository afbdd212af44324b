/*
 * Renders one team row of the rating list. Its figure depends on the mode held by the shared
 * ChangeableLineTypeRatingAdapter: FANS mode shows the client count, FUND mode a sum derived from
 * sumFund. The mode is read from that adapter on every bind, so a mode switch appears only after
 * rows are rebound. Each row shows its adapter position as its rank, with medal colours for
 * positions 1 to 3. A debounced click passes that position to the callback given by the owner.
 */
package biz.cylevik.winline.presentation.favourite_team.tabs.rating.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.databinding.ItemFansBinding
import biz.cylevik.winline.presentation.favourite_team.tabs.rating.ChangeableLineTypeRatingAdapter
import biz.cylevik.winline.presentation.favourite_team.tabs.rating.LineTypeRatingAdapter
import biz.cylevik.winline.presentation.utils.SumValueFormatter

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import kotlin.math.roundToLong

class RatingFansAndFundDelegate(
    private val context: Context,
    private val adapter: ChangeableLineTypeRatingAdapter,
    private val openChangeTeamActivityCallback: (Int) -> Unit
) : AbsListItemAdapterDelegate<RatingFansAndFundDelegate.Item, Any, RatingFansAndFundDelegate.Holder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * This is a getter rather than a stored value, so each bind sees the adapter's current
     * selection.
     */
    private val selectedType: LineTypeRatingAdapter.Item get() = adapter.selectedType

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(ItemFansBinding.inflate(inflater, parent, false)).apply {
            val delayMs = ViewCompatUtils.getDEFAULT_DELAY_MS()
            // Ignores repeated clicks until the delay has passed
            itemView.setOnClickListener(object : View.OnClickListener {
                // Each holder's listener has its own flag, so the debounce applies per row and not
                // across the list.
                private var notClicked = true

                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false
                        // The position is read at click time rather than captured at creation, so
                        // it matches the row's current binding.
                        openChangeTeamActivityCallback.invoke(bindingAdapterPosition)
                        // The reset is posted on the view, so it runs on the main thread after
                        // delayMs.
                        view.postDelayed({
                            notClicked = true
                        }, delayMs)
                    }
                }
            })
        }
    }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        with(holder.binding) {
            ImageLoader.loadSportIconNew(ivSportIcon, item.sportId)

            // Types other than FANS and FUND set neither the icon nor tvFans.
            when (selectedType.type) {
                LineTypeRatingAdapter.Companion.Type.FANS -> {
                    ivUsers.setImageDrawable(
                        DrawableUtils.getDrawable(R.drawable.ic_shape_users, context)
                    )
                    tvFans.text =
                        "${SumValueFormatter.format(item.clientsCount)}"
                }
                LineTypeRatingAdapter.Companion.Type.FUND -> {
                    ivUsers.setImageDrawable(
                        DrawableUtils.getDrawable(R.drawable.ic_fund_rating_rv, ivUsers.context)
                    )
                    // For example, a sumFund of 150000 times 0.02 gives 3000, shown through
                    // team_fund_sum_with_ruble. A sumFund of 24 gives 0.48, which rounds to 0, and
                    // any result of 0 or below shows a dash.
                    val fund = (item.sumFund * 0.02).roundToLong()
                    tvFans.text = if (fund > 0) {
                        "${
                            holder.itemView.context.getString(
                                R.string.team_fund_sum_with_ruble,
                                SumValueFormatter.format(fund)
                            )
                        }"
                    } else {
                        "-"
                    }
                }
                else -> {}
            }

            ImageLoader.loadTeamLogoForFavouriteTeamOther(ivTeamLogo, item.superId, true)
            tvTeamTitle.text = item.name
            vgPartners.visibility = if (item.isPartner) View.VISIBLE else View.GONE

            // The rank is the holder's position in the adapter, so list order decides it; position
            // 1 reads as rank 1.
            tvRating.text = context.getString(
                R.string.team_fund_rating_with_space,
                holder.bindingAdapterPosition.toString()
            )

            // Positions 1, 2 and 3 get gold, silver and bronze. Any other position, such as 4,
            // gets the translucent black, which also replaces a medal colour left on a recycled
            // holder.
            when (holder.bindingAdapterPosition) {
                1 -> tvRating.setTextColor(ContextCompat.getColor(context, R.color.gold_B3A68F))
                2 -> tvRating.setTextColor(ContextCompat.getColor(context, R.color.silver_A2A5AF))
                3 -> tvRating.setTextColor(ContextCompat.getColor(context, R.color.bronze_AB6C6C))
                else -> tvRating.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.black_op35
                    )
                )
            }
        }
    }

    class Holder(val binding: ItemFansBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * name, clientsCount and sumFund are passed up to RatingItem, so code that holds the base type
     * can read them.
     */
    class Item(
        val superId: Int,
        val sportId: Int,
        override val name: String,
        val isPartner: Boolean,
        override val clientsCount: Int,
        override val sumFund: Long,
        val teamColor: String,
        val teamPicture: String
    ) : RatingItem(name, clientsCount, sumFund)

}
