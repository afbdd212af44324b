/*
 * Shows identification promos that are not yet passed as RecyclerView rows whose description panel
 * can be expanded and collapsed. Binding opens the panel of a current promo and enables its bet
 * button only while the promo is current. Each Holder keeps an expanded flag, and its height and
 * arrow animations update that flag when they end. Tapping the row toggles the panel, and tapping
 * the bet button calls the shared onClick. Both taps ignore repeats until DEFAULT_DELAY_MS has
 * passed.
 */
package biz.cylevik.winline.presentation.promo.adapter

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.dp
import biz.cylevik.winline.databinding.ItemPromoIdentificationBinding
import biz.cylevik.winline.presentation.promo.Promo
import biz.cylevik.winline.presentation.promo.PromoType
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * The Context is used only to obtain the inflater, and the same onClick callback is handed to
 * every holder this delegate creates.
 */
class PromoIdentificationDelegate(
    context: Context,
    private val onClick: () -> Unit
) : AbsListItemAdapterDelegate<Promo, Any, PromoIdentificationDelegate.Holder>() {

    companion object {
        /**
         * Target height of the open description panel before it goes through dp; expand grows the
         * panel to this value.
         */
        private const val PROMO_ENJOY_MAX_HEIGHT = 84f
    }

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        // Passed promos and promos of other types return false, so some other delegate must render
        // them.
        return item is Promo && item.type == PromoType.IDENTIFICATION && !item.isPassed
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemPromoIdentificationBinding.inflate(inflater, parent, false)
        return Holder(binding, onClick)
    }

    override fun onBindViewHolder(
        item: Promo,
        holder: Holder,
        payloads: MutableList<Any>
    ) {
        with(holder.binding) {
            // This runs on binds where the promo is current and the holder is not already
            // expanded; the height animation then starts from 0.
            if (item.isCurrent && !holder.isExpand) holder.expand()
            // A promo that is not current keeps its row but gets a disabled bet button.
            tvMakeBet.isEnabled = item.isCurrent
            // Posting delays the auto-size setup (10 to 12 sp in 1 sp steps) to a later UI-thread
            // message instead of running it during the bind.
            tvDescription.post {
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tvDescription, 10, 12, 1, COMPLEX_UNIT_SP)
            }
        }
    }


    class Holder(
        val binding: ItemPromoIdentificationBinding,
        onClick: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        private val vgCollapseMaxHeight = PROMO_ENJOY_MAX_HEIGHT.dp

        /**
         * Only the animation end listeners change this flag, so while a 250 ms animation runs it
         * still holds the previous state.
         */
        var isExpand = false

        init {

            // Each listener has its own notClicked flag. A second tap before the delayed reset
            // runs is ignored, which stops onClick from firing twice.
            binding.tvMakeBet.setOnClickListener(object : View.OnClickListener {
                private var notClicked = true
                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false
                        onClick.invoke()
                        view.postDelayed({ notClicked = true }, DEFAULT_DELAY_MS)
                    }
                }
            })

            // The row uses the same debounce, then picks collapse or expand from isExpand.
            itemView.setOnClickListener(object : View.OnClickListener {
                private var notClicked = true
                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false
                        if (isExpand) {
                            collapse()
                        } else {
                            expand()
                        }
                        view.postDelayed({ notClicked = true }, DEFAULT_DELAY_MS)
                    }
                }
            })
        }

        fun collapse() {
            val binding = binding
            val heightAnim = ValueAnimator.ofFloat(1f, 0f).apply {
                addUpdateListener { animation ->
                    val multiplier = animation.animatedValue as Float
                    binding.vgPromoReceiptDescription.apply {
                        layoutParams = layoutParams.apply {
                            // Each frame scales the panel's current height, not a fixed start
                            // value, so the shrink compounds. For example, 84 at 0.9 gives 75, and
                            // 75 at 0.8 gives 60. The last frame's multiplier of 0 sets the height
                            // to 0.
                            height = (this.height * multiplier).toInt()
                        }
                    }
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) = Unit
                    override fun onAnimationEnd(animation: Animator) {
                        isExpand = false
                    }

                    override fun onAnimationCancel(animation: Animator) = Unit
                    override fun onAnimationRepeat(animation: Animator) = Unit
                })
            }
            val cur = binding.ivArrow.rotationX
            // Both collapse and expand add 180 degrees to the current rotation, so the arrow flips
            // on every toggle and rotationX keeps growing (180, 360, 540).
            val rotAnim = ValueAnimator.ofFloat(cur, 180f + cur).apply {
                addUpdateListener { animation ->
                    binding.ivArrow.rotationX = animation.animatedValue as Float
                }
            }
            AnimatorSet().apply {
                playTogether(heightAnim, rotAnim)
                // The set's duration overrides both child animators, so height and arrow finish
                // together.
                duration = 250
            }.start()
        }

        fun expand() {
            val binding = binding
            val heightAnim = ValueAnimator.ofFloat(0f, 1f).apply {
                addUpdateListener { animation ->
                    val multiplier = animation.animatedValue as Float
                    binding.vgPromoReceiptDescription.apply {
                        layoutParams = layoutParams.apply {
                            // Unlike collapse, the height is linear in the multiplier. With a dp
                            // height of 84, a multiplier of 0.5 gives 42, and the final value of 1
                            // gives the full height.
                            height = (vgCollapseMaxHeight * multiplier).toInt()
                        }
                    }
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) = Unit
                    override fun onAnimationEnd(animation: Animator) {
                        isExpand = true
                    }

                    override fun onAnimationCancel(animation: Animator) = Unit
                    override fun onAnimationRepeat(animation: Animator) = Unit
                })
            }
            val cur = binding.ivArrow.rotationX
            val rotAnim = ValueAnimator.ofFloat(cur, 180f + cur).apply {
                addUpdateListener { animation ->
                    binding.ivArrow.rotationX = animation.animatedValue as Float
                }
            }
            AnimatorSet().apply {
                playTogether(heightAnim, rotAnim)
                duration = 250
            }.start()
        }

    }
}
