/*
 * Drives a small collapsed coupon popup that shows how many events are in the coupon and their
 * combined koef, and slides it away when hidden. show() attaches a binding, applies the cyber or
 * default style, rebuilds the arrow animators and replays the stored count and koef.
 * updateCountInCoupon() and updateKoef() can run while the popup is hidden, because they store
 * values that the next show() reapplies. The scale, translate and hide animations are each kept in
 * one field, and the matching clear method cancels them before a restart. hide() slides the root
 * down, and the root is set to GONE once the slide passes a threshold.
 */
package biz.cylevik.winline.presentation.mainscreen.fast_bet

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.getQuantityStringRu
import biz.cylevik.base.extension.updateSize
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.RolledUpPopupCouponBinding
import biz.cylevik.winline.presentation.utils.LineValueFormatter
import biz.cylevik.winline.presentation.views.KoefDifAnimator

class RolledUpPopupCoupon(
    private val context: Context
) {

    /**
     * Null until the first show(). Every view update below is skipped while it is null, but the
     * stored count and koef still change.
     */
    internal var binding: RolledUpPopupCouponBinding? = null
    private var textViewForCalculate: TextView? = null
    private var widthArrowWithMargin = DimensionUtils.getDp(20f)
    /**
     * Width set on tvKoef. 0 means it has not been measured yet; hide() resets it, so it is
     * measured again after the next show().
     */
    private var widthKoefBonus = 0

    /**
     * Kept across hide/show so show() can redraw the last known state.
     */
    private var countInCoupon: Int = 0
    private var koefInCoupon: Double? = null

    var isShowing: Boolean = false
    internal var isCyberStyle: Boolean = false
    internal val activeColor = ContextCompat.getColor(context, R.color.black)
    private val greenColor = ContextCompat.getColor(context, R.color.green_44ca17)
    private val redColor = ContextCompat.getColor(context, R.color.red_E02020)
    internal val whiteColor = ContextCompat.getColor(context, R.color.white)
    private val koefUpDrawable by lazy {
        AppCompatResources.getDrawable(context, R.drawable.ic_koef_arrow_up)!!
    }
    private val koefDownDrawable by lazy {
        AppCompatResources.getDrawable(context, R.drawable.ic_koef_arrow_down)!!
    }
    private val cyberBackground by lazy {
        AppCompatResources.getDrawable(context, R.drawable.bg_corners_purple_11)!!
    }
    private val defaultBackground by lazy {
        AppCompatResources.getDrawable(context, R.drawable.bg_corners_white_11)!!
    }


    private var hideAnimation: ObjectAnimator? = null
    private var scaleAnimation: ScaleAnimation? = null
    private var translateAnimation: TranslateAnimation? = null

    private var koefUpAnimator: Animator? = null
    private var koefDownAnimator: Animator? = null

    fun show(
        vgRoot: RolledUpPopupCouponBinding,
        isCyberStyleEnabled: Boolean
    ): Boolean {
        // Returns false only when the popup is visible and not sliding away. A show() during the
        // hide slide cancels the slide and reuses the popup.
        val isVisible = binding?.root?.visibility == View.VISIBLE
        if (binding != null && isVisible && hideAnimation == null) {
            return false
        }
        clearHideAnimation()
        binding = vgRoot
        // A cancelled hide animation can leave the root partly translated, so the position is
        // reset here.
        vgRoot.root.translationY = 0f
        isShowing = true
        setupCyberStyleIfNeed(isCyberStyleEnabled)
        binding?.root?.visibility = View.VISIBLE
        //Анимация для стрелки/изменение цвета коэфа в зависимости от изменения коэфа
        setupView()
        updateCountInCoupon(countInCoupon)
        // koefInCoupon is passed as both the previous and the new value, so compareKoef takes its
        // reset branch: the arrow is hidden and the style colour is used, and no arrow or stroke
        // animation replays on show.
        updateKoef(koefInCoupon, true)
        return true
    }

    private fun setupView() {
        // Both animators are built for the same ivKoefArrow view and share one listener object.
        // Old animators are cancelled first so a listener from an earlier binding cannot fire.
        binding?.ivKoefArrow?.let { view ->
            clearKoefsAnimators()
            val animatorListener = RolledUpPopupCouponSetupViewKoefDifAnimatorListenerClosure1x1(view, this)
            koefUpAnimator = KoefDifAnimator.arrowAnimation(view)
            koefUpAnimator?.run {
                removeAllListeners()
                addListener(animatorListener)
            }
            koefDownAnimator = KoefDifAnimator.arrowAnimation(view)
            koefDownAnimator?.run {
                removeAllListeners()
                addListener(animatorListener)
            }
        }
    }

    private fun clearKoefsAnimators() {
        koefUpAnimator?.removeAllListeners()
        koefUpAnimator?.cancel()
        koefUpAnimator = null

        koefDownAnimator?.removeAllListeners()
        koefDownAnimator?.cancel()
        koefDownAnimator = null

        binding?.ivKoefArrow?.visibility = View.INVISIBLE
    }

    /**
     * A null koef changes nothing, so the arrow and colour from the last change stay. A null or
     * equal previous value resets the arrow and colour. A rise, for example 1.85 to 1.90, turns
     * the text green with the up arrow, and a fall turns it red.
     */
    private fun compareKoef(prevKoef: Double?, koef: Double?, isNeedUpdateKoefAnimation: Boolean) {
        if (koef != null) {
            // Stops a running arrow animation before the next direction is chosen.
            koefDownAnimator?.cancel()
            koefUpAnimator?.cancel()
            when {
                prevKoef != koef && prevKoef != null -> {
                    if (koef > prevKoef) {
                        if (isNeedUpdateKoefAnimation) {
                            binding?.tvKoef?.setTextColor(greenColor)
                            binding?.ivKoefArrow?.visibility = View.VISIBLE
                            binding?.ivKoefArrow?.setImageDrawable(koefUpDrawable)
                            koefUpAnimator?.start()
                        }
                        // The stroke animation restarts on every koef change, even when
                        // isNeedUpdateKoefAnimation is false and the colour and arrow stay as they
                        // are.
                        clearBorderAnimation()
                        startFloatStrokeAnimation()
                    } else if (koef < prevKoef) {
                        if (isNeedUpdateKoefAnimation) {
                            binding?.tvKoef?.setTextColor(redColor)
                            binding?.ivKoefArrow?.visibility = View.VISIBLE
                            binding?.ivKoefArrow?.setImageDrawable(koefDownDrawable)
                            koefDownAnimator?.start()
                        }
                        clearBorderAnimation()
                        startFloatStrokeAnimation()
                    }
                }
                else -> {
                    binding?.ivKoefArrow?.visibility = View.INVISIBLE
                    // Reads the flag that setupCyberStyleIfNeed stored, so the reset colour
                    // matches the current background.
                    if (isCyberStyle) {
                        binding?.tvKoef?.setTextColor(whiteColor)
                    } else {
                        binding?.tvKoef?.setTextColor(activeColor)
                    }
                }
            }
        }
    }

    fun hide() {
        clearHideAnimation()
        startHideAnimation()
        textViewForCalculate = null
        widthKoefBonus = 0
    }

    private fun startHideAnimation() {
        val binding = binding ?: return
        // Slides the root from 0 to 122 dp over DURATION_HIDE_ANIMATION ms.
        hideAnimation = ObjectAnimator.ofFloat(binding.root, View.TRANSLATION_Y, 0f, DimensionUtils.getDp(122f).toFloat()).apply {
            duration = DURATION_HIDE_ANIMATION
            addUpdateListener {
                val animatedValue = it.animatedValue as Float
                // The popup is hidden once it passes 100 dp. clearAnimations() then cancels this
                // animator and nulls hideAnimation, so a later show() is not blocked.
                if (animatedValue > DimensionUtils.getDp(100f)) {
                    this@RolledUpPopupCoupon.binding?.root?.visibility = View.GONE
                    isShowing = false
                    clearAnimations()
                }
            }
            start()
        }
    }

    fun updateCountInCoupon(count: Int) {
        val prevCount = countInCoupon
        countInCoupon = count
        // A count of 0 leaves the old number in quantityInCoupon; only tvEvent is updated for 0.
        if (countInCoupon != 0) {
            binding?.quantityInCoupon?.text = "$countInCoupon"
        }
        binding?.tvEvent?.run {
            text = this@RolledUpPopupCoupon.context.getQuantityStringRu(
                R.plurals.rolled_up_popup_coupon_events_text,
                countInCoupon,
                "$countInCoupon"
            )
        }
        // The pulse runs only when the count rises, for example from 2 to 3. A change from 3 to 2,
        // or a repeated 3, updates the text without animating.
        if (prevCount >= count) return
        clearCouponCountAnimation()
        startCouponCountAnimation()
    }

    fun updateKoef(koef: Double?, isNeedUpdateKoefAnimation: Boolean) {
        // The text is sized before the colour is chosen. koefInCoupon must still hold the old
        // value when compareKoef runs, which is why it is assigned last.
        autoSizeKoef(koef)
        compareKoef(koefInCoupon, koef, isNeedUpdateKoefAnimation)
        koefInCoupon = koef
    }

    private fun autoSizeKoef(koef: Double?) {
        val binding = binding ?: return
        binding.tvKoef.text = LineValueFormatter.formatExpress(koef)
        // A width can only be read after layout. Until then the sizing is moved into a layout
        // listener.
        if (ViewCompat.isLaidOut(binding.tvKoef) && !binding.tvKoef.isLayoutRequested) {
            if (widthKoefBonus == 0) {
                val widthContainer = binding.llKoefContainer.width
                // For example, a 300 wide container and a widthArrowWithMargin of 60 give 240 for
                // tvKoef. The value is cached in widthKoefBonus until hide().
                val newWidth = widthContainer - widthArrowWithMargin
                binding.tvKoef.updateSize(newWidth)
                widthKoefBonus = newWidth
            }
            binding.tvKoef.updateSize(widthKoefBonus)
            binding.tvKoef.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        } else {
            // Captures the binding that was current at this call, even if show() later swaps in
            // another one.
            binding.tvKoef.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // The listener removes itself first, so it runs only on the next layout pass.
                    binding.tvKoef.removeOnLayoutChangeListener(this)
                    if (widthKoefBonus == 0) {
                        val widthContainer = binding.llKoefContainer.width
                        val newWidth = widthContainer - widthArrowWithMargin
                        binding.tvKoef.updateSize(newWidth)
                        widthKoefBonus = newWidth
                    }
                    binding.tvKoef.updateSize(widthKoefBonus)
                    binding.tvKoef.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                }
            })
        }
    }

    fun canShow(): Boolean {
        // The caller is expected to check this before show(). The popup makes sense only while the
        // coupon has at least one event.
        return countInCoupon > 0
    }

    private fun clearAnimations() {
        clearBorderAnimation()
        clearCouponCountAnimation()
        clearHideAnimation()
    }

    private fun clearHideAnimation() {
        // Clears any view animation on the root before cancelling the hide animator itself.
        binding?.root?.clearAnimation()
        hideAnimation?.cancel()
        hideAnimation = null
    }

    private fun clearCouponCountAnimation() {
        binding?.quantityInCoupon?.clearAnimation()
        scaleAnimation?.cancel()
        scaleAnimation = null
    }

    private fun clearBorderAnimation() {
        binding?.vFloatingView?.clearAnimation()
        translateAnimation?.cancel()
        translateAnimation = null
    }

    fun startAnimation() {
        startCouponCountAnimation()
        startFloatStrokeAnimation()
    }

    private fun startFloatStrokeAnimation() {
        val binding = binding ?: return
        var currentRepeatCount = 0
        // Widths are read when the animation starts. If the root has not been laid out yet, it is
        // 0 and the strip moves only its own width.
        val rootWidth = binding.root.width.toFloat()
        val vWidth = binding.vFloatingView.width

        // Moves vFloatingView from its start across the root's width plus its own width, so the
        // strip leaves the card fully.
        TranslateAnimation(0F, rootWidth + vWidth, 0F, 0F).apply {
            duration = DURATION_TRANSLATE_ANIMATION
            // repeatCount 3 gives four passes of DURATION_TRANSLATE_ANIMATION ms each.
            repeatCount = 3
            repeatMode = Animation.RESTART
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    // The card background is removed while the strip runs and is restored in
                    // onAnimationEnd.
                    this@RolledUpPopupCoupon.binding?.vgBackground?.background = null
                }

                override fun onAnimationEnd(animation: Animation?) {
                    //возвращаем фон
                    this@RolledUpPopupCoupon.binding?.vgBackground?.background = AppCompatResources.getDrawable(
                        context,
                        R.drawable.bg_floating_coupon_card_view
                    )
                    // The counter is a local of this call. Each new animation starts at 0, and it
                    // is reset here as well.
                    currentRepeatCount = 0
                }

                override fun onAnimationRepeat(animation: Animation?) {
                    //после второго повтора анимация идёт в обратную сторону
                    currentRepeatCount++
                    if (currentRepeatCount == 2) {
                        // Resolves to the TranslateAnimation from apply, not to the listener, so
                        // from here on later passes run back instead of restarting.
                        repeatMode = Animation.REVERSE
                    }
                }
            })
            // Stored so clearBorderAnimation can cancel it before the next start.
            translateAnimation = this
            binding.vFloatingView.startAnimation(this)
        }
    }

    private fun startCouponCountAnimation() {
        //Анимация для колличества событий в купоне
        ScaleAnimation(
            1f,
            1.2f,
            1f,
            1.2f,
            Animation.RELATIVE_TO_SELF,
            .5f,
            Animation.RELATIVE_TO_SELF,
            .5f
        ).apply {
            // With one reverse repeat, the number grows to 1.2 times its size around its centre
            // and shrinks back, taking twice DURATION_SCALE_ANIMATION.
            repeatMode = Animation.REVERSE
            repeatCount = 1
            duration = DURATION_SCALE_ANIMATION
            scaleAnimation = this
        }.let {
            binding?.quantityInCoupon?.startAnimation(it)
        }
    }

    fun setupCyberStyleIfNeed(isCyberStyleEnabled: Boolean) {
        // The flag is stored even without a binding, so the next show() and compareKoef use the
        // right colours.
        isCyberStyle = isCyberStyleEnabled
        val binding = binding ?: return
        with(binding) {
            if (isCyberStyleEnabled) {
                vgRootBg.background = cyberBackground
                tvEvent.setTextColor(whiteColor)
                tvKoef.setTextColor(whiteColor)
            } else {
                vgRootBg.background = defaultBackground
                tvEvent.setTextColor(activeColor)
                tvKoef.setTextColor(activeColor)
            }
        }
    }

    companion object {
        /**
         * Durations in milliseconds for the hide slide, each stroke pass and each half of the
         * count pulse.
         */
        const val DURATION_HIDE_ANIMATION = 100L
        const val DURATION_TRANSLATE_ANIMATION = 700L
        const val DURATION_SCALE_ANIMATION = 300L
    }
}
