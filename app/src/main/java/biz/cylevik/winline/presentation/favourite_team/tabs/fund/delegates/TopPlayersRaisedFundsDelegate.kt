/*
 * Renders a fund card in a delegated list: the card shows a sum, a promo banner, header text
 * colours and a nested list of image-and-text options. The delegate's bind step fills the holder
 * from an Item: it sets the sum text, calls setupPromoBlock, and replaces the inner list. The
 * holder owns the expand state and animates the header and the vgCollapse area between expanded
 * and collapsed. isExpand and vgCollapseMaxHeight are shared between binding and the animations.
 * The height is recorded after a layout pass while expanded, and expand() then animates vgCollapse
 * back up to it.
 */
package biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.getDp
import biz.cylevik.base.extension.parseLocalColor
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.databinding.ItemTopPlayersRaisedFundsBinding
import biz.cylevik.winline.domain.favorite_team.FavoriteTeamParams
import biz.cylevik.winline.presentation.detailed.ColorHelper
import biz.cylevik.winline.presentation.detailed.EventViewModel
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import kotlin.math.roundToLong

class TopPlayersRaisedFundsDelegate :
        AbsListItemAdapterDelegate<TopPlayersRaisedFundsDelegate.Item, Any, TopPlayersRaisedFundsDelegate.TopPlayersRaisedFundsHolder>() {

    /**
     * Only sum, sportId and favoriteTeamParams are read here; sum is mutable, but this class only
     * reads it.
     */
    class Item(var sum: Long, val sportId: Int, val favoriteTeamParams: FavoriteTeamParams)

    /**
     * Claims every Item, whatever its position, so one Item type maps to exactly this delegate.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): TopPlayersRaisedFundsHolder {
        return TopPlayersRaisedFundsHolder(
            ItemTopPlayersRaisedFundsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
            item: Item,
            holder: TopPlayersRaisedFundsHolder,
            payloads: MutableList<Any>
    ) {
        // Shows 2% of the sum, rounded to the nearest whole unit; for example, 12345 * 0.02 =
        // 246.9, which becomes 247.
        var sum = (item.sum * 0.02).roundToLong()
        val formattedSum = SumValueFormatter.format(sum)
        holder.binding.tvSum.text =
            holder.itemView.context.getString(R.string.team_fund_sum_with_ruble, formattedSum)
        // Banner colour, image and text colours are reapplied on every bind, so a recycled holder
        // takes on the new item's look.
        holder.setupPromoBlock(item.sportId, item.favoriteTeamParams)
        // A null funds or options block skips the list update entirely; only options with a
        // non-empty image and non-empty text become rows.
        item.favoriteTeamParams.funds?.options?.let { options ->
            val points =
                options
                    .filterNotNull()
                    .filter { !it.image.isNullOrEmpty() && !it.text.isNullOrEmpty() }
                    .map {
                        TopPlayersRaisedFundsInnerDelegate.Item(
                                image = it.image ?: "",
                                text = it.text ?: ""
                        )
                    }
            // When nothing qualifies, replaceAll is skipped and the inner adapter keeps the rows
            // from its previous bind.
            if (points.isNotEmpty()) {
                holder.adapter.replaceAll(points)
            }
        }
        // Records the full height of vgCollapse once it is laid out while expanded. expand()
        // animates back to this value, so it stays 0 until the first layout pass.
        holder.itemView.doOnLayout {
            if (holder.isExpand) {
                holder.vgCollapseMaxHeight = holder.binding.vgCollapse.height.toFloat()
            }
        }
    }

    /**
     * Each holder keeps its own expand state, its own measured height and its own inner adapter,
     * so these survive rebinding to another item.
     */
    class TopPlayersRaisedFundsHolder(val binding: ItemTopPlayersRaisedFundsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Header heights are converted once to pixels: 140dp when expanded and 118dp when
         * collapsed.
         */
        private val vgHeaderMaxHeight: Int = getDp(HEADER_MAX_HEIGHT)
        private val vgHeaderMinHeight: Int = getDp(HEADER_MIN_HEIGHT)
        var vgCollapseMaxHeight: Float = 0f
        val adapter = DelegationAdapter().apply {
            delegatesManager.addDelegate(TopPlayersRaisedFundsInnerDelegate())
        }

        /**
         * Starts expanded; it is flipped only in the animators' end callbacks, so it keeps its old
         * value while an animation runs.
         */
        var isExpand = true

        init {
            binding.ivBackground.shapeAppearanceModel =
                binding.ivBackground.shapeAppearanceModel.toBuilder().setAllCornerSizes(getDp(BANNER_CORNERS_RADIUS).toFloat()).build()
            // Ignores repeated clicks until the delay has passed
            binding.btnCollapse.setOnClickListener(object : View.OnClickListener {
                private val delayMillis: Long = DEFAULT_DELAY_MS
                private val delay: Runnable =
                        Runnable { notClicked = true }
                // Set back to true by the posted runnable after DEFAULT_DELAY_MS; until then,
                // further clicks do nothing.
                private var notClicked = true
                override fun onClick(clickingView: View) {
                    if (notClicked) {
                        notClicked = false
                        // The direction is chosen from isExpand, which reflects the last finished
                        // animation, not one still running.
                        if (isExpand) {
                            collapse()
                        } else {
                            expand()
                        }
                        clickingView.postDelayed(delay, delayMillis)
                    }
                }
            })
            // The inner options list scrolls vertically and is fed by adapter.replaceAll from
            // onBindViewHolder.
            binding.rvItems.layoutManager = LinearLayoutManager(this.itemView.context, RecyclerView.VERTICAL, false)
            binding.rvItems.adapter = adapter
        }

        /**
         * Picks the banner colour, the banner image and the text colour from favoriteTeamParams,
         * falling back to sport-based values when fields are missing.
         */
        fun setupPromoBlock(sportId: Int, favoriteTeamParams: FavoriteTeamParams) {
            val businessColor = when {
                favoriteTeamParams.general != null && !favoriteTeamParams.general?.color.isNullOrBlank() ->{
                    // A non-blank general colour is parsed, with white from resources passed to
                    // parseLocalColor as its fallback.
                    favoriteTeamParams.general!!.color.parseLocalColor(
                        ContextCompat.getColor(binding.ivBackground.context, R.color.white)
                    )
                }
                else->{
                    // Without a general colour, the first colour of the palette for the sport's
                    // colour type is used.
                    ColorHelper.getColorDataByColorType(EventViewModel.getColorType(sportId)).color1
                }
            }
            // The colour is set before any image load, so it stays as the backdrop when neither
            // promo is set.
            binding.ivBackground.setBackgroundColor(businessColor)
            when {
                // The funds promo takes priority over the general promo; when both are blank, no
                // image is loaded.
                !favoriteTeamParams.funds?.promo.isNullOrBlank() ->{
                    ImageLoader.loadFavoriteTeamHeaderBackground(
                            binding.ivBackground,
                            favoriteTeamParams.funds?.promo!!
                    )
                }
                !favoriteTeamParams.general?.promo.isNullOrBlank() ->{
                    ImageLoader.loadFavoriteTeamHeaderBackground(
                            binding.ivBackground,
                            favoriteTeamParams.general?.promo!!
                    )
                }
            }
            when {
                // Only invert == 1 gives black text; a null general block or any other value gives
                // white.
                favoriteTeamParams.general?.invert == 1 -> {
                    binding.tvHeader.setTextColor(Color.BLACK)
                    binding.tvSum.setTextColor(Color.BLACK)
                    binding.tvDescription.setTextColor(Color.BLACK)
                }
                else -> {
                    binding.tvHeader.setTextColor(Color.WHITE)
                    binding.tvSum.setTextColor(Color.WHITE)
                    binding.tvDescription.setTextColor(Color.WHITE)
                }
            }
        }

        /**
         * Shrinks vgCollapse, reduces the header to its minimum height, fades the description and
         * flips the arrow, all in one 250 ms set.
         */
        private fun collapse() {
            val valueAnimator = ValueAnimator.ofFloat(1f, 0f)
            valueAnimator.addUpdateListener {
                val value = it.animatedValue as Float
                // Each frame scales the current height, not the starting one, so the shrink
                // compounds; at value 0 the height reaches 0.
                binding.vgCollapse.layoutParams =
                    binding.vgCollapse.layoutParams.apply { height = (binding.vgCollapse.height * value).toInt() }
            }
            val vgHeaderAnimator = ValueAnimator.ofFloat(1f, 0f)
            val diff = vgHeaderMaxHeight - vgHeaderMinHeight
            vgHeaderAnimator.addUpdateListener {
                val value = it.animatedValue as Float
                binding.vgHeader.layoutParams = binding.vgHeader.layoutParams.apply {
                    // Linear between the two heights: value 1 gives 140dp, 0.5 gives 129dp, and 0
                    // gives 118dp.
                    height = (vgHeaderMaxHeight - diff * (1f - value)).toInt()
                }
                binding.tvDescription.alpha = value
            }
            vgHeaderAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    // Only the header animator's end marks the card collapsed.
                    this@TopPlayersRaisedFundsHolder.isExpand = false
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationRepeat(animation: Animator?) {
                }
            })
            // Adds 180° to the current rotation each time, so the angle keeps growing (0, 180,
            // 360…) instead of toggling.
            val rotateAnimator = ValueAnimator.ofFloat(
                    binding.btnCollapse.rotationX,
                    binding.btnCollapse.rotationX + 180f
            )
            rotateAnimator.addUpdateListener {
                val value = it.animatedValue as Float
                binding.btnCollapse.rotationX = value
            }
            AnimatorSet().apply {
                playTogether(valueAnimator, vgHeaderAnimator, rotateAnimator)
                duration = 250L
                start()
            }
        }


        /**
         * Mirrors collapse(), but grows vgCollapse from 0 up to the recorded vgCollapseMaxHeight
         * rather than from its current height.
         */
        private fun expand() {
            val vgHeaderAnimator = ValueAnimator.ofFloat(0f, 1f)
            val diff = vgHeaderMaxHeight - vgHeaderMinHeight
            vgHeaderAnimator.addUpdateListener {
                val value = it.animatedValue as Float
                binding.vgHeader.layoutParams = binding.vgHeader.layoutParams.apply {
                    height = (vgHeaderMaxHeight - diff * (1f - value)).toInt()
                }
                binding.tvDescription.alpha = value
            }
            vgHeaderAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    this@TopPlayersRaisedFundsHolder.isExpand = true
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationRepeat(animation: Animator?) {
                }
            })
            val vgCollapseAnimator = ValueAnimator.ofFloat(0f, 1f)
            vgCollapseAnimator.addUpdateListener {
                val value = it.animatedValue as Float
                binding.vgCollapse.layoutParams =
                    binding.vgCollapse.layoutParams.apply { height = (vgCollapseMaxHeight * value).toInt() }
            }
            vgCollapseAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    // Both the header and collapse animators set isExpand to true; since they
                    // share one duration, either end leaves the same state.
                    this@TopPlayersRaisedFundsHolder.isExpand = true
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationRepeat(animation: Animator?) {
                }
            })
            val rotateAnimator = ValueAnimator.ofFloat(
                    binding.btnCollapse.rotationX,
                    binding.btnCollapse.rotationX + 180f
            )
            rotateAnimator.addUpdateListener {
                val value = it.animatedValue as Float
                binding.btnCollapse.rotationX = value
            }
            AnimatorSet().apply {
                playTogether(vgHeaderAnimator, vgCollapseAnimator, rotateAnimator)
                duration = 250L
                start()
            }
        }
    }

    companion object {
        /**
         * These are dp values, converted to pixels through getDp in the holder.
         */
        private const val HEADER_MAX_HEIGHT = 140f
        private const val HEADER_MIN_HEIGHT = 118f
        private const val BANNER_CORNERS_RADIUS = 22f
    }
}
