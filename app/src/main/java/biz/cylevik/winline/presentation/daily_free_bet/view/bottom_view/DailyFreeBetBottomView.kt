/*
 * Shows three flippable free-bet cards that can be shuffled, highlighted by scale and horizontal
 * offset, and flipped to reveal a reward. setupView is the entry point: it reveals the content,
 * wires the click listeners and then either shows the ended layout or fills the cards from the
 * state, restoring a taken prize without animation. startFreeBetGame runs the shuffle, and
 * onFreeBetsConfirmed flips the selected card first and the other two after a delay. Animators
 * started here are kept in one list so onDetachedFromWindow can strip their listeners and cancel
 * them, and after onDestroyView drops the binding the methods that touch the layout return or do
 * nothing.
 */
package biz.cylevik.winline.presentation.daily_free_bet.view.bottom_view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.databinding.DailyFreeBetBottomViewBinding
import biz.cylevik.winline.presentation.daily_free_bet.CardShuffleManager
import biz.cylevik.winline.presentation.daily_free_bet.view.fliappble_card.FlippableCardView

class DailyFreeBetBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * With UNSELECTED_CARD_SCALE the chosen card ends 1.2 / 0.9 ≈ 1.33 times the size of each
         * other card.
         */
        const val SELECTED_CARD_SCALE = 1.2f
        const val UNSELECTED_CARD_SCALE = 0.9f
        /**
         * Both times are in milliseconds; the secondary flip delay equals the selection time.
         */
        const val SELECTION_DURATION = 300L
        const val SECONDARY_CARD_FLIP_DELAY = 300L
    }

    private val animators = mutableListOf<Animator>() // to clean them up when the view is detached
    /**
     * Nullable so onDestroyView can release it; every method reads it into a local or uses let and
     * stops while it is null.
     */
    private var binding: DailyFreeBetBottomViewBinding? = null

    internal var callback: Callback? = null

    /**
     * Not assigned in this class; onFreeBetsConfirmed does nothing while it is null.
     */
    internal var selectedCard: FlippableCardView? = null

    /**
     * Only setupFreeBetCards stores it, so a GameEnded state is never kept here; the flip end
     * listener reads it to decide whether to switch the buttons.
     */
    private var state: DailyFreeBetBottomState? = null

    /**
     * Pixel offsets used by the selection methods; both start at 0, so until set a selection
     * changes only scale. Example with unselected 100 and selected 50, choosing the first card:
     * first 50, second 150, third 100.
     */
    internal var unselectedTranslationX = 0f
    internal var selectedTranslationX = 0f

    init {
        // Inflating in init makes the binding exist before any setup call.
        inflate(context)
    }

    private fun inflate(context: Context) {
        binding = DailyFreeBetBottomViewBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    fun setupView(state: DailyFreeBetBottomState) {
        val binding = binding ?: return
        // Undoes setupViewWhenGettingError, which hides the content.
        binding.vgRoot.visibility = View.VISIBLE
        // state.title is a string resource id, resolved against this view's context.
        binding.tvTitle.text = context.getString(state.title)
        // Runs on every setup, so each call also makes the three cards non-clickable again.
        setupListeners()

        // GameEnded skips card setup, so the cards keep what they showed before.
        if (state is DailyFreeBetBottomState.GameEnded) {
            setViewAfterTackingFreeBet()
        } else {
            setupFreeBetCards(state)
        }
    }

    fun startFreeBetGame() {
        val binding = binding ?: return

        // The shuffle is built from the three cards in layout order and stored so a detach can
        // cancel it; both listeners are added before start so neither misses the start event.
        val set = CardShuffleManager(binding.firstCard, binding.secondCard, binding.thirdCard).getShuffleAnimator()
        animators.add(set)
        set.addListener(DailyFreeBetBottomViewStartFreeBetGameLambdaLambdaInlinedDoOnStartClosure4x3x1(binding, this))
        set.addListener(DailyFreeBetBottomViewStartFreeBetGameLambdaLambdaInlinedDoOnEndClosure4x3x1(binding, this))
        set.start()
    }

    /**
     * rewardFreeBetUrl is the image the chosen card must reveal; animateOpenCard swaps images if
     * it holds another one.
     */
    fun onFreeBetsConfirmed(rewardFreeBetUrl: String) {
        selectedCard?.let {
            animateOpenCard(it, rewardFreeBetUrl, true)
        }
    }

    private fun setupListeners() {
        val binding = binding ?: return
        binding.tvConfirm.setOnClickListener(
            DailyFreeBetBottomViewSetupListenersLambdaInlinedOnClickDebounceDefaultClosure11x1(ViewCompatUtils.DEFAULT_DELAY_MS, binding, this)
        )
        binding.tvToTheGame.setOnClickListener(
            DailyFreeBetBottomViewSetupListenersLambdaInlinedOnClickDebounceDefaultClosure11x2(ViewCompatUtils.DEFAULT_DELAY_MS, this)
        )
        binding.firstCard.setOnClickListener(
            DailyFreeBetBottomViewSetupListenersLambdaInlinedOnClickDebounceDefaultClosure11x3(ViewCompatUtils.DEFAULT_DELAY_MS, this, binding)
        )
        binding.secondCard.setOnClickListener(
            DailyFreeBetBottomViewSetupListenersLambdaInlinedOnClickDebounceDefaultClosure11x4(ViewCompatUtils.DEFAULT_DELAY_MS, this, binding)
        )
        binding.thirdCard.setOnClickListener(
            DailyFreeBetBottomViewSetupListenersLambdaInlinedOnClickDebounceDefaultClosure11x5(ViewCompatUtils.DEFAULT_DELAY_MS, this, binding)
        )

        // View.setOnClickListener makes a view clickable, so these lines must come after the
        // listeners are set or the cards would accept taps.
        binding.firstCard.isClickable = false
        binding.secondCard.isClickable = false
        binding.thirdCard.isClickable = false
    }

    private fun setupFreeBetCards(state: DailyFreeBetBottomState) {
        val binding = binding ?: return
        this.state = state

        binding.tvConfirm.visibility = View.GONE
        // Missing entries become empty strings, e.g. two player urls leave the third card with "".
        val (url1, url2, url3) = state.playerUrls
            .let {
                Triple(
                    first = it.getOrNull(0) ?: "",
                    second = it.getOrNull(1) ?: "",
                    third = it.getOrNull(2) ?: ""
                )
            }
        // Only GameReady and PrizeTaken supply background images; any other state gets "" for all
        // three.
        val (bg1, bg2, bg3) = if (
            state is DailyFreeBetBottomState.GameReady ||
            state is DailyFreeBetBottomState.PrizeTaken
        ) state.possibleFreeBetsImages.let {
                Triple(
                    first = it.getOrNull(0) ?: "",
                    second = it.getOrNull(1) ?: "",
                    third = it.getOrNull(2) ?: ""
                )
            }
        else Triple("", "", "")
        binding.firstCard.initCard(FlippableCardView.FreeBetCard(url1, bg1))
        binding.secondCard.initCard(FlippableCardView.FreeBetCard(url2, bg2))
        binding.thirdCard.initCard(FlippableCardView.FreeBetCard(url3, bg3))

        // Restores a revealed prize: every card is reversed, and the card whose freeBetUrl equals
        // rewardFreeBetImage gets the selected layout at once. If none matches, the when has no
        // branch to run and the cards keep their scale and offset.
        if (state is DailyFreeBetBottomState.PrizeTaken) {
            binding.firstCard.reverse()
            binding.secondCard.reverse()
            binding.thirdCard.reverse()

            val selectedOne = setOf(
                binding.firstCard,
                binding.secondCard,
                binding.thirdCard
            ).firstOrNull { itCard ->
                itCard.freeBetCard?.freeBetUrl == state.rewardFreeBetImage
            }

            when (selectedOne) {
                binding.firstCard -> selectFirstCardWithoutAnimation()
                binding.secondCard -> selectSecondCardWithoutAnimation()
                binding.thirdCard -> selectThirdCardWithoutAnimation()
            }
        }
    }

    /**
     * Each animation starts from the card's current scale and offset, so the cards move from
     * wherever they are.
     */
    internal fun animateFirstCardSelection() {
        binding?.let {
            animateCardSelect(it.firstCard)
            animateCardUnselect(it.secondCard)
            animateCardUnselect(it.thirdCard)

            animateViewTranslationX(it.firstCard, selectedTranslationX)
            animateViewTranslationX(it.secondCard, unselectedTranslationX + selectedTranslationX)
            animateViewTranslationX(it.thirdCard, unselectedTranslationX)
        }
    }

    private fun selectFirstCardWithoutAnimation() {
        binding?.let {
            it.firstCard.scaleX = SELECTED_CARD_SCALE
            it.firstCard.scaleY = SELECTED_CARD_SCALE

            it.secondCard.scaleX = UNSELECTED_CARD_SCALE
            it.secondCard.scaleY = UNSELECTED_CARD_SCALE

            it.thirdCard.scaleX = UNSELECTED_CARD_SCALE
            it.thirdCard.scaleY = UNSELECTED_CARD_SCALE

            setViewTranslationX(it.firstCard, selectedTranslationX)
            setViewTranslationX(it.secondCard, unselectedTranslationX + selectedTranslationX)
            setViewTranslationX(it.thirdCard, unselectedTranslationX)
        }
    }

    /**
     * The middle card returns to offset 0 while the side cards spread evenly by
     * unselectedTranslationX.
     */
    internal fun animateSecondCardSelection() {
        binding?.let {
            animateCardUnselect(it.firstCard)
            animateCardSelect(it.secondCard)
            animateCardUnselect(it.thirdCard)

            animateViewTranslationX(it.firstCard, -unselectedTranslationX)
            animateViewTranslationX(it.secondCard, 0f)
            animateViewTranslationX(it.thirdCard, unselectedTranslationX)
        }
    }

    private fun selectSecondCardWithoutAnimation() {
        binding?.let {
            it.firstCard.scaleX = UNSELECTED_CARD_SCALE
            it.firstCard.scaleY = UNSELECTED_CARD_SCALE

            it.secondCard.scaleX = SELECTED_CARD_SCALE
            it.secondCard.scaleY = SELECTED_CARD_SCALE

            it.thirdCard.scaleX = UNSELECTED_CARD_SCALE
            it.thirdCard.scaleY = UNSELECTED_CARD_SCALE

            setViewTranslationX(it.firstCard, -unselectedTranslationX)
            setViewTranslationX(it.secondCard, 0f)
            setViewTranslationX(it.thirdCard, unselectedTranslationX)
        }
    }

    /**
     * Mirror image of the first-card selection: all offsets are negated and the roles of the first
     * and third cards are swapped.
     */
    internal fun animateThirdCardSelection() {
        binding?.let {
            animateCardUnselect(it.firstCard)
            animateCardUnselect(it.secondCard)
            animateCardSelect(it.thirdCard)

            animateViewTranslationX(it.firstCard, -unselectedTranslationX)
            animateViewTranslationX(it.secondCard, -unselectedTranslationX - selectedTranslationX)
            animateViewTranslationX(it.thirdCard, -selectedTranslationX)
        }
    }

    private fun selectThirdCardWithoutAnimation() {
        binding?.let {
            it.firstCard.scaleX = UNSELECTED_CARD_SCALE
            it.firstCard.scaleY = UNSELECTED_CARD_SCALE

            it.secondCard.scaleX = UNSELECTED_CARD_SCALE
            it.secondCard.scaleY = UNSELECTED_CARD_SCALE

            it.thirdCard.scaleX = SELECTED_CARD_SCALE
            it.thirdCard.scaleY = SELECTED_CARD_SCALE

            setViewTranslationX(it.firstCard, -unselectedTranslationX)
            setViewTranslationX(it.secondCard, -unselectedTranslationX - selectedTranslationX)
            setViewTranslationX(it.thirdCard, -selectedTranslationX)
        }
    }

    private fun animateViewTranslationX(v: View, x: Float) {
        // Starting from the view's current translationX lets a selection made during another one
        // continue from the card's present position.
        val set = ObjectAnimator.ofFloat(v, View.TRANSLATION_X, v.translationX, x)
        animators.add(set)
        set.duration = SELECTION_DURATION
        set.start()
    }

    private fun setViewTranslationX(v: View, x: Float) {
        v.translationX = x
    }

    private fun animateCardSelect(v: View) {
        // v comes from the binding, so this guard only stops new animators after the binding has
        // been released.
        if (this.binding == null) return

        ObjectAnimator.ofFloat(v, View.SCALE_X, v.scaleX, SELECTED_CARD_SCALE).also {
            animators.add(it)
            it.duration = SELECTION_DURATION
            it.start()
        }
        ObjectAnimator.ofFloat(v, View.SCALE_Y, v.scaleY, SELECTED_CARD_SCALE).also {
            animators.add(it)
            it.duration = SELECTION_DURATION
            it.start()
        }
    }

    private fun animateCardUnselect(v: View) {
        if (this.binding == null) return

        ObjectAnimator.ofFloat(v, View.SCALE_X, v.scaleX, UNSELECTED_CARD_SCALE).also {
            animators.add(it)
            it.duration = SELECTION_DURATION
            it.start()
        }
        ObjectAnimator.ofFloat(v, View.SCALE_Y, v.scaleY, UNSELECTED_CARD_SCALE).also {
            animators.add(it)
            it.duration = SELECTION_DURATION
            it.start()
        }
    }

    /**
     * If the chosen card does not hold the reward url, it trades urls with the secondary card that
     * does, and both are re-initialised. Example: chosen A shows P and reward X sits on C; C gets
     * P and A gets X. If no secondary holds X, only the chosen card changes to X.
     */
    private fun animateOpenCard(
        cardView: FlippableCardView,
        rewardFreeBetUrl: String,
        playConfettiAnimation: Boolean,
    ) {
        val binding = binding ?: return
        val allCards = setOf(
            binding.firstCard,
            binding.secondCard,
            binding.thirdCard
        )
        // Holds two cards when cardView is one of the three; the fixed indexes 0 and 1 below
        // depend on that.
        val secondaryCards = allCards.filter { it != cardView }

        if (cardView.freeBetCard?.freeBetUrl != rewardFreeBetUrl) {
            val secondaryCardWithRewardBg = secondaryCards.firstOrNull { it.freeBetCard?.freeBetUrl == rewardFreeBetUrl }

            secondaryCardWithRewardBg?.freeBetCard?.freeBetUrl = cardView.freeBetCard?.freeBetUrl.toString()
            cardView.freeBetCard?.freeBetUrl = rewardFreeBetUrl

            secondaryCardWithRewardBg?.freeBetCard?.let { secondaryCardWithRewardBg.initCard(it) }
            cardView.freeBetCard?.let { cardView.initCard(it) }
        }

        cardView.showFreeBetSum()
        secondaryCards[0].showFreeBetSum()
        secondaryCards[1].showFreeBetSum()

        // The chosen card flips at once; the other two flip SECONDARY_CARD_FLIP_DELAY later.
        cardView.flipFrontToBack().start()
        secondaryCards[0].flipFrontToBack().also {
            animators.add(it)
            it.startDelay = SECONDARY_CARD_FLIP_DELAY
            it.start()
        }
        secondaryCards[1].flipFrontToBack().also {
            animators.add(it)
            it.startDelay = SECONDARY_CARD_FLIP_DELAY
            it.start()
            // Only the last secondary flip has a listener, so the button change and confetti come
            // after the final flip. Adding it after start still catches the end event, which fires
            // later.
            it.addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // For PrizeTaken the button layout is left untouched.
                    if (state !is DailyFreeBetBottomState.PrizeTaken)
                        setViewAfterTackingFreeBet()

                    if (playConfettiAnimation)
                        startConfettiAnimation()
                }
            })
        }
    }

    private fun startConfettiAnimation() {
        binding?.let {
            it.animConfetti.visibility = View.VISIBLE
            it.animConfetti.playAnimation()
        }
    }

    private fun setViewAfterTackingFreeBet() {
        // Swaps the confirm button for the to-the-game button; used both after a reveal and for
        // GameEnded.
        binding?.let {
            it.tvConfirm.visibility = View.GONE
            it.tvToTheGame.visibility = View.VISIBLE
        }
    }

    fun setupViewWhenGettingError() {
        // Hides the whole content; the next setupView makes it visible again.
        binding?.vgRoot?.visibility = GONE
    }

    @Suppress("unused")
    fun setupCallback(callback: Callback) {
        this.callback = callback
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Listeners are removed before cancel because cancel also ends an animator, which would
        // otherwise run end listeners such as the confetti start on a detached view.
        val listIterator = animators.listIterator()
        while (listIterator.hasNext()) {
            val value = listIterator.next()
            value.removeAllListeners()
            value.cancel()
        }
        animators.clear()
    }

    /**
     * Drops the callback and the binding; later calls that use the binding do nothing.
     */
    fun onDestroyView() {
        callback = null
        binding = null
    }

    interface Callback {
        fun confirmAction()
        fun toTheGameAction()
    }
}
