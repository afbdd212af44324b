/*
 * Binds one leaderboard row: place, nickname, drop sum, prize price, loot image and avatar. The
 * place string is converted to an Int, and places 1 to 3 get an accent colour, a side stripe and a
 * special background; every other place gets the plain style. Holders are recycled, so most bind
 * steps first reset what an earlier row may have set: text auto-size, the price background and the
 * avatar image. The price background is a bitmap sized to the price view. It is built at once if
 * the view is already laid out, and otherwise on the view's next layout change.
 */
package biz.cylevik.winline.presentation.battle_pass.tournament_51.delegates

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.SumFormatterUtils
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.getDpInt
import biz.cylevik.base.extension.safetyToInt
import biz.cylevik.base.photo_utils.BitmapUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemBattlePassTopPlayerBinding
import biz.cylevik.winline.presentation.battle_pass.BattlePassHelper
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class BattlePassTournamentTopPlayerDelegate(val context: Context) :
    AbsListItemAdapterDelegate<BattlePassTournamentTopPlayerDelegate.Item, Any,
            BattlePassTournamentTopPlayerDelegate.Holder>() {

    /**
     * Accent colours for places 1, 2 and 3 are resolved once, when the delegate is built, and
     * reused on every bind.
     */
    private val firstPlaceColor = ContextCompat.getColor(context, R.color.gold_FFE4B5)
    private val secondPlaceColor = ContextCompat.getColor(context, R.color.gray_D2E9FF)
    private val thirdPlaceColor = ContextCompat.getColor(context, R.color.pink_FFC091)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemBattlePassTopPlayerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return Holder(binding)
    }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {

        holder.binding.run {
            // place arrives as a string and is converted with 0 passed as the default. Any value
            // outside 1..3, including 0, gets the plain stripe and background.
            setupLeftViewAndPlace(item.place.safetyToInt(0), holder)

            setupBackground(item.place.safetyToInt(0), holder, item.myScore)

            tvPlace.text = item.place

            setupPrice(item.marketPrice, item.scarValue, holder)

            // Two-character nicknames made only of digits or only of '*' are put into the
            // phone-mask string. For example, "42" and "**" are masked and "ab" is shown as it is.
            // Longer names are never masked.
            tvName.text = if (item.nickName.length == 2) {
                when {
                    item.nickName.all { it.isDigit() } -> {
                        context.resources.getString(R.string.rat_racing_item_phone_mask, item.nickName)
                    }
                    item.nickName.all { it == '*' } -> {
                        context.resources.getString(R.string.rat_racing_item_phone_mask, item.nickName)
                    }
                    else -> {
                        item.nickName
                    }
                }
            } else {
                item.nickName
            }
            // Auto-size is switched off and the size reset to 14sp before the new text is set, so
            // a size shrunk for a recycled row's longer sum does not carry over.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(
                tvDrop,
                TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE
            )// remove auto size

            tvDrop.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
            tvDrop.text = SumFormatterUtils.formatSumWithSpacesAndRuble(item.drop)
            // Uniform auto-size (8 to 14sp, step 1) is turned back on in a posted task, after the
            // new text is in place, so the text shrinks only when it does not fit.
            tvDrop.post {
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    tvDrop,
                    8, 14, 1,
                    TypedValue.COMPLEX_UNIT_SP
                )
            }
            // avatarBackground is used as a drawable resource id for the outer avatar frame.
            ivOutside.setImageDrawable(DrawableUtils.getDrawable(item.avatarBackground, context))
            Glide.with(context)
                .load(item.imageUrl)
                .placeholder(R.drawable.placeholder_battle_pass_item)
                .into(ivLoot)

            // With a blank avatar URL, the Glide request on ivAvatar is cleared, so a load started
            // for an earlier row cannot finish later and overwrite the placeholder.
            if (item.avatarImageUrl.isNotBlank()) {
                ivIconProfile.visibility = View.GONE
                Glide.with(context)
                    .load(item.avatarImageUrl)
                    .into(ivAvatar)
            } else {
                ivIconProfile.visibility = View.VISIBLE
                Glide.with(context).clear(ivAvatar)
                ivAvatar.setImageDrawable(
                    DrawableUtils.getDrawable(
                        R.drawable.bg_battle_pass_avatar_inside,
                        context
                    )
                )
            }
        }
    }

    /**
     * A null price shows as 0.0. Only whether currency equals 10 is passed on to
     * BattlePassHelper.getFormattedNumber.
     */
    private fun setupPrice(price: Double?, currency: Int, holder: Holder) {
        holder.binding.run {

            // The old background is dropped first, so a recycled row never shows a bitmap sized
            // for a previous row's view.
            tvPrice.background = null

            tvPrice.text = context.resources
                .getString(
                    R.string.tournament_money_prize,
                    BattlePassHelper.getFormattedNumber((price ?: 0.0), currency == 10)
                )

            tvPrice.apply {
                // The gradient bitmap depends on the view's size. It is built now only when the
                // view has a layout and none is pending; otherwise building waits for the next
                // layout change.
                if (ViewCompat.isLaidOut(this) && !this.isLayoutRequested) {
                    background = BitmapUtils.createBitmapBackgroundGradientStrokeWithGradientTransparentMiddle(
                        this, this@BattlePassTournamentTopPlayerDelegate.context.resources,
                        getDpInt(16F), getDpInt(0.5F),
                        intArrayOf(
                            Color.parseColor("#110F2C"),
                            Color.parseColor("#02110F2C"),
                        ),
                        intArrayOf(Color.parseColor("#1ACACA"), Color.parseColor("#681FE7"))
                    )
                } else {
                    this.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            view: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // The listener removes itself before building, so it runs only once
                            // and later layout changes do not rebuild the background.
                            view.removeOnLayoutChangeListener(this)
                            view.background =
                                BitmapUtils.createBitmapBackgroundGradientStrokeWithGradientTransparentMiddle(
                                    view,
                                    this@BattlePassTournamentTopPlayerDelegate.context.resources,
                                    getDpInt(16F), getDpInt(0.5F),
                                    intArrayOf(
                                        Color.parseColor("#110F2C"),
                                        Color.parseColor("#02110F2C"),
                                    ),
                                    intArrayOf(
                                        Color.parseColor("#1ACACA"),
                                        Color.parseColor("#681FE7")
                                    ),
                                )
                        }
                    })
                }
            }
        }
    }

    private fun setupLeftViewAndPlace(place: Int, holder: Holder) {

        holder.binding.run {
            // Only places 1 to 3 show the side stripe. The else branch of the inner when cannot be
            // reached inside this range.
            if (place in 1..3) {
                vLeftView.visibility = View.VISIBLE
                val color = when (place) {
                    1 -> firstPlaceColor
                    2 -> secondPlaceColor
                    3 -> thirdPlaceColor
                    else -> null
                }
                color?.let {
                    // mutate() gives this row's stripe its own drawable state, so the tint does
                    // not spread to other rows that use the same resource.
                    vLeftView.background.mutate().setTint(it)
                    tvPlace.setTextColor(it)
                }
            } else {
                vLeftView.visibility = View.GONE
            }
        }
    }

    /**
     * Chooses one of six backgrounds by whether the row is the user's own score and by place 1, 2
     * or 3. For any other place the background is null, which clears a top-three style left on a
     * recycled holder.
     */
    private fun setupBackground(place: Int, holder: Holder, isMyScore: Boolean) {
        val drawable = when (isMyScore) {
            true -> {
                when (place) {
                    1 -> DrawableUtils.getDrawable(R.drawable.battle_pass_tournament_top_1_my_score,
                        context)
                    2 -> DrawableUtils.getDrawable(R.drawable.battle_pass_tournament_top_2_my_score,
                        context)
                    3 -> DrawableUtils.getDrawable(R.drawable.battle_pass_tournament_top_3_my_score,
                        context)
                    else -> null
                }
            }
            false -> {
                when (place) {
                    1 -> DrawableUtils.getDrawable(R.drawable.battle_pass_tournament_top_1,
                        context)
                    2 -> DrawableUtils.getDrawable(R.drawable.battle_pass_tournament_top_2,
                        context)
                    3 -> DrawableUtils.getDrawable(R.drawable.battle_pass_tournament_top_3,
                        context)
                    else -> null
                }
            }
        }
        holder.binding.vgContent.run {
            background = drawable
        }
    }

    /**
     * place is shown as given. drop is a sum formatted with spaces and a ruble sign, and scarValue
     * acts as the currency code in setupPrice.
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
        val myScore: Boolean,
    )

    class Holder(val binding: ItemBattlePassTopPlayerBinding) :
        RecyclerView.ViewHolder(binding.root)
}
