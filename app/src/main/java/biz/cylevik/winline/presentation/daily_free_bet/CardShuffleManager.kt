/*
 * Builds one animation that flips three cards face down, rotates them one slot to the right,
 * stacks them on the middle slot, trades their free bets while they are hidden, then spreads them
 * back out and flips them face up. getShuffleAnimator saves each card's starting x first, and
 * every later phase moves the cards between those saved slots. It should therefore be called while
 * the cards rest at their home positions.
 */
package biz.cylevik.winline.presentation.daily_free_bet

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.OvershootInterpolator

import biz.cylevik.winline.presentation.daily_free_bet.view.fliappble_card.FlippableCardView

class CardShuffleManager(
    private val firstCard: FlippableCardView,
    private val secondCard: FlippableCardView,
    private val thirdCard: FlippableCardView
) {

    /**
     * Home x of each card, captured at the start of getShuffleAnimator and reused by the center
     * and start phases.
     */
    private var firstCardPositionX = 0f
    private var secondCardPositionX = 0f
    private var thirdCardPositionX = 0f

    fun getShuffleAnimator(): AnimatorSet {
        firstCardPositionX = firstCard.x
        secondCardPositionX = secondCard.x
        thirdCardPositionX = thirdCard.x

        val flipCardsToBackAnimator = AnimatorSet().apply {
            playTogether(
                firstCard.flipFrontToBack(),
                secondCard.flipFrontToBack(),
                thirdCard.flipFrontToBack()
            )
        }

        val hideSumAnimator = AnimatorSet().apply {
            playTogether(
                firstCard.hideSum(),
                secondCard.hideSum(),
                thirdCard.hideSum()
            )
        }

        // Rotates the slots: the first card moves to the second's x, the second to the third's,
        // and the third to the first's. It reads live x values, which still equal the saved ones
        // because no phase has run yet.
        val shiftViewsToRightAnimator = AnimatorSet().apply {
            playTogether(
                getViewPositionXAnimator(firstCard, firstCard.x, secondCard.x),
                getViewPositionXAnimator(secondCard, secondCard.x, thirdCard.x),
                getViewPositionXAnimator(thirdCard, thirdCard.x, firstCard.x)
            )
        }

        // The start values match where the rotation left each card, so all three slide onto the
        // middle slot without a jump.
        val shiftViewsToCenterAnimator = AnimatorSet().apply {
            playTogether(
                getViewPositionXAnimator(firstCard, secondCardPositionX, secondCardPositionX),
                getViewPositionXAnimator(secondCard, thirdCardPositionX, secondCardPositionX),
                getViewPositionXAnimator(thirdCard, firstCardPositionX, secondCardPositionX)
            )
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {}
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationStart(animator: Animator) {}

                // Runs only after the cards are stacked and face down, so the trade cannot be
                // seen.
                override fun onAnimationEnd(animator: Animator) {
                    // Swap free bets between randomly ordered cards while they are stacked face down
                    listOf(firstCard, secondCard, thirdCard).shuffled().let {
                        // Two chained swaps rotate the bets along the shuffled order. With bets a,
                        // b, c on it[0..2], the first swap gives b, a, c and the second gives b,
                        // c, a, so when all three are set no card keeps its own bet.
                        switchCardFreeBets(it[0], it[1])
                        switchCardFreeBets(it[1], it[2])
                    }
                }
            })
        }

        // The first and third cards return from the middle slot to their home x, while the second
        // card is already home.
        val shiftViewsToStartAnimator = AnimatorSet().apply {
            playTogether(
                getViewPositionXAnimator(firstCard, secondCardPositionX, firstCardPositionX),
                getViewPositionXAnimator(secondCard, secondCardPositionX, secondCardPositionX),
                getViewPositionXAnimator(thirdCard, secondCardPositionX, thirdCardPositionX)
            )
        }

        val flipCardsToFrontAnimator = AnimatorSet().apply {
            playTogether(
                firstCard.flipBackToFront(),
                secondCard.flipBackToFront(),
                thirdCard.flipBackToFront()
            )
        }

        // Each phase waits DELAY_BETWEEN_ANIMATIONS before it starts. The six delays plus the
        // three 500 ms moves take at least 4.5 s, before counting the flip and hide durations.
        return AnimatorSet().apply {
            playSequentially(
                flipCardsToBackAnimator.apply { startDelay = DELAY_BETWEEN_ANIMATIONS },
                hideSumAnimator.apply { startDelay = DELAY_BETWEEN_ANIMATIONS },
                shiftViewsToRightAnimator.apply { startDelay = DELAY_BETWEEN_ANIMATIONS },
                shiftViewsToCenterAnimator.apply { startDelay = DELAY_BETWEEN_ANIMATIONS },
                shiftViewsToStartAnimator.apply { startDelay = DELAY_BETWEEN_ANIMATIONS },
                flipCardsToFrontAnimator.apply { startDelay = DELAY_BETWEEN_ANIMATIONS }
            )
        }

    }

    /**
     * Animates View.X between absolute values over ANIMATION_DURATION. The overshoot interpolator
     * lets the card pass its target briefly before it settles.
     */
    private fun getViewPositionXAnimator(
        view: View,
        fromValue: Float,
        toValue: Float,
    ): ObjectAnimator = ObjectAnimator.ofFloat(
        view,
        View.X,
        fromValue,
        toValue
    ).apply {
        duration = ANIMATION_DURATION
        interpolator = OvershootInterpolator()
    }

    /**
     * Exchanges the two cards' bets through initCard. If either card has no freeBetCard, the
     * method returns early and neither card changes.
     */
    private fun switchCardFreeBets(firstCard: FlippableCardView, secondCard: FlippableCardView) {
        val firstBet = firstCard.freeBetCard
        val secondBet = secondCard.freeBetCard

        if (firstBet == null || secondBet == null) return

        firstCard.initCard(secondBet)
        secondCard.initCard(firstBet)
    }

    companion object {
        const val ANIMATION_DURATION = 500L
        const val DELAY_BETWEEN_ANIMATIONS = 500L
    }
}
