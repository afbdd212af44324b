/*
 * Frame layout that stacks a front and a back binding and turns between them with two animators
 * loaded from resources. The faces are built in the constructor, with only the front showing
 * through alpha. Each flip call retargets the shared templates and returns a fresh AnimatorSet of
 * clones for the caller to start or combine. Images are preloaded through Glide and placed into
 * their views by ImageBitmapListener.
 */
package biz.cylevik.winline.presentation.daily_free_bet

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.viewbinding.ViewBinding

import biz.cylevik.winline.R

import com.bumptech.glide.Glide

abstract class FlippableView<frontViewBinding : ViewBinding, backViewBinding : ViewBinding> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Shared templates: the flip methods retarget them on each call and hand out only clones.
     */
    private val frontAnimator: Animator = AnimatorInflater.loadAnimator(context, R.anim.front_animatior)
    private val backAnimator: Animator = AnimatorInflater.loadAnimator(context, R.anim.back_animatior)

    /**
     * Collects every set the flip methods build and is protected, so subclasses can reach those
     * sets.
     */
    protected val animators = mutableListOf<Animator>()

    /**
     * The abstract factories are called during superclass construction, before any subclass field
     * is initialized, so overrides must not depend on subclass state.
     */
    protected val frontView = getFrontBinding()
    protected val backView = getBackBinding()

    init {
        addView(frontView.root)
        addView(backView.root)
        // Back starts fully transparent, so only the front is seen until a flip or reverse.
        backView.root.alpha = 0f
        backView.root.visibility = View.VISIBLE
        frontView.root.alpha = 1f
        frontView.root.visibility = View.VISIBLE
    }

    protected abstract fun getBackBinding(): backViewBinding

    protected abstract fun getFrontBinding(): frontViewBinding

    /**
     * Shows the back face at once by swapping alphas, with no animation.
     */
    fun reverse() {
        backView.root.alpha = 1f
        frontView.root.alpha = 0f
    }

    fun flipFrontToBack(): AnimatorSet {
        frontAnimator.setTarget(frontView.root)
        backAnimator.setTarget(backView.root)
        val animatorSet = AnimatorSet().also {
            animators.add(it)
        }
        // Cloning after setTarget binds each clone to these views, so later calls can retarget the
        // templates without affecting sets already returned.
        animatorSet.playTogether(frontAnimator.clone(), backAnimator.clone())
        return animatorSet
    }

    fun flipBackToFront(): AnimatorSet {
        // The targets are swapped compared with flipFrontToBack, so the same two templates now
        // play the turn in the other direction.
        frontAnimator.setTarget(backView.root)
        backAnimator.setTarget(frontView.root)
        val animatorSet = AnimatorSet().also {
            animators.add(it)
        }
        animatorSet.playTogether(frontAnimator.clone(), backAnimator.clone())
        return animatorSet
    }

    /**
     * Preload fetches the bitmap without a view target, so the image reaches imageView only
     * through the listener.
     */
    protected fun setupImage(imageUrl: String, imageView: ImageView) {
        Glide.with(this)
            .asBitmap()
            .load(imageUrl)
            .addListener(ImageBitmapListener(imageView))
            .preload()
    }
}
