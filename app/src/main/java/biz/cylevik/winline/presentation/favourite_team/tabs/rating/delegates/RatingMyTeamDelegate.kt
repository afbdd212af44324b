/*
 * Adapter delegate that draws the "my team" row in the favourite-team rating list. Each holder is
 * created once and gets a debounced click listener that passes the holder's adapter position to
 * the callback. Each bind colours the border and the check icon from the team colour, or from a
 * sport-derived colour when the team colour is empty. It then fills in the metric, the rank and
 * the trend marker. The metric depends on the type currently selected in the shared adapter, so a
 * change of type only appears once rows are rebound.
 */
package biz.cylevik.winline.presentation.favourite_team.tabs.rating.delegates

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.base.extension.parseLocalColor
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.databinding.ItemMyTeamBinding
import biz.cylevik.winline.presentation.detailed.ColorHelper
import biz.cylevik.winline.presentation.detailed.EventViewModel
import biz.cylevik.winline.presentation.favourite_team.tabs.rating.ChangeableLineTypeRatingAdapter
import biz.cylevik.winline.presentation.favourite_team.tabs.rating.LineTypeRatingAdapter
import biz.cylevik.winline.presentation.favourite_team.tabs.rating.MyTeamRatingPosition
import biz.cylevik.winline.presentation.utils.SumValueFormatter

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import kotlin.math.roundToLong

