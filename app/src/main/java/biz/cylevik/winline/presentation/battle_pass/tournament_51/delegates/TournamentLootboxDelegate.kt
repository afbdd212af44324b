/*
 * Shows a row of lootbox levels in which each level number comes from the item's adapter position,
 * not from the item. The selected index is read live from
 * EventDetailedTabsAdapter.currentPosition. A click passes the holder's position to onClick. On
 * each bind the selected entry shows its state label and animates to full opacity, while the
 * others animate to half opacity. Each card gets a radial gradient whose colours depend on its
 * level. A holder's running animation is cancelled when its view detaches from the window.
 */
package biz.cylevik.winline.presentation.battle_pass.tournament_51.delegates

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.TournamentLootboxItemBinding
import biz.cylevik.winline.presentation.detailed.tabs.EventDetailedTabsAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * onClick receives the holder's bindingAdapterPosition at the moment of the click.
 */
class TournamentLootboxDelegate(
    val context: Context,
    val adapter: EventDetailedTabsAdapter,
    val onClick: (Int) -> Unit
) : AbsListItemAdapterDelegate<TournamentLootboxDelegate.Item, Any, TournamentLootboxDelegate.Holder>() {

    /**
     * The getter reads the adapter on every access, so it always holds the current selection. The
     * visuals change only when items are rebound.
     */
    private val curSelectedPosition: Int
        get() = adapter.currentPosition

    override fun isForViewType(
        item: Any,
        items: List<Any>,
        position: Int
    ): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = TournamentLootboxItemBinding.inflate(inflater, parent, false)
        // The listener is attached once per holder and reads the position when the click happens,
        // so it stays correct after the holder is recycled.
        return Holder(binding).apply {
            itemView.setOnClickListener {
                onClick.invoke(bindingAdapterPosition)
            }
        }
    }

    override fun onBindViewHolder(
        item: Item,
        holder: Holder,
        payloads: List<Any>
    ) {
        val binding = holder.binding

        // Position 0 becomes level 1, position 4 becomes level 5, so the order of items fixes
        // their levels.
        val level = holder.bindingAdapterPosition + 1

        binding.tvLevel.text = context.getString(R.string.tournament_loot_box_bag_item_text, level)

        binding.tvState.text = item.state.text
        // The state label is visible only on the card at the selected position.
        binding.tvState.isVisible = curSelectedPosition == holder.bindingAdapterPosition

        // The error drawable replaces the image if loading fails, and successful loads cross-fade
        // in.
        Glide.with(context)
            .load(item.imageUrl)
            .error(R.drawable.img_tour_lootbox_item)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.ivItem)

        // The gradient is applied right away only when the card is laid out and no layout is
        // pending. Otherwise a one-shot layout listener applies it.
        if (ViewCompat.isLaidOut(binding.root) && !binding.root.isLayoutRequested) {
            val gradient = createGradient(level)
            gradient.gradientType = GradientDrawable.RADIAL_GRADIENT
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
                    // Removing the listener first limits it to a single run for this bind.
                    view.removeOnLayoutChangeListener(this)

                    val gradient = createGradient(level)
                    gradient.gradientType = GradientDrawable.RADIAL_GRADIENT
                    gradient.gradientRadius = DimensionUtils.getDp(120f).toFloat()
                    gradient.setGradientCenter(0.5f, 1f)

                    binding.root.foreground = gradient
                }
            })
        }

        // The selected card animates from 0.5 to 1 alpha and drops the level label's bottom margin
        // to 0. Every other card animates from 1 to 0.5 alpha and keeps an 8dp margin.
        if (curSelectedPosition == holder.bindingAdapterPosition) {
            holder.fadeOut()
            binding.tvLevel.updateMargin(bottom = 0)
        } else {
            holder.fadeIn()
            binding.tvLevel.updateMargin(bottom = DimensionUtils.getDp(8f))
        }
    }

    /**
     * Builds a top-to-bottom radial gradient from the level's colours, with a 120dp radius centred
     * at the bottom middle.
     */
    private fun createGradient(level: Int): GradientDrawable {
        val gradientColors = getGradientColorByLevel(level)

        val gradient = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors)
        gradient.gradientType = GradientDrawable.RADIAL_GRADIENT
        gradient.gradientRadius = DimensionUtils.getDp(120f).toFloat()
        gradient.setGradientCenter(0.5f, 1f)

        return gradient
    }

    /**
     * Each level returns three colours of the same RGB. The first has alpha 100 of 255 and the
     * other two are fully transparent, so the glow fades out from the centre. Levels 1 to 5 each
     * have their own RGB. Any other level, for example 6 or 0, reuses level 1's colours.
     */
    private fun getGradientColorByLevel(level: Int): IntArray {
        when (level) {
            1 -> {
                return intArrayOf(
                    Color.argb(100, 204, 195, 209),
                    Color.argb(0, 204, 195, 209),
                    Color.argb(0, 204, 195, 209)
                )
            }

            2 -> {
                return intArrayOf(
                    Color.argb(100, 107, 252, 194),
                    Color.argb(0, 107, 252, 194),
                    Color.argb(0, 107, 252, 194)
                )
            }

            3 -> {
                return intArrayOf(
                    Color.argb(100, 9, 243, 255),
                    Color.argb(0, 9, 243, 255),
                    Color.argb(0, 9, 243, 255)
                )
            }

            4 -> {
                return intArrayOf(
                    Color.argb(100, 239, 115, 253),
                    Color.argb(0, 239, 115, 253),
                    Color.argb(0, 239, 115, 253)
                )
            }

            5 -> {
                return intArrayOf(
                    Color.argb(100, 248, 231, 180),
                    Color.argb(0, 248, 231, 180),
                    Color.argb(0, 248, 231, 180)
                )
            }

            else -> {
                return intArrayOf(
                    Color.argb(100, 204, 195, 209),
                    Color.argb(0, 204, 195, 209),
                    Color.argb(0, 204, 195, 209)
                )
            }
        }
    }

    /**
     * Cancelling here stops an animator from running on a view that has left the window. Holders
     * of other types are skipped by the safe cast.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as? Holder)?.clearAnimation()
    }

    class Holder(val binding: TournamentLootboxItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Holds the most recently started set so that clearAnimation can cancel it. It is null
         * before the first animation and after clearing.
         */
        var animatorSet: AnimatorSet? = null

        private val alpha05 = 0.5f
        private val alpha1 = 1f

        /**
         * Raises the background, image, level and state views together from 0.5 to 1 alpha over
         * 150 ms with an accelerating curve.
         */
        fun fadeOut() {
            val bgAnim = ObjectAnimator.ofFloat(binding.ivBg, View.ALPHA, alpha05, alpha1)
            val itemAnim = ObjectAnimator.ofFloat(binding.ivItem, View.ALPHA, alpha05, alpha1)
            val levelAnim = ObjectAnimator.ofFloat(binding.tvLevel, View.ALPHA, alpha05, alpha1)
            val stateAnim = ObjectAnimator.ofFloat(binding.tvState, View.ALPHA, alpha05, alpha1)

            val animator = AnimatorSet().apply {
                duration = 150
                interpolator = AccelerateInterpolator()
                playTogether(bgAnim, itemAnim, levelAnim, stateAnim)
            }

            animator.start()

            animatorSet = animator
        }

        /**
         * Lowers the same four views together from 1 to 0.5 alpha over 150 ms with an accelerating
         * curve.
         */
        fun fadeIn() {
            val bgAnim = ObjectAnimator.ofFloat(binding.ivBg, View.ALPHA, alpha1, alpha05)
            val itemAnim = ObjectAnimator.ofFloat(binding.ivItem, View.ALPHA, alpha1, alpha05)
            val levelAnim = ObjectAnimator.ofFloat(binding.tvLevel, View.ALPHA, alpha1, alpha05)
            val stateAnim = ObjectAnimator.ofFloat(binding.tvState, View.ALPHA, alpha1, alpha05)

            val animator = AnimatorSet().apply {
                duration = 150
                interpolator = AccelerateInterpolator()
                playTogether(bgAnim, itemAnim, levelAnim, stateAnim)
            }

            animator.start()
            animatorSet = animator
        }

        /**
         * Cancelling leaves the views at whatever alpha the animation had reached, and clearing
         * the reference lets the set be collected.
         */
        fun clearAnimation() {
            animatorSet?.cancel()
            animatorSet = null
        }
    }

    /**
     * The item stores no level, because the level is derived from the adapter position.
     */
    class Item(
        val state: State,
        val imageUrl: String
    )

    /**
     * The text of each state is put directly into the tvState label.
     */
    enum class State(val text: String) {
        PASSED("Пройден"),
        CURRENT("Текущий уровень"),
        BLOCKED("Следующий")
    }
}
