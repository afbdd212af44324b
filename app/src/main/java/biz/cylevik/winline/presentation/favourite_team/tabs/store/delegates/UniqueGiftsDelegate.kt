/*
 * Renders a favourite-team store banner with a section the user can expand or collapse. The
 * delegate claims `Item` entries and inflates the binding. On bind, it passes the item's sport id,
 * team params and team name to the holder's `setupPromoBlock`. The holder keeps `isExpand`, which
 * the collapse button's click reads to choose `collapse` or `expand`. Both methods animate the
 * height of `vgCollapse` and rotate the button by 180 degrees in one 250 ms set.
 */
package biz.cylevik.winline.presentation.favourite_team.tabs.store.delegates

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.extension.parseLocalColor
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.databinding.ItemUniqueGiftsBinding
import biz.cylevik.winline.domain.favorite_team.FavoriteTeamParams
import biz.cylevik.winline.presentation.detailed.ColorHelper
import biz.cylevik.winline.presentation.detailed.EventViewModel
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class UniqueGiftsDelegate :
    AbsListItemAdapterDelegate<UniqueGiftsDelegate.Item, Any, UniqueGiftsDelegate.UniqueGiftsHolder>() {

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): UniqueGiftsHolder {
        val view = ItemUniqueGiftsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return UniqueGiftsHolder(view)
    }

    companion object {
        /**
         * Corner radius in dp; the holder's init converts it through `DimensionUtils.getDp` and
         * applies it to all four corners of the background image.
         */
        private const val BANNER_CORNERS_RADIUS = 22f
    }

    /**
     * Payloads are ignored, so every bind reruns the full setup.
     */
    override fun onBindViewHolder(item: Item, holder: UniqueGiftsHolder, payloads: MutableList<Any>) =
        holder.setupPromoBlock(item.sportId, item.favoriteTeamParams, item.favouriteTeam)

    class UniqueGiftsHolder(
        val binding: ItemUniqueGiftsBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        // Changes only inside `onAnimationEnd`, so while an animation runs it still reports the
        // previous state.
        var isExpand = false
            private set

        init {
            binding.ivBackground.apply {
                // Rebuilds the existing shape model so its other attributes are kept and only the
                // corner sizes are replaced.
                shapeAppearanceModel = shapeAppearanceModel
                    .toBuilder()
                    .setAllCornerSizes(DimensionUtils.getDp(BANNER_CORNERS_RADIUS).toFloat())
                    .build()
            }
            binding.btnCollapse.onClickDebounce {
                if (isExpand) {
                    collapse()
                } else {
                    expand()
                }
            }
        }

        internal fun collapse() {
            // The current height is captured once, before animating. Each frame sets the height to
            // this value times the animated fraction, e.g. 300 px at 0.5 gives 150.
            val height = binding.vgCollapse.height
            val collapseAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
                addUpdateListener {
                    binding.vgCollapse.layoutParams =
                        binding.vgCollapse.layoutParams
                            .apply { this.height = (height * it.animatedValue as Float).toInt() }
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        // Reached only when the animation finishes; `onAnimationCancel` leaves the
                        // flag unchanged.
                        isExpand = false
                    }
                })
            }
            // The rotation starts from the button's current angle and adds 180, so successive
            // toggles accumulate (0→180, then 180→360) and the arrow flips each time.
            val rotationAnimator = ValueAnimator.ofFloat(
                binding.btnCollapse.rotationX,
                binding.btnCollapse.rotationX + 180
            ).apply {
                addUpdateListener {
                    binding.btnCollapse.rotationX = it.animatedValue as Float
                }
            }
            AnimatorSet().apply {
                playTogether(collapseAnimator, rotationAnimator)
                // The duration set on the `AnimatorSet` is applied to both child animators.
                duration = 250L
                start()
            }
        }

        internal fun expand() {
            // Measures with the exact content width and an unspecified height to learn the height
            // `vgCollapse` wants, since its current height can be 0 after a collapse.
            val widthSpec = View.MeasureSpec.makeMeasureSpec(
                binding.vgContent.width,
                View.MeasureSpec.EXACTLY
            )
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            binding.vgCollapse.measure(widthSpec, heightSpec)

            // The target height for the 0→1 animation, e.g. 400 px at fraction 0.25 gives 100. At
            // the end, the layout height stays at this fixed pixel value.
            val height = binding.vgCollapse.measuredHeight
            val expandAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                addUpdateListener {
                    binding.vgCollapse.layoutParams =
                        binding.vgCollapse.layoutParams
                            .apply { this.height = (height * it.animatedValue as Float).toInt() }
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        isExpand = true
                    }
                })
            }
            val rotationAnimator = ValueAnimator.ofFloat(
                binding.btnCollapse.rotationX,
                binding.btnCollapse.rotationX + 180
            ).apply {
                addUpdateListener {
                    binding.btnCollapse.rotationX = it.animatedValue as Float
                }
            }
            AnimatorSet().apply {
                playTogether(expandAnimator, rotationAnimator)
                duration = 250L
                start()
            }
        }

        fun setupPromoBlock(
            sportId: Int,
            favoriteTeamParams: FavoriteTeamParams,
            favouriteTeam: String
        ) {
            // A non-blank team colour from `general` is parsed, with the white resource colour
            // passed as the second argument.
            if (!favoriteTeamParams.general?.color.isNullOrBlank()) {
                val color = parseLocalColor(
                    favoriteTeamParams.general!!.color,
                    ContextCompat.getColor(binding.ivBackground.context, R.color.white)
                )
                binding.ivBackground.setBackgroundColor(color)
            } else {
                // Without a team colour, the background falls back to the first colour of the
                // sport's colour type.
                val colorData = ColorHelper.getColorDataByColorType(EventViewModel.getColorType(sportId))
                binding.ivBackground.setBackgroundColor(colorData.color1)
            }

            // The store promo image takes precedence over the general one. If both are blank, no
            // image is loaded and only the background colour shows.
            if (!favoriteTeamParams.store?.promo.isNullOrBlank()) {
                ImageLoader.loadFavoriteTeamHeaderBackground(
                    binding.ivBackground,
                    favoriteTeamParams.store!!.promo!!
                )
            } else if (!favoriteTeamParams.general?.promo.isNullOrBlank()) {
                ImageLoader.loadFavoriteTeamHeaderBackground(
                    binding.ivBackground,
                    favoriteTeamParams.general!!.promo!!
                )
            }

            // Only `invert == 1` switches the text to black; any other value, or missing
            // `general`, keeps it white.
            if (favoriteTeamParams.general?.invert == 1) {
                binding.tvHeader.setTextColor(Color.BLACK)
                binding.tvDescription.setTextColor(Color.BLACK)
            } else {
                binding.tvHeader.setTextColor(Color.WHITE)
                binding.tvDescription.setTextColor(Color.WHITE)
            }

            // The team name is inserted into the subtitle's format string.
            binding.tvSubTitle.text = binding.tvSubTitle.context.getString(
                R.string.team_store_unique_gifts_message,
                favouriteTeam
            )
        }
    }

    /**
     * Carries everything `onBindViewHolder` passes to `setupPromoBlock`.
     */
    class Item(
        val sportId: Int,
        val favoriteTeamParams: FavoriteTeamParams,
        val favouriteTeam: String
    )
}
