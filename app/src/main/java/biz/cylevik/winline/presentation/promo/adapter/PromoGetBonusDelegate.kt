/*
 * Renders a not-yet-passed get-bonus promo as a list row whose description panel can be expanded
 * and collapsed. The delegate picks the rows, binds text and the cash-in button's enabled state,
 * and opens the panel for the current promo. The holder keeps the open or closed state, toggles it
 * on row clicks, and animates the panel height and arrow flip together.
 */
package biz.cylevik.winline.presentation.promo.adapter

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemPromoGetBonusBinding
import biz.cylevik.winline.presentation.promo.Promo
import biz.cylevik.winline.presentation.promo.PromoType
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class PromoGetBonusDelegate(
    private val context: Context,
    private val onClick: () -> Unit
) : AbsListItemAdapterDelegate<Promo, Any, PromoGetBonusDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    /**
     * Only promos of the get-bonus type that are not yet passed use this layout. Any other item
     * goes to another delegate.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean =
        item is Promo && item.type == PromoType.GET_BONUS && item.isPassed.not()

    override fun onCreateViewHolder(parent: ViewGroup): Holder = Holder(
        ItemPromoGetBonusBinding.inflate(inflater, parent, false), onClick
    )

    override fun onBindViewHolder(
        item: Promo,
        holder: Holder,
        payloads: MutableList<Any>
    ) = with(holder.binding) {
        // The current promo's panel is opened automatically. The isExpand check stops a rebind
        // from starting a second expand on a row that is already open.
        if (item.isCurrent) {
            // Posting defers expand to a later UI-thread message instead of running it inside the
            // bind call. The width that expand reads is taken at that later point.
            root.post { if (!holder.isExpand) holder.expand() }
        }
        // The cash-in button only responds on the current promo.
        tvCashIn.isEnabled = item.isCurrent
        tvDescription.text =
            context.getString(
                R.string.promotion_terms_get_bonus_description,
                SumValueFormatter.format(item.freebetSum)
            )
    }

    class Holder(val binding: ItemPromoGetBonusBinding, onClick: () -> Unit) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * This flag becomes true or false only when an animation ends. During the 250 ms animation
         * it still holds the previous state.
         */
        var isExpand: Boolean = false

        init {
            // The cash-in click goes straight to the delegate's callback. It is separate from the
            // row click below.
            binding.tvCashIn.onClickDebounce {
                onClick()
            }

            itemView.onClickDebounce {
                if (isExpand) collapse() else expand()
            }
        }

        /**
         * Collapses the description by driving its height toward zero while the arrow flips.
         */
        fun collapse() {
            val anim = ValueAnimator.ofFloat(1F, 0F)
            anim.addUpdateListener { valueAnimator ->
                val animProgress: Float = valueAnimator.animatedValue as Float
                val layoutParams: ViewGroup.LayoutParams =
                    binding.vgPromoReceiptDescription.layoutParams
                // Each frame multiplies the panel's current height, not its starting height, so
                // the shrink compounds. For example, 200 at progress 0.8 becomes 160, then 160 at
                // 0.5 becomes 80. Progress ends at 0, so the height ends at 0.
                layoutParams.height = (layoutParams.height * animProgress).toInt()
                binding.vgPromoReceiptDescription.layoutParams = layoutParams
            }
            anim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    isExpand = false
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationRepeat(animation: Animator?) {
                }
            })
            // Both collapse and expand add 180 degrees, so the angle keeps growing (0, 180, 360,
            // and so on). Each toggle flips the arrow over its horizontal axis.
            val initialAngle = binding.ivArrow.getRotationX()
            val finalAngle = initialAngle + 180F
            val rotateAnim = ValueAnimator.ofFloat(initialAngle, finalAngle)
            rotateAnim.addUpdateListener { valueAnimator ->
                val rotationAngle = valueAnimator.animatedValue as Float
                binding.ivArrow.setRotationX(rotationAngle)
            }
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(anim, rotateAnim)
            // The duration set on the AnimatorSet applies to both the height and rotation
            // animators.
            animatorSet.duration = 250
            animatorSet.start()
        }

        fun expand() {
            // The panel is measured at its current exact width with unlimited height. This gives
            // the height its content needs.
            val layoutParamsWidth: Int = binding.vgPromoReceiptDescription.width
            val widthSpec: Int =
                View.MeasureSpec.makeMeasureSpec(layoutParamsWidth, View.MeasureSpec.EXACTLY)
            val layoutHeight: Int = 0
            val heightSpec: Int = View.MeasureSpec.makeMeasureSpec(
                layoutHeight,
                View.MeasureSpec.UNSPECIFIED
            )
            binding.vgPromoReceiptDescription.measure(widthSpec, heightSpec)
            // This is the full open height. The animation grows the panel from 0 toward it.
            val targetHeight: Int = binding.vgPromoReceiptDescription.measuredHeight
            val anim = ValueAnimator.ofFloat(0F, 1F)
            anim.addUpdateListener { valueAnimator ->
                val animProgress: Float = valueAnimator.animatedValue as Float
                val layoutParams: ViewGroup.LayoutParams =
                    binding.vgPromoReceiptDescription.layoutParams
                // Height is recomputed from the fixed target each frame. With a target of 300,
                // progress 0.5 gives 150 and progress 1 gives 300.
                layoutParams.height = (targetHeight * animProgress).toInt()
                binding.vgPromoReceiptDescription.layoutParams = layoutParams
            }
            anim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    isExpand = true
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationRepeat(animation: Animator?) {
                }
            })
            val initialAngle = binding.ivArrow.getRotationX()
            val finalAngle = initialAngle + 180F
            val rotateAnim = ValueAnimator.ofFloat(initialAngle, finalAngle)
            rotateAnim.addUpdateListener { valueAnimator ->
                val rotationAngle = valueAnimator.animatedValue as Float
                binding.ivArrow.setRotationX(rotationAngle)
            }
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(anim, rotateAnim)
            animatorSet.duration = 250
            animatorSet.start()
        }
    }
}