class RatingMyTeamDelegate(
    private val context: Context,
    private val adapter: ChangeableLineTypeRatingAdapter,
    private val openMakeBetActivityCallback: (eventId: Int) -> Unit
) :
    AbsListItemAdapterDelegate<RatingMyTeamDelegate.Item, Any, RatingMyTeamDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * A single drawable instance held by the delegate: the white fill and 8 dp corners are set
     * once here, and each bind only changes the stroke before assigning it to the row.
     */
    private val rootBackground =
        GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, R.color.white))
            cornerRadius = DimensionUtils.getDp(8.0f).toFloat()
        }

    /**
     * Reads the adapter's selection on every call rather than caching it, so each bind sees the
     * latest type.
     */
    private fun getSelectedType() = adapter.selectedType
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemMyTeamBinding.inflate(inflater, parent, false)
        val holder = Holder(binding)
        // Debounced click: further clicks are ignored until the delay has passed
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            // Each holder gets its own listener object, so this flag debounces clicks per row, not
            // across the list.
            private var notClicked: Boolean = true
            override fun onClick(v: View) {
                if (notClicked) {
                    notClicked = false
                    // The value passed is the holder's binding adapter position.
                    openMakeBetActivityCallback.invoke(holder.bindingAdapterPosition)
                    // Posting through the view's message queue re-enables clicks only after
                    // DEFAULT_DELAY_MS has elapsed.
                    v.postDelayed({
                        notClicked = true
                    }, ViewCompatUtils.DEFAULT_DELAY_MS)
                }
            }
        })
        return holder
    }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        val binding = holder.binding

        ImageLoader.loadSportIconNew(binding.ivSportIcon, item.sportId)
        // White is passed to parseLocalColor as its fallback colour argument. Only an empty string
        // switches to the sport-derived branch.
        if (item.teamColor.isNotEmpty()) {
            val color =
                item.teamColor.parseLocalColor(ContextCompat.getColor(context, R.color.white))
            binding.clRoot.apply {
                rootBackground.setStroke(
                    DimensionUtils.getDp(1.0f),
                    color
                )
                background = rootBackground
            }
            // SRC_IN keeps the shape of the check icon's background and replaces its pixels with
            // the chosen colour.
            val colorFilter =
                PorterDuffColorFilter(
                    color,
                    PorterDuff.Mode.SRC_IN
                )
            binding.ivChecked.background.colorFilter = colorFilter
        } else {
            // The sport id is mapped to a colour type, and the first colour of that type's colour
            // data is used for both the stroke and the check icon.
            val colorFavourite =
                ColorHelper.getColorDataByColorType(EventViewModel.getColorType(item.sportId)).color1
            binding.clRoot.apply {
                rootBackground.setStroke(
                    DimensionUtils.getDp(1.0f),
                    colorFavourite
                )
                background = rootBackground
            }
            val colorFilter =
                PorterDuffColorFilter(
                    colorFavourite,
                    PorterDuff.Mode.SRC_IN
                )
            binding.ivChecked.background.colorFilter = colorFilter
        }

        // `!!` throws if the adapter has no selected type. Types other than FANS and FUND leave
        // the icon and text exactly as the recycled view last showed them.
        when (getSelectedType().type!!) {
            LineTypeRatingAdapter.Companion.Type.FANS -> {
                binding.ivUsers.setImageDrawable(
                    DrawableUtils.getDrawable(
                        R.drawable.ic_shape_users,
                        context
                    )
                )
                binding.tvFans.text = SumValueFormatter.format(item.clientsCount)
            }
            LineTypeRatingAdapter.Companion.Type.FUND -> {
                binding.ivUsers.setImageDrawable(
                    DrawableUtils.getDrawable(
                        R.drawable.ic_fund_rating_rv,
                        binding.ivUsers.context
                    )
                )
                // For example, a sumFund of 12345 gives 246.9, which rounds to 247 and is shown
                // with the ruble string. A sumFund of 20 gives 0.4, which rounds to 0, so "-" is
                // shown instead.
                val myProfit = (item.sumFund * 0.02).roundToLong()
                binding.tvFans.text =
                    if (myProfit > 0) holder.itemView.context.getString(
                        R.string.team_fund_sum_with_ruble,
                        SumValueFormatter.format(myProfit)
                    ) else "-"
            }
            else -> {}
        }

        ImageLoader.loadTeamLogoForFavouriteTeamOther(
            binding.ivTeamLogo, item.superId, crossFadeEnabled = true
        )
        binding.tvTeamTitle.text = item.name
        binding.vgPartners.isVisible = item.isPartner
        // The rank shown is the binding adapter position itself, so a row at position 5 reads as
        // rank 5.
        binding.tvRating.text =
            context.getString(
                R.string.team_fund_rating_with_space,
                holder.bindingAdapterPosition.toString()
            )
        // Only positions 1, 2 and 3 get the gold, silver and bronze colours. Every other position,
        // including 0, gets the translucent black.
        when (holder.bindingAdapterPosition) {
            1 -> binding.tvRating.setTextColor(ContextCompat.getColor(context, R.color.gold_B3A68F))
            2 -> binding.tvRating.setTextColor(ContextCompat.getColor(context, R.color.silver_A2A5AF))
            3 -> binding.tvRating.setTextColor(ContextCompat.getColor(context, R.color.bronze_AB6C6C))
            else -> binding.tvRating.setTextColor(ContextCompat.getColor(context, R.color.black_op35))
        }
        // A null ratingPosition matches no branch, so the marker keeps whatever visibility and
        // image the recycled view had.
        when (item.ratingPosition) {
            MyTeamRatingPosition.UP -> {
                binding.ivMarker.isVisible = true
                binding.ivMarker.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_marker_up
                    )
                )
            }
            MyTeamRatingPosition.DOWN -> {
                binding.ivMarker.isVisible = true
                binding.ivMarker.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_marker_down
                    )
                )
            }
            MyTeamRatingPosition.STILL -> {
                binding.ivMarker.isVisible = false
            }
            else -> {}
        }
    }

    class Holder(val binding: ItemMyTeamBinding) :
        RecyclerView.ViewHolder(binding.root)


    /**
     * Overrides name, clientsCount and sumFund from RatingItem. clientsCount and sumFund are
     * mutable, and bind reads them to fill the FANS and FUND text.
     */
    class Item(
        val superId: Int,
        val sportId: Int,
        override val name: String,
        val isPartner: Boolean,
        override var clientsCount: Int,
        override var sumFund: Long,
        val teamColor: String,
        val teamPicture: String
    ) : RatingItem(name, clientsCount, sumFund) {

        /**
         * Stays null until setPositionMyTeam is called, and bind treats null as "leave the marker
         * alone".
         */
        var ratingPosition: MyTeamRatingPosition? = null

        fun setPositionMyTeam(ratingPosition: MyTeamRatingPosition) {
            this.ratingPosition = ratingPosition
        }
    }
}
