/*
 * Binds one leaderboard row for a player outside the top places: name, formatted drop sum, place,
 * prize price, loot image, avatar and row background. RecyclerView reuses holders, so the bind
 * resets the text size, price background and avatar state before applying new values. Text
 * auto-sizing and the price background are applied in deferred callbacks that run after the view
 * is ready.
 */
package biz.cylevik.winline.presentation.battle_pass.tournament_51.delegates

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.doOnLayout
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.SumFormatterUtils
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.photo_utils.BitmapUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemBattlePassNotTopPlayerBinding
import biz.cylevik.winline.presentation.battle_pass.BattlePassHelper

import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class BattlePassTournamentNoTopPlayerDelegate(val context: Context) :
    AbsListItemAdapterDelegate<BattlePassTournamentNoTopPlayerDelegate.Item, Any, BattlePassTournamentNoTopPlayerDelegate.Holder>() {

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean =
        item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder =
        Holder(
            ItemBattlePassNotTopPlayerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(
        item: BattlePassTournamentNoTopPlayerDelegate.Item,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
        val binding = viewHolder.binding

        // Two-character nicknames made only of digits or only of '*' are shown through the phone mask
        val nick: String = if (item.nickName.length == 2) {
            // For example, "42" and "**" both go through the mask, while "4*", "ab" or the
            // three-character "123" are shown unchanged.
            when {
                item.nickName.all { it.isDigit() } -> context.resources.getString(
                    R.string.rat_racing_item_phone_mask,
                    item.nickName
                )
                item.nickName.all { it == '*' } -> context.resources.getString(
                    R.string.rat_racing_item_phone_mask,
                    item.nickName
                )
                else -> item.nickName
            }
        } else item.nickName

        binding.tvName.text = nick

        // Auto-size is turned off and the size reset to 14sp before the new text is set, so a
        // recycled row that shrank for a long sum starts at full size again.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(
            binding.tvDrop,
            TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE
        )
        binding.tvDrop.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        binding.tvDrop.text = SumFormatterUtils.formatSumWithSpacesAndRuble(item.drop)
        // Uniform auto-size (8 to 14sp in 1sp steps) is turned back on later through post, so long
        // amounts can shrink to fit.
        binding.tvDrop.post {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                binding.tvDrop,
                8,
                14,
                1,
                TypedValue.COMPLEX_UNIT_SP
            )
        }

        binding.tvPlace.text = item.place

        setupPrice(item.marketPrice, item.scarValue, viewHolder)

        binding.ivOutside.setImageDrawable(
            DrawableUtils.getDrawable(
                item.avatarBackground,
                context
            )
        )
        Glide.with(context).load(item.imageUrl)
            .placeholder(R.drawable.placeholder_battle_pass_item).into(binding.ivLoot)

        if (item.avatarImageUrl.isNotBlank()) {
            binding.ivIconProfile.visibility = View.GONE
            Glide.with(context).load(item.avatarImageUrl).into(binding.ivAvatar)
        } else {
            binding.ivIconProfile.visibility = View.VISIBLE
            // Clearing the view cancels any Glide load still pending for a previous row in this
            // holder, so it cannot overwrite the default drawable set next.
            Glide.with(context).clear(binding.ivAvatar)
            binding.ivAvatar.setImageDrawable(
                DrawableUtils.getDrawable(
                    R.drawable.bg_battle_pass_avatar_inside,
                    context
                )
            )
        }

        setupBackground(item.myScore, viewHolder)
    }

    /**
     * Builds the prize label, counting a null marketPrice as 0.0, and draws its outlined gradient
     * background once the label has a size.
     */
    private fun setupPrice(
        marketPrice: Double?,
        scarValue: Int,
        holder: Holder
    ) {
        val binding = holder.binding

        binding.tvPrice.background = null

        // The second argument to getFormattedNumber is true only when scarValue is exactly 10.
        val iconAndPrice = context.resources.getString(
            R.string.tournament_money_prize,
            BattlePassHelper.getFormattedNumber(marketPrice ?: 0.0, scarValue == 10)
        )

        binding.tvPrice.text = iconAndPrice

        // doOnLayout runs at once if the view is already laid out, or otherwise after its next
        // layout, so the bitmap is built at the view's real size.
        binding.tvPrice.doOnLayout {

            val bg = BitmapUtils.createBitmapBackgroundGradientStrokeWithGradientTransparentMiddle(
                it,
                context.resources,
                DimensionUtils.getDpInt(16f),
                DimensionUtils.getDpInt(0.5f),
                intArrayOf(
                    Color.parseColor("#110F2C"),
                    Color.parseColor("#02110F2C")
                ),
                intArrayOf(
                    Color.parseColor("#1ACACA"),
                    Color.parseColor("#681FE7")
                )
            )
            it.background = bg

        }
    }

    private fun setupBackground(
        myScore: Boolean,
        holder: Holder
    ) {
        val binding = holder.binding

        // The current user's own row gets its own background; every other row uses the not-top
        // one.
        val background: Drawable = if (myScore) {
            DrawableUtils.getDrawable(R.drawable.battle_pass_tournament_my_score, context)
        } else {
            DrawableUtils.getDrawable(R.drawable.battle_pass_tournament_not_top, context)
        }

        binding.vgContent.background = background
    }

    class Holder(val binding: ItemBattlePassNotTopPlayerBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * place arrives as ready text, while drop is a raw amount formatted on bind; a blank
     * avatarImageUrl selects the default avatar.
     */
    class Item(
        val place: String,
        val nickName: String,
        val drop: Long,
        val marketPrice: Double?,
        val imageUrl: String,
        val avatarImageUrl: String,
        val scarValue: Int,
        val avatarBackground: Int,
        val myScore: Boolean
    )
}
