/*
 * Shows a two-sided card, with a player image on the front and an inner item on the back that
 * flips on its own. The parent class builds both sides from the two binding overrides, and
 * initCard loads the images. Animators are cancelled when the view is detached.
 */
package biz.cylevik.winline.presentation.daily_free_bet.view.fliappble_card

import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import biz.cylevik.winline.databinding.ViewFlippableCardBackBinding
import biz.cylevik.winline.databinding.ViewFlippableCardFrontBinding
import biz.cylevik.winline.presentation.daily_free_bet.FlippableView

class FlippableCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FlippableView<ViewFlippableCardFrontBinding, ViewFlippableCardBackBinding>(context, attrs, defStyleAttr) {

    var freeBetCard: FreeBetCard? = null

    class FreeBetCard(
        val playerUrl: String,
        var freeBetUrl: String
    )

    fun initCard(freeBetCard: FreeBetCard) {
        this.freeBetCard = freeBetCard
        backView.vgPhotoItem.setupImage(freeBetCard.freeBetUrl)
        val playerUrl = freeBetCard.playerUrl
        setupImage(playerUrl, frontView.ivPlayer)
        /**
         * Scaling by density keeps the 3D flip's perspective alike across screens: at density 2.0,
         * a distance of 8000 becomes 16000.
         */
        val scale = context.resources.displayMetrics.density
        frontView.root.cameraDistance = (getCameraDistance() * scale)
        backView.root.cameraDistance = (getCameraDistance() * scale)
    }

    /**
     * Returns the animation unstarted so the caller can start or combine it, unlike
     * showFreeBetSum.
     */
    fun hideSum(): AnimatorSet {
        return backView.vgPhotoItem.flipFrontToBack()
    }

    fun showFreeBetSum() {
        backView.vgPhotoItem.flipBackToFront().start()
    }

    override fun getFrontBinding(): ViewFlippableCardFrontBinding {
        return ViewFlippableCardFrontBinding.inflate(LayoutInflater.from(context), this, false)
    }

    override fun getBackBinding(): ViewFlippableCardBackBinding {
        return ViewFlippableCardBackBinding.inflate(LayoutInflater.from(context), this, false)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing listeners first stops cancel from firing end callbacks on a detached view.
        animators.forEach {
            it.removeAllListeners()
            it.cancel()
        }
        animators.clear()
    }
}
