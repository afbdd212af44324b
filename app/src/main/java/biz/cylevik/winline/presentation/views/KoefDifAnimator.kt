/*
 * Builds alpha AnimatorSets for a view but does not start them: a blink, hold and fade sequence,
 * and a slower arrow blink. Callers must call start() on the returned set.
 */
package biz.cylevik.winline.presentation.views

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View

object KoefDifAnimator {

    fun create(view: View) : AnimatorSet {
        return AnimatorSet().let {

            // repeatCount 4 with REVERSE gives five 250 ms runs (1250 ms) that alternate 1 to 0
            // and 0 to 1, ending at alpha 0.
            val aniFadeOutRepeat = ObjectAnimator.ofFloat(view,View.ALPHA, 1f, 0f).apply {
                repeatCount = 4
                repeatMode = ValueAnimator.REVERSE
                duration = 250
            }


            // Animating from 1 to 1 snaps alpha back to 1 and holds it for 7 s. The whole create
            // sequence lasts 8500 ms and ends with the view invisible.
            val aniFadeStable = ObjectAnimator.ofFloat(view,View.ALPHA, 1f, 1f).apply {
                duration = 7_000
            }


            val aniFadeOut = ObjectAnimator.ofFloat(view,View.ALPHA, 1f, 0f).apply {
                duration = 250
            }


            it.apply {
                playSequentially(
                    aniFadeOutRepeat,
                    aniFadeStable,
                    aniFadeOut,
                )
            }
        }
    }

    fun arrowAnimation(ivArrow: View): AnimatorSet {
        return AnimatorSet().let {

            // Five 1000 ms runs that alternate direction, 5 s in total, ending at alpha 0.
            val aniFadeOutRepeat = ObjectAnimator.ofFloat(ivArrow,View.ALPHA, 1f, 0f).apply {
                repeatCount = 4
                repeatMode = ValueAnimator.REVERSE
                duration = 1000
            }


            it.apply {
                play(aniFadeOutRepeat)
            }
        }
    }
}
