/*
 * Binds one lootbox content entry into a card: the name with auto-sized text, a place label
 * coloured by place, a formatted price, an image loaded through Glide, and a radial gradient
 * foreground whose colours come from the entry's scarcity. The delegate claims every list element
 * that is an Item. The gradient is set at once when the card is already laid out, otherwise after
 * its next layout pass.
 */
package biz.cylevik.winline.presentation.battle_pass.tournament_51.delegates

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemTournamentLootBoxBinding
import biz.cylevik.winline.presentation.battle_pass.BattlePassHelper
import biz.cylevik.winline.presentation.battle_pass.award_plates.SkinColor
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * The context given here, not the parent's, resolves strings and colours and scopes the Glide
 * request.
 */
class TournamentLootboxContentDelegate(
    val context: Context
) : AbsListItemAdapterDelegate<TournamentLootboxContentDelegate.Item, Any, TournamentLootboxContentDelegate.Holder>() {

    override fun isForViewType(
        item: Any,
        items: List<Any>,
        position: Int
    ): Boolean {
        // Any Item instance is claimed, so other delegates in the same adapter must use other item
        // types.
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemTournamentLootBoxBinding.inflate(inflater, parent, false)
        return Holder(binding)
    }

    override fun onBindViewHolder(
        item: Item,
        holder: Holder,
        payloads: List<Any>
    ) {
        val binding = holder.binding

        // Auto-sizing is switched off first because TextView ignores setTextSize while auto-sizing
        // is on, and a recycled holder may still have it enabled from its previous bind.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(binding.tvNameItem, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
        binding.tvNameItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        binding.tvNameItem.text = item.name

        // Uniform auto-sizing from 8sp to 12sp in 1sp steps is turned back on in a posted task,
        // after the 12sp size and the new text are in place, so long names shrink to fit.
        binding.tvNameItem.post {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(binding.tvNameItem, 8, 12, 1, TypedValue.COMPLEX_UNIT_SP)
        }

        // Place 0 is shown as "x" and any other place as its number, for example 7 as "7".
        var tvValue = when (item.place) {
            0 -> "x"
            else -> item.place.toString()
        }
        // Only places 1, 2 and 3 get their own colours. Every other place, 0 included, uses
        // white_70.
        val colorId = when (item.place) {
            1 -> R.color.gold_FFE4B5
            2 -> R.color.gray_D2E9FF
            3 -> R.color.pink_FFC091
            else -> R.color.white_70
        }
        binding.tvItemPlace.setTextColor(ContextCompat.getColor(context, colorId))
        binding.tvItemPlace.text =
            context.getString(R.string.tournament_loot_box_item_lvl, tvValue)

        // The second argument is true only when scarValue equals 10.
        val formattedNumber = BattlePassHelper.getFormattedNumber(item.marketPrice, item.scarValue == 10)
        binding.tvItemPrice.text =
            context.getString(R.string.tournament_loot_box_item_price, formattedNumber)

        // The placeholder stays in the image view until the load completes.
        Glide.with(context)
            .load(item.imageUrl)
            .placeholder(R.drawable.placeholder_battle_pass_item)
            .into(binding.ivPhotoItem)

        val colors = SkinColor.getGradientColorByScarcity(item.scarcity)

        // A card that is laid out with no layout pending has a size already, so the gradient can
        // be set right away.
        if (ViewCompat.isLaidOut(binding.root) && !binding.root.isLayoutRequested) {
            val gradient = GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors)
            gradient.gradientType = GradientDrawable.RADIAL_GRADIENT
            // The 120dp radius and the centre at the bottom middle (0.5, 1) make the glow rise
            // from the card's bottom edge.
            gradient.gradientRadius = DimensionUtils.getDp(120f).toFloat()
            gradient.setGradientCenter(0.5f, 1f)

            binding.root.foreground = gradient
        } else {
            binding.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {

                    // The listener removes itself first, so it applies the gradient once and then
                    // stops listening.
                    view.removeOnLayoutChangeListener(this)

                    val gradient = GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors)
                    gradient.gradientType = GradientDrawable.RADIAL_GRADIENT
                    gradient.gradientRadius = DimensionUtils.getDp(120f).toFloat()
                    gradient.setGradientCenter(0.5f, 1f)

                    binding.root.foreground = gradient
                }
            })

        }

    }

    class Holder(val binding: ItemTournamentLootBoxBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Fields are read only during binding, and place 0 is displayed as "x".
     */
    class Item(
        val name: String,
        val marketPrice: Double,
        val imageUrl: String,
        val scarValue: Int,
        val scarcity: String,
        val place: Int
    )

}
