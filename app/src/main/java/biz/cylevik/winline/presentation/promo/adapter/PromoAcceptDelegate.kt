/*
 * Renders a Promo of type ACCEPT that is not yet passed as a collapsible card with accept and
 * reject buttons inside an adapter-delegates RecyclerView. On bind the delegate enables the
 * buttons only for the current promo and expands that card after a post. The Holder keeps the
 * isExpand flag and runs the animations: tapping the card switches between expand, which measures
 * the description's natural height and grows it from zero, and collapse, which shrinks it. Both
 * also flip the arrow. Button clicks go straight to the callbacks the delegate was given.
 */
package biz.cylevik.winline.presentation.promo.adapter

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemPromoAcceptTermsBinding
import biz.cylevik.winline.presentation.promo.Promo
import biz.cylevik.winline.presentation.promo.PromoType
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class PromoAcceptDelegate(
    val context: Context,
    private val onRejectClick: () -> Unit,
    private val onAcceptClick: () -> Unit,
) : AbsListItemAdapterDelegate<Promo, Any, PromoAcceptDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        // Passed promos are excluded here and matched by PromoCompletedStepDelegate, whose check
        // takes any passed Promo, so the two delegates never claim the same item.
        return item is Promo && item.type == PromoType.ACCEPT && !item.isPassed
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return ItemPromoAcceptTermsBinding.inflate(inflater, parent, false)
            .let { binding -> Holder(binding, onRejectClick, onAcceptClick) }
    }

    override fun onBindViewHolder(item: Promo, holder: Holder, payloads: MutableList<Any>) {
        val binding = holder.binding

        if (item.isCurrent) {
            // Posted because expand measures the description at its current width, which a freshly
            // bound view may not have yet. The isExpand check in the runnable skips a card that
            // has already finished expanding.
            binding.root.post {
                if (!holder.isExpand) holder.expand()
            }
        }

        // Only the current promo can be accepted or rejected; other cards stay visible but
        // disabled.
        binding.tvPromoAccept.isEnabled = item.isCurrent
        binding.tvPromoReject.isEnabled = item.isCurrent
        val btnRejectTextColor =
            if (item.isCurrent)
                ContextCompat.getColor(context, R.color.gray_656877)
            else
                ContextCompat.getColor(context, R.color.white)
        binding.tvPromoReject.setTextColor(btnRejectTextColor)
    }

    class Holder(
        val binding: ItemPromoAcceptTermsBinding,
        onRejectClick: () -> Unit,
        onAcceptClick: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Becomes true when an expand animation ends and false when a collapse ends. It never
         * changes mid-animation and it persists when the holder is rebound to another item.
         */
        var isExpand = false

        init {
            binding.tvPromoReject.onClickDebounce {
                onRejectClick()
            }
            binding.tvPromoAccept.onClickDebounce {
                onAcceptClick()
            }
            itemView.onClickDebounce {
                if (isExpand) {
                    collapse()
                } else {
                    expand()
                }
            }
        }

        fun collapse() {
            val binding = this.binding

            val valueAnimator = ValueAnimator.ofFloat(1f, 0f)
            valueAnimator.addUpdateListener {
                val value = it.animatedValue as Float
                binding.vgPromoReceiptDescription.updateLayoutParams {
                    // Multiplies the current height, not a fixed starting height, by the fraction
                    // on each frame, so the height reaches 0 when the fraction hits 0f. For
                    // example, from 200 px, frames at 0.8 and then 0.5 give 160 and then 80.
                    height = (height * value).toInt()
                }
            }
            valueAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {}
                override fun onAnimationEnd(animation: Animator?) {
                    isExpand = false
                }

                override fun onAnimationCancel(animation: Animator?) {}
                override fun onAnimationStart(animation: Animator?) {}


            })

            // Both collapse and expand add 180 degrees to whatever rotation the arrow already has,
            // so each toggle flips it. For example, expand turns it from 0 to 180 and collapse
            // from 180 to 360.
            val startRotationX = binding.ivArrow.rotationX
            val rotationAnimationX = ValueAnimator.ofFloat(startRotationX, startRotationX + 180f)
            rotationAnimationX.addUpdateListener {
                val value = it.animatedValue as Float
                binding.ivArrow.rotationX = value
            }

            // Setting the duration on the set applies 250 ms to both child animators, so height
            // and arrow finish together.
            AnimatorSet().apply {
                playTogether(valueAnimator, rotationAnimationX)
                duration = 250
                start()
            }
        }

        fun expand() {
            val binding = this.binding

            // The width is fixed to the laid-out width and the height is unconstrained, so
            // measuredHeight is the height the content needs at that width; the result depends on
            // the view already having a width.
            val widthSpec = View.MeasureSpec.makeMeasureSpec(
                binding.vgPromoReceiptDescription.width,
                View.MeasureSpec.EXACTLY
            )
            val heightSpec = View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            )
            binding.vgPromoReceiptDescription.measure(widthSpec, heightSpec)
            val targetHeight = binding.vgPromoReceiptDescription.measuredHeight

            val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
            valueAnimator.addUpdateListener {
                val value = it.animatedValue as Float
                binding.vgPromoReceiptDescription.updateLayoutParams {
                    height = (targetHeight * value).toInt()
                }
            }
            valueAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {}
                override fun onAnimationEnd(animation: Animator?) {
                    isExpand = true
                }

                override fun onAnimationCancel(animation: Animator?) {}
                override fun onAnimationStart(animation: Animator?) {}


            })

            val startRotationX = binding.ivArrow.rotationX
            val rotationAnimationX = ValueAnimator.ofFloat(startRotationX, startRotationX + 180f)
            rotationAnimationX.addUpdateListener {
                val value = it.animatedValue as Float
                binding.ivArrow.rotationX = value
            }

            AnimatorSet().apply {
                playTogether(valueAnimator, rotationAnimationX)
                duration = 250
                start()
            }
        }
    }

}
