/*
 * Renders the make-bet promotion card in an adapter-delegate RecyclerView list, showing bet
 * progress toward a target and a description panel that expands and collapses. The delegate
 * accepts only unfinished MAKE_BET promos, creates a Holder, and on bind fills the progress views
 * and auto-expands the card of the current promo. The Holder's isExpand flag is shared by tap
 * handling, the auto-expand check and both animation methods. Those methods animate the panel
 * height and flip the arrow together over 250 ms.
 */
package biz.cylevik.winline.presentation.promo.adapter

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.getQuantityStringRu
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemPromoMakeBetBinding
import biz.cylevik.winline.presentation.promo.Promo
import biz.cylevik.winline.presentation.promo.PromoType
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * onMakeBetClick is handed to every Holder and fired from its debounced make-bet button.
 */
class PromoMakeBetDelegate(
    context: Context,
    private val onMakeBetClick: () -> Unit
) : AbsListItemAdapterDelegate<Promo, Any, PromoMakeBetDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    /**
     * Returns false for passed promos and for non-MAKE_BET types, leaving those items to whichever
     * other delegate accepts them.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Promo && item.type == PromoType.MAKE_BET && !item.isPassed
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemPromoMakeBetBinding.inflate(inflater, parent, false)
        return Holder(binding, onMakeBetClick)
    }

    override fun onBindViewHolder(item: Promo, holder: Holder, payloads: MutableList<Any>) {
        // Posted so that expand(), which measures the panel against its current width, runs after
        // this bind call returns. The isExpand check keeps an open card from animating again, but
        // the flag turns true only once an expand animation ends.
        if (item.isCurrent) {
            holder.binding.root.post {
                if (!holder.isExpand) holder.expand()
            }
        }
        // The make-bet button is clickable only on the current promo; cards for other promos show
        // it disabled.
        holder.binding.tvMakeBet.isEnabled = item.isCurrent
        holder.bind(
            item.currentBetSum,
            item.freebetSum,
            item.multiplierRunning,
            item.isCurrent
        )
    }

    class Holder(
        val binding: ItemPromoMakeBetBinding,
        onMakeBetClick: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Changed only in the animation end listeners, so during the 250 ms a tap still reads the
         * state from before the running animation.
         */
        var isExpand: Boolean = false

        init {

            binding.tvMakeBet.onClickDebounce {
                onMakeBetClick.invoke()
            }

            // A tap anywhere on the card toggles the description panel, choosing collapse or
            // expand from isExpand.
            itemView.onClickDebounce {
                if (isExpand) collapse() else expand()
            }
        }

        fun bind(
            currentBetSum: Int,
            freebetSum: Int,
            multiplierRunning: Int,
            isCurrent: Boolean
        ) = with(binding) {
            // Example: freebetSum 1000 with multiplierRunning 5 gives a target of 5000, which
            // becomes the progress bar maximum.
            val targetSum = freebetSum * multiplierRunning
            pbUserProgress.max = targetSum
            pbUserProgress.progress = currentBetSum
            tvBetProgress.isInvisible = !isCurrent
            tvBetProgress.text =
                "${SumValueFormatter.format(currentBetSum)} ₽ / ${
                    SumValueFormatter.format(
                        targetSum
                    )
                } ₽"
            // Guards the division against a zero target. With currentBetSum 1250 and target 5000,
            // 1250 * 100 / 5000 = 25 shows "25 %"; integer division drops any fraction.
            if (targetSum != 0) {
                tvBetPercentProgress.text =
                    SumValueFormatter.format(currentBetSum * 100 / targetSum) + " %"
            } else {
                tvBetPercentProgress.text = "0 %"
            }

            // multiplierRunning selects the plural form and is also passed as the text argument.
            tvDescription.text = itemView.context.getQuantityStringRu(
                R.plurals.promotion_terms_make_bet_description,
                multiplierRunning,
                multiplierRunning.toString()
            )
        }

        /**
         * Свернуть описание
         */
        fun collapse() = with(binding) {
            // Animates a factor from 1 to 0, and each frame multiplies the panel's current layout
            // height by it.
            val animator = ValueAnimator.ofFloat(1F, 0F)
            animator.addUpdateListener {
                val value = it.animatedValue as Float
                vgPromoReceiptDescription.updateLayoutParams<ViewGroup.LayoutParams> {
                    height = (height * value).toInt()
                }
            }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(p0: Animator) {}
                override fun onAnimationEnd(p0: Animator) {
                    isExpand = false
                }

                override fun onAnimationCancel(p0: Animator) {}
                override fun onAnimationStart(p0: Animator) {}
            })

            // The arrow turns a further 180 degrees about the X axis from its present angle, so
            // each expand or collapse flips it once.
            val arrowAnimator = ValueAnimator.ofFloat(ivArrow.rotationX, ivArrow.rotationX + 180F)
            arrowAnimator.addUpdateListener {
                val value = it.animatedValue as Float
                ivArrow.rotationX = value
            }

            val set = AnimatorSet()
            set.playTogether(animator, arrowAnimator)
            set.duration = 250
            set.start()
        }

        /**
         * Развернуть описание
         */
        fun expand() = with(binding) {
            // Fixes the width at the panel's current width and leaves height unbounded, so
            // measuredHeight is the height its content needs when fully shown.
            val widthSpec =
                View.MeasureSpec.makeMeasureSpec(
                    vgPromoReceiptDescription.width,
                    View.MeasureSpec.EXACTLY
                )
            val heightSpec =
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                )
            vgPromoReceiptDescription.measure(widthSpec, heightSpec)
            val targetHeight = vgPromoReceiptDescription.measuredHeight
            val animator = ValueAnimator.ofFloat(0F, 1F)
            animator.addUpdateListener {
                val value = it.animatedValue as Float
                vgPromoReceiptDescription.updateLayoutParams<ViewGroup.LayoutParams> {
                    // Height grows linearly from 0 to targetHeight; for example, a value of 0.5
                    // with a target of 200 px gives 100 px.
                    height = (targetHeight * value).toInt()
                }
            }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(p0: Animator) {}
                override fun onAnimationEnd(p0: Animator) {
                    isExpand = true
                }

                override fun onAnimationCancel(p0: Animator) {}
                override fun onAnimationStart(p0: Animator) {}
            })

            val arrowAnimator = ValueAnimator.ofFloat(ivArrow.rotationX, ivArrow.rotationX + 180F)
            arrowAnimator.addUpdateListener {
                val value = it.animatedValue as Float
                ivArrow.rotationX = value
            }

            // Both animators take the set's 250 ms duration and start at the same moment.
            val set = AnimatorSet()
            set.playTogether(animator, arrowAnimator)
            set.duration = 250
            set.start()
        }
    }
}
