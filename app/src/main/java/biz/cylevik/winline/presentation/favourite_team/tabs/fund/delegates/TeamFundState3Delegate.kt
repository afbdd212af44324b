/*
 * Renders a fund banner row with a formatted sum, a voting variant's image and texts, and a promo
 * background whose color, image and text contrast come from FavoriteTeamParams. Holder.init rounds
 * the corners of the background and the photo once per holder. Each onBindViewHolder first calls
 * setupPromoBlock to restyle the background and the value colors, then fills the sum and voting
 * texts. A click on the photo sends a fixed analytics event, wired once when the holder is
 * created.
 */
package biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.getDp
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.extension.parseLocalColor
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.databinding.ItemTeamFundState3Binding
import biz.cylevik.winline.domain.favorite_team.FavoriteTeamParams
import biz.cylevik.winline.presentation.detailed.ColorHelper
import biz.cylevik.winline.presentation.detailed.EventViewModel
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class TeamFundState3Delegate :
    AbsListItemAdapterDelegate<TeamFundState3Delegate.Item, Any, TeamFundState3Delegate.Holder>() {
    
    override fun isForViewType(
        item: Any,
        items: MutableList<Any>,
        position: Int
    ): Boolean {
        return item is Item
    }
    
    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(
            ItemTeamFundState3Binding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        ).also { holder ->
            holder.binding.ivPhotoOfFund.onClickDebounce {
                // Set once at creation so recycled holders do not register extra listeners; the
                // event name is the same for every row.
                AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore("FT_VOTE2_IMG")
            }
        }
    }
    
    override fun onBindViewHolder(
        item: Item,
        holder: Holder,
        payloads: MutableList<Any>
    ) {
        // Runs before the texts are filled and restyles the background and the value and ruble
        // text colors on each bind, so a recycled row takes the new item's styling.
        holder.setupPromoBlock(item.sportId, item.favoriteTeamParams)
        holder.binding.run {
            val votingVariant = item.favoriteTeamParams.votingSelectedVariant
            // One formatted string feeds both the bare value and the
            // R.string.team_fund_sum_with_ruble template, so the two views show the same number.
            val value = SumValueFormatter.format(item.sum)
            val sumWithRuble =
                holder.itemView.context.getString(R.string.team_fund_sum_with_ruble, value)
            tvValue.text = "$value "
            tvSumOfFund.text = sumWithRuble
            tvRuble.text = "${holder.itemView.context.getString(R.string.ruble_symbol)} "
            
            // votingVariant may be null; Glide then shows R.drawable.bg_dota2, as it does when the
            // load fails, and the three texts below are set to null.
            Glide.with(ivPhotoOfFund).load(votingVariant?.image).error(R.drawable.bg_dota2)
                .into(ivPhotoOfFund)
            tvTitleOfFund.text = votingVariant?.screenTitle
            tvNameOfFund.text = votingVariant?.imageText
            tvHeader.text = votingVariant?.bannerTitle
        }
    }
    
    class Item(
        var sum: Long,
        val sportId: Int,
        val favoriteTeamParams: FavoriteTeamParams
    )
    
    class Holder(
        val binding: ItemTeamFundState3Binding
    ) : RecyclerView.ViewHolder(binding.root) {
        
        /**
         * Corner sizes are set here, once per holder, rather than on each bind; the banner uses
         * BANNER_CORNERS_RADIUS and the photo PHOTO_CORNERS_RADIUS, each passed through getDp.
         */
        init {
            binding.ivBackground.shapeAppearanceModel = binding.ivBackground
                .shapeAppearanceModel
                .toBuilder()
                .setAllCornerSizes(getDp(BANNER_CORNERS_RADIUS).toFloat())
                .build()
            binding.ivPhotoOfFund.shapeAppearanceModel = binding.ivBackground
                .shapeAppearanceModel
                .toBuilder()
                .setAllCornerSizes(getDp(PHOTO_CORNERS_RADIUS).toFloat())
                .build()
        }
        
        fun setupPromoBlock(sportId: Int, favoriteTeamParams: FavoriteTeamParams) {
            with(binding) {
                // A non-blank color implies that general and color are non-null, which the !! on
                // the next line relies on; parseLocalColor gets white from resources as its second
                // argument. Without a team color, the background takes color1 of the ColorHelper
                // data for the sport's color type.
                if (favoriteTeamParams.general?.color.isNullOrBlank().not()) {
                    val parsedColor = favoriteTeamParams.general!!.color.parseLocalColor(
                        ContextCompat.getColor(binding.ivBackground.context, R.color.white)
                    )
                    ivBackground.setBackgroundColor(parsedColor)
                } else {
                    val savedColor = ColorHelper.getColorDataByColorType(
                        EventViewModel.getColorType(sportId)
                    )
                    ivBackground.setBackgroundColor(savedColor.color1)
                }
                
                // if promo image exist
                if (favoriteTeamParams.funds?.promo.isNullOrBlank().not()) {
                    // funds.promo takes priority over general.promo; when both are null or blank,
                    // no image is loaded and only the background color set above applies.
                    ImageLoader.loadFavoriteTeamHeaderBackground(
                        ivBackground,
                        favoriteTeamParams.funds!!.promo!!
                    )
                } else if (favoriteTeamParams.general?.promo.isNullOrBlank().not()) {
                    ImageLoader.loadFavoriteTeamHeaderBackground(
                        ivBackground,
                        favoriteTeamParams.general!!.promo!!
                    )
                }
                
                // Only invert == 1 selects black text; 0, any other value or a null general gives
                // white.
                val isInvert = favoriteTeamParams.general?.invert == 1
                if (isInvert) {
                    tvValue.setTextColor(Color.BLACK)
                    tvRuble.setTextColor(Color.BLACK)
                } else {
                    tvValue.setTextColor(Color.WHITE)
                    tvRuble.setTextColor(Color.WHITE)
                }
            }
        }
    }
    
    companion object {
        private const val BANNER_CORNERS_RADIUS = 16f
        private const val PHOTO_CORNERS_RADIUS = 8f
    }
}
