/*
 * Renders the single banner row of a RecyclerView list built from adapter delegates, and claims
 * only Item entries. When a holder is created, its background view gets its corners rounded once.
 * On each bind, that view is painted with the team colour or a sport fallback, and a promo image
 * is loaded over it when one exists. The bind also fills the header, the formatted value and the
 * optional ruble sign. All per-row data comes through Item, and the Context is used for inflation
 * and for string and colour lookups.
 */
package biz.cylevik.winline.presentation.favourite_team.tabs.rating.delegates

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.parseLocalColor
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.databinding.ItemRatingBannerBinding
import biz.cylevik.winline.domain.favorite_team.FavoriteTeamParams
import biz.cylevik.winline.presentation.detailed.ColorHelper
import biz.cylevik.winline.presentation.detailed.EventViewModel
import biz.cylevik.winline.presentation.utils.SumValueFormatter

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class RatingBannerDelegate(private val context: Context) :
    AbsListItemAdapterDelegate<RatingBannerDelegate.Item, Any, RatingBannerDelegate.Holder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(ItemRatingBannerBinding.inflate(inflater, parent, false)).apply {
            // Corner rounding does not depend on the item, so it is set once per holder here and
            // every recycled holder keeps it. The radius comes from DimensionUtils.getDp(16f).
            binding.ivBackground.shapeAppearanceModel = binding.ivBackground.shapeAppearanceModel
                .toBuilder()
                .setAllCornerSizes(DimensionUtils.getDp(16f).toFloat())
                .build()
        }
    }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        setupPromoBlock(
            holder.binding,
            item.sportId,
            item.favoriteTeamParams,
            item.bannerText,
            item.bannerValue,
            item.isFans
        )
    }

    private fun setupPromoBlock(
        binding: ItemRatingBannerBinding,
        sportId: Int,
        favoriteTeamParams: FavoriteTeamParams,
        bannerText: Int,
        bannerCount: Long,
        isFans: Boolean
    ) {

        val general = favoriteTeamParams.general
        // A non-blank team colour wins and is parsed with white passed as the fallback. A null
        // general block or a blank colour falls to the first colour of the sport's palette. The !!
        // below cannot fail, because this branch needs a non-blank colour.
        when {
            !general?.color.isNullOrBlank() -> {
                binding.ivBackground.setBackgroundColor(
                    parseLocalColor(
                        favoriteTeamParams.general!!.color,
                        ContextCompat.getColor(context, R.color.white)
                    )
                )
            }
            else -> {
                val colorType = EventViewModel.getColorType(sportId)
                val defaultColor = ColorHelper.getColorDataByColorType(colorType).color1
                binding.ivBackground.setBackgroundColor(defaultColor)
            }
        }

        when {
            // The rating promo takes priority over the general promo. With neither, no image is
            // requested and only the colour set above applies.
            !favoriteTeamParams.rating?.promo.isNullOrBlank() -> {
                ImageLoader.loadFavoriteTeamHeaderBackground(
                    binding.ivBackground,
                    favoriteTeamParams.rating!!.promo!!
                )
            }
            !favoriteTeamParams.general?.promo.isNullOrBlank() -> {
                ImageLoader.loadFavoriteTeamHeaderBackground(
                    binding.ivBackground,
                    favoriteTeamParams.general!!.promo!!
                )
            }
        }

        binding.tvHeader.text = context.getString(bannerText)

        // SumValueFormatter does the number formatting, and a space is appended after it; tvRuble
        // also gets a trailing space.
        binding.tvValue.text = SumValueFormatter.format(bannerCount) + " "

        // Both branches set visibility, because a recycled holder keeps the visibility of the row
        // it showed before.
        if (isFans) {
            binding.tvRuble.visibility = View.GONE
        } else {
            binding.tvRuble.text = context.getString(R.string.ruble_symbol) + " "
            binding.tvRuble.visibility = View.VISIBLE
        }

        // Only invert == 1 gives black text; any other value, or a missing general block, gives
        // white.
        val textColor = when (favoriteTeamParams.general?.invert == 1) {
            true -> Color.BLACK
            else -> Color.WHITE
        }

        with(binding) {
            tvHeader.setTextColor(textColor)
            tvValue.setTextColor(textColor)
            tvRuble.setTextColor(textColor)
        }
    }

    class Holder(val binding: ItemRatingBannerBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * bannerText is a string resource id resolved at bind time, and bannerValue is the number
     * formatted into tvValue.
     */
    data class Item(
        val sportId: Int,
        val favoriteTeamParams: FavoriteTeamParams,
        @StringRes val bannerText: Int,
        val bannerValue: Long,
        val isFans: Boolean,
    )

}
