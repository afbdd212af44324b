/*
 * Animates a view's height from mFromHeight to mToHeight by writing an interpolated value into its
 * layout params on each frame and requesting a new layout; willChangeBounds returns true because
 * the view's bounds change, not just its drawing.
 */
package biz.cylevik.winline.presentation.team_world_champ.tournament.bracket.animation

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class SlideAnimation(
    var mView: View,
    var mFromHeight: Int,
    var mToHeight: Int
) : Animation() {

    override fun willChangeBounds(): Boolean {
        return true
    }

    override fun applyTransformation(
        interpolatedTime: Float,
        transformation: Transformation
    ) {
        // Frames are skipped once the view's measured height already equals the target.
        if (mView.height != mToHeight) {
            // Example: from 100 to 300 at interpolatedTime 0.5 gives 100 + 200 * 0.5 = 200, and
            // toInt truncates any fraction.
            val oldHeight = mFromHeight + (mToHeight - mFromHeight) * interpolatedTime
            mView.layoutParams.height = oldHeight.toInt()
            mView.requestLayout()
        }
    }

    override fun initialize(
        width: Int,
        height: Int,
        parentWidth: Int,
        parentHeight: Int
    ) {
        super.initialize(width, height, parentWidth, parentHeight)
    }
}
