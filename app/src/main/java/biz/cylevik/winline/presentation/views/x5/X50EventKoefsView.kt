/*
 * Renders one event card of a tour: a header with number, championship, team names, logos and
 * either the date, a live score, a waiting state or a final score, a note about which part of the
 * match the odd covers, a result title, and at most one coefficient group picked by the event's
 * type. update() drives everything: it stores the item, binds the header (which hands the score
 * area to bindTourState), the odd-type note and the group margins, then shows the matching group.
 * Clicks on a coefficient reach koefsClickListener only when the current item allows selection,
 * while touches from the groups and the card go to swipeTouchListener. The live score colon blinks
 * through two alpha animators that start each other, which are stopped for every non-live state
 * and on detach, and restarted on attach.
 */
package biz.cylevik.winline.presentation.views.x5

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.dp
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.LayoutX50EventKoefsBinding
import biz.cylevik.winline.domain.x5.X5Event
import biz.cylevik.winline.domain.x5.X5Line
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.presentation.x5.adapter.X5BaseItem

import java.time.format.DateTimeFormatter

class X50EventKoefsView : FrameLayout {

    /**
     * Assigned in init, which every constructor calls, so it is ready before any setter or
     * update() runs.
     */
    private lateinit var binding: LayoutX50EventKoefsBinding

    /**
     * Read while the fields initialise, after the superclass constructor has set context.
     * liveScoreColor also acts as a marker: onAttachedToWindow treats a colon in this colour as a
     * live score.
     */
    private val liveScoreColor = ContextCompat.getColor(context, R.color.orange_f78910)
    private val defaultScoreColor = ContextCompat.getColor(context, R.color.black_020202)

    /**
     * Set only by update(). While it is null, coefficient clicks are dropped because the
     * forwarding lambdas in init read it at click time.
     */
    var item: X5BaseItem? = null
        private set
    /**
     * Its Boolean return tells Android whether the touch was consumed. With no listener set, the
     * forwarding lambdas return false, so the touch continues to other handlers.
     */
    private var swipeTouchListener: ((MotionEvent) -> Boolean)? = null
    private var koefsClickListener: ((X5BaseItem, X5Line) -> Unit)? = null
    /**
     * Created in init for tvScoreColon. Listeners are added in animateLiveScoreColon and removed
     * in stopLiveScoreColonAnimation.
     */
    private lateinit var scoreColonFadeIn: ObjectAnimator
    private lateinit var scoreColonFadeOut: ObjectAnimator
    /**
     * Both formatters format event.rawDate; for example, an event on 5 March at 19:30 shows
     * "05.03" and "19:30".
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("dd.MM")
    private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    private val imageLoader = X50ImageLoader()

    /**
     * All three constructors call the same init, so the view is built the same way from code or
     * from XML.
     */
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(
            context, attrs
        )
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // attachToRoot is true, so the inflated layout becomes the child of this FrameLayout and
        // binding views are live right away.
        binding = LayoutX50EventKoefsBinding.inflate(LayoutInflater.from(context), this, true)
        // The colon fades in (alpha 0 to 1) and fades out (alpha 1 to 0), each over
        // ANIM_DURATION_SCORE.
        scoreColonFadeIn = ObjectAnimator.ofFloat(binding.tvScoreColon, View.ALPHA, 0f, 1f).apply {
            duration = ANIM_DURATION_SCORE // 1,8 sec
        }
        scoreColonFadeOut = ObjectAnimator.ofFloat(binding.tvScoreColon, View.ALPHA, 1f, 0f).apply {
            duration = ANIM_DURATION_SCORE // 1,8 sec
        }
        // isSelectionKoefs() is checked on each click against the latest item, so whether a group
        // accepts taps follows the most recent update() without rebinding listeners. The same
        // pattern repeats for all five groups.
        binding.vgDoubleChance.setKoefsClickListener { line -> item?.takeIf { it.isSelectionKoefs() }?.let { koefsClickListener?.invoke(it, line) } }
        // Touches inside a coefficient group are passed to the swipe handler so the card can still
        // be swiped from them.
        binding.vgDoubleChance.setKoefsTouchListener { event -> swipeTouchListener?.invoke(event) ?: false }
        binding.vgTotal.setKoefsClickListener { line -> item?.takeIf { it.isSelectionKoefs() }?.let { koefsClickListener?.invoke(it, line) } }
        binding.vgTotal.setKoefsTouchListener { event -> swipeTouchListener?.invoke(event) ?: false }
        binding.vgBothScore.setKoefsClickListener { line -> item?.takeIf { it.isSelectionKoefs() }?.let { koefsClickListener?.invoke(it, line) } }
        binding.vgBothScore.setKoefsTouchListener { event -> swipeTouchListener?.invoke(event) ?: false }
        binding.vgTotalOneOrTwo.setKoefsClickListener { line -> item?.takeIf { it.isSelectionKoefs() }?.let { koefsClickListener?.invoke(it, line) } }
        binding.vgTotalOneOrTwo.setKoefsTouchListener { event -> swipeTouchListener?.invoke(event) ?: false }
        binding.vgScoreKoefs.setKoefsClickListener { line -> item?.takeIf { it.isSelectionKoefs() }?.let { koefsClickListener?.invoke(it, line) } }
        binding.vgScoreKoefs.setKoefsTouchListener { event -> swipeTouchListener?.invoke(event) ?: false }
        // The card forwards its touches the same way. The empty click listener makes the card
        // clickable, so taps on it are consumed here instead of reaching views behind it.
        binding.cardView.setOnTouchListener { view, event -> swipeTouchListener?.invoke(event) ?: false }
        binding.cardView.setOnClickListener { }
        // The 30 dp corner size is converted to pixels and applied to both country-logo images.
        binding.ivFirstCountryLogo.shapeAppearanceModel = binding.ivFirstCountryLogo.shapeAppearanceModel.toBuilder().setAllCornerSizes(30f.dp.toFloat())
            .build()
        binding.ivSecondCountryLogo.shapeAppearanceModel = binding.ivSecondCountryLogo.shapeAppearanceModel.toBuilder().setAllCornerSizes(30f.dp.toFloat())
            .build()
    }

    /**
     * Stored and read at touch time, so it can be set before or after init has wired the
     * forwarding lambdas.
     */
    fun setSwipeTouchListener(listener: (MotionEvent) -> Boolean) {
        this.swipeTouchListener = listener
    }

    fun setStatisticsClickListener(listener: () -> Unit) {
        // The listener is wrapped together with DEFAULT_DELAY_MS, and each call replaces the
        // previous click handler on the statistics icon. The next and close setters below follow
        // the same pattern.
        binding.ivStatistics.setOnClickListener(
            X50EventKoefsViewSetStatisticsClickListenerInlinedOnClickDebounceDefaultClosure(DEFAULT_DELAY_MS, listener)
        )
    }

    fun setNextClickListener(listener: () -> Unit) {
        binding.ivNext.setOnClickListener(
            X50EventKoefsViewSetNextClickListenerInlinedOnClickDebounceDefaultClosure(DEFAULT_DELAY_MS, listener)
        )
    }

    fun setCloseClickListener(listener: () -> Unit) {
        binding.ivClose.setOnClickListener(
            X50EventKoefsViewSetCloseClickListenerInlinedOnClickDebounceDefaultClosure(DEFAULT_DELAY_MS, listener)
        )
    }

    /**
     * Receives the item that is current at click time together with the tapped line. It is only
     * invoked when that item's isSelectionKoefs() is true.
     */
    fun setKoefsClickListener(listener: (X5BaseItem, X5Line) -> Unit) {
        this.koefsClickListener = listener
    }

    fun update(item: X5BaseItem) {
        this.item = item
        // The header is bound before the groups, and it resets every state view it owns, so
        // calling update() again with another item leaves no leftover visibility.
        bindHeader(item)
        bindOvertime(item)
        updateKoefsTopMargin(item)

        // All groups are hidden first. In the when below, only the first matching predicate shows
        // a group, and an event matching none leaves every group hidden.
        binding.vgDoubleChance.visibility = GONE
        binding.vgTotal.visibility = GONE
        binding.vgBothScore.visibility = GONE
        binding.vgTotalOneOrTwo.visibility = GONE
        binding.vgScoreKoefs.visibility = GONE

        when {
            item.event.isTypeDoubleChance() -> {
                binding.vgDoubleChance.visibility = VISIBLE
                binding.vgDoubleChance.update(item)
            }

            item.event.isTypeTotal1X2() -> {
                binding.vgTotal.visibility = VISIBLE
                binding.vgTotal.update(item)
            }

            item.event.isBothScore() -> {
                binding.vgBothScore.visibility = VISIBLE
                binding.vgBothScore.update(item)
            }

            item.event.isTotalOneOrTwo() -> {
                binding.vgTotalOneOrTwo.visibility = VISIBLE
                binding.vgTotalOneOrTwo.update(item)
            }

            item.event.isScore() -> {
                binding.vgScoreKoefs.visibility = VISIBLE
                binding.vgScoreKoefs.update(item)
            }
        }

        binding.tvResult.text = item.x5BindHelper.getResultTitle(false)

        // The colour resource is chosen by the helper from tour state, result presence, the user's
        // picks, whether the user guessed right and cancellation. Resolving it with ContextCompat
        // turns the resource id into a colour value.
        val titleColorRes = item.x5BindHelper.getResultTitleColorRes(
            item.tourState,
            item.isEventHasResult(),
            item.userSelectedEvents,
            item.isUserGuessedResult(),
            item.oddsResult.isEventCanceled
        )
        binding.tvResult.setTextColor(ContextCompat.getColor(context, titleColorRes))

        // The next arrow is hidden on the last event or while an open tour has no picked lines.
        // Example: position 5 of 5 hides it; position 2 of 5 with an OPEN tour and empty
        // linesOrdinal hides it; position 2 of 5 with picks shows it.
        binding.ivNext.isVisible = item.sortedPosition != item.tourEventsCount &&
                !(item.tourState == X5Tour.State.OPEN && item.userSelectedEvents.linesOrdinal.isEmpty())
    }

    /**
     * The four half-time total types get 7 dp above the coefficients, and every other type gets 17
     * dp. The margin is applied to the double chance, total, both-score and score groups.
     */
    private fun updateKoefsTopMargin(item: X5BaseItem) {

        val margin = if(setOf(
                X5Event.OddType.TYPE_TOTAL_FIRST_HALF_1,
                X5Event.OddType.TYPE_TOTAL_SECOND_HALF_1,
                X5Event.OddType.TYPE_TOTAL_FIRST_HALF_2,
                X5Event.OddType.TYPE_TOTAL_SECOND_HALF_2
            ).contains(item.event.oddType))
            7f else 17f

        val marginInPx = margin.dp
        val lpDoubleChance = binding.vgDoubleChance.layoutParams as ViewGroup.MarginLayoutParams
        lpDoubleChance.topMargin = marginInPx
        // Assigning layoutParams back, rather than only mutating them, makes the view request a
        // new layout so the margin takes effect.
        binding.vgDoubleChance.layoutParams = lpDoubleChance

        val lpTotal = binding.vgTotal.layoutParams as ViewGroup.MarginLayoutParams
        lpTotal.topMargin = marginInPx
        binding.vgTotal.layoutParams = lpTotal

        val lpBothScore = binding.vgBothScore.layoutParams as ViewGroup.MarginLayoutParams
        lpBothScore.topMargin = marginInPx
        binding.vgBothScore.layoutParams = lpBothScore

        val lpScoreKoefs =  binding.vgScoreKoefs.layoutParams as ViewGroup.MarginLayoutParams
        lpScoreKoefs.topMargin = marginInPx
        binding.vgScoreKoefs.layoutParams = lpScoreKoefs
    }

    /**
     * Picks the note under the date from the odd type. Overtime-related notes (grey) show only
     * while the tour is OPEN. Half-time notes (blue) stay until the tour is COMPLETED. Any other
     * type hides the note without touching its text or colour.
     */
    private fun bindOvertime(item: X5BaseItem) {
        when (item.event.oddType) {
            X5Event.OddType.TYPE_DOUBLE_CHANCE_11_1,
            X5Event.OddType.TYPE_DOUBLE_CHANCE_11_2,
            X5Event.OddType.TYPE_TOTAL_ONE_OR_TWO -> {
                binding.tvDateOddType.text = context.getString(R.string.x5_including_overtime)
                binding.tvDateOddType.isVisible = item.tourState == X5Tour.State.OPEN
                binding.tvDateOddType.setTextColor(ContextCompat.getColor(context, R.color.black_50))
            }

            X5Event.OddType.TYPE_TOTAL_1,
            X5Event.OddType.TYPE_BOTH_SCORE_1,
            X5Event.OddType.TYPE_DOUBLE_CHANCE_1,
            X5Event.OddType.TYPE_TOTAL_2,
            X5Event.OddType.TYPE_BOTH_SCORE_2,
            X5Event.OddType.TYPE_DOUBLE_CHANCE_2,
            X5Event.OddType.TYPE_SCORE -> {
                binding.tvDateOddType.text = context.getString(R.string.x5_excluding_overtime)
                binding.tvDateOddType.isVisible = item.tourState == X5Tour.State.OPEN
                binding.tvDateOddType.setTextColor(ContextCompat.getColor(context, R.color.black_50))
            }

            X5Event.OddType.TYPE_TOTAL_FIRST_HALF_1,
            X5Event.OddType.TYPE_TOTAL_FIRST_HALF_2 -> {
                binding.tvDateOddType.text = context.getString(R.string.x5_bet_on_first_half)
                binding.tvDateOddType.isVisible =
                    item.tourState != X5Tour.State.COMPLETED //прячу, когда тур совсем закончился
                binding.tvDateOddType.setTextColor(ContextCompat.getColor(context, R.color.blue_075cff))
            }

            X5Event.OddType.TYPE_TOTAL_SECOND_HALF_1,
            X5Event.OddType.TYPE_TOTAL_SECOND_HALF_2 -> {
                binding.tvDateOddType.text = context.getString(R.string.x5_bet_on_second_half)
                binding.tvDateOddType.isVisible =
                    item.tourState != X5Tour.State.COMPLETED //прячу, когда тур совсем закончился
                binding.tvDateOddType.setTextColor(ContextCompat.getColor(context, R.color.blue_075cff))
            }

            else -> {
                binding.tvDateOddType.isVisible = false
            }
        }
    }

    private fun bindHeader(item: X5BaseItem) {
        // sortedPosition is shown as the card number and is also compared against tourEventsCount
        // in update().
        binding.tvNumber.text = item.sortedPosition.toString()
        binding.tvChamp.text = item.champTitle
        binding.tvTeamNames.text = item.event.firstPlayer + " - " + item.event.secondPlayer
        loadLogos(item)
        binding.tvDate.text = dateFormatter.format(item.event.rawDate)
        binding.tvTime.text = timeFormatter.format(item.event.rawDate)

        // Every state view starts hidden. Then exactly one path, cancellation or bindTourState,
        // turns on what applies, so reused cards never show two states at once.
        binding.vgDate.isVisible = false
        binding.tvCanceled.isVisible = false
        binding.vgScore.isVisible = false
        binding.vgWaitSecondHalf.isVisible = false
        binding.tvScoreBetOnHalf.isVisible = false
        binding.tvScoreStateBasketball.isVisible = false

        // A cancelled event skips tour-state binding completely, so only the cancelled label shows
        // and the live blink is stopped.
        if (item.oddsResult.isEventCanceled) {
            stopLiveScoreColonAnimation()
            binding.tvCanceled.isVisible = true
        } else {
            bindTourState(item)
        }

        // The statistics icon is available in every state except COMPLETED.
        binding.ivStatistics.isVisible = item.tourState != X5Tour.State.COMPLETED
    }

    private fun loadLogos(item: X5BaseItem) {
        // The country-logo image pair, with rounded corners set in init, is used only when both
        // teams have a custom logo. With one or none, the plain pair is used. Either way the
        // hidden pair is set to GONE and teamLogoOrNull(1) and (2) go to the loader.
        if (item.event.firstTeamHasCustomLogo && item.event.secondTeamHasCustomLogo) {
            binding.ivFirstCountryLogo.visibility = VISIBLE
            binding.ivSecondCountryLogo.visibility = VISIBLE
            binding.ivFirstLogo.visibility = GONE
            binding.ivSecondLogo.visibility = GONE

            imageLoader.loadTeams(
                binding.ivFirstCountryLogo,
                binding.ivSecondCountryLogo,
                item.teamLogoOrNull(1),
                item.teamLogoOrNull(2)
            )
        } else {
            binding.ivFirstLogo.visibility = VISIBLE
            binding.ivSecondLogo.visibility = VISIBLE
            binding.ivFirstCountryLogo.visibility = GONE
            binding.ivSecondCountryLogo.visibility = GONE

            imageLoader.loadTeams(
                binding.ivFirstLogo,
                binding.ivSecondLogo,
                item.teamLogoOrNull(1),
                item.teamLogoOrNull(2)
            )
        }

    }

    /**
     * Selects what the score area shows. OPEN shows the date. IN_GAME shows the final score if a
     * result exists; otherwise, when liveTime is set, it shows a forced final-style score, a
     * waiting view or a blinking live score; with no liveTime it shows the date. COMPLETED shows
     * the final score. Any other state only stops the blink and leaves everything hidden.
     */
    private fun bindTourState(item: X5BaseItem) {
        when (item.tourState) {
            X5Tour.State.OPEN -> {
                stopLiveScoreColonAnimation()
                binding.vgDate.visibility = VISIBLE
            }
            X5Tour.State.IN_GAME -> {
                when {
                    item.isEventHasResult() -> {
                        stopLiveScoreColonAnimation()
                        showCompleteScore(item)
                    }

                    item.event.liveTime != null -> {

                        // forceLiveResult shows the finished-score layout in default colour, even
                        // while the tour is still in game.
                        if (item.event.forceLiveResult) {
                            binding.vgScore.visibility = VISIBLE

                            stopLiveScoreColonAnimation()
                            showCompleteScore(item)
                        } else {
                            when {
                                // The waiting view takes the liveTime text as its state label, and
                                // the score block stays hidden.
                                item.event.showWaitFirstHalf -> {
                                    stopLiveScoreColonAnimation()
                                    binding.vgWaitSecondHalf.visibility = VISIBLE
                                    binding.tvWaitSecondHalfScoreState.text = item.event.liveTime
                                }

                                else -> {
                                    binding.vgScore.visibility = VISIBLE
                                    binding.tvScoreState.text = item.event.liveTime
                                    // The basketball time line appears only when
                                    // liveTimeBasketball is non-null.
                                    binding.tvScoreStateBasketball.isVisible = item.event.liveTimeBasketball != null
                                    binding.tvScoreStateBasketball.text = item.event.liveTimeBasketball

                                    // A null liveResult leaves both score texts empty, while the
                                    // colon still blinks.
                                    binding.tvFirstTeamScore.text = item.event.liveResult?.firstTeam
                                    binding.tvSecondTeamScore.text = item.event.liveResult?.secondTeam

                                    // Orange is applied to the colon too, which is what
                                    // onAttachedToWindow checks to resume blinking.
                                    binding.tvFirstTeamScore.setTextColor(liveScoreColor)
                                    binding.tvSecondTeamScore.setTextColor(liveScoreColor)
                                    binding.tvScoreColon.setTextColor(liveScoreColor)

                                    animateLiveScoreColon()
                                }
                            }
                        }
                        // Runs after every liveTime branch, so half-time odds keep their label in
                        // the waiting and forced states too.
                        showBetOnHalfIfNeed(item)
                    }

                    else -> {
                        stopLiveScoreColonAnimation()
                        binding.vgDate.visibility = VISIBLE
                    }
                }
            }

            X5Tour.State.COMPLETED -> {
                stopLiveScoreColonAnimation()
                showCompleteScore(item)
                showBetOnHalfIfNeed(item)
            }

            else -> stopLiveScoreColonAnimation()
        }
    }

    /**
     * Only ever shows the label and never hides it. It relies on bindHeader having hidden
     * tvScoreBetOnHalf, so other odd types leave it hidden.
     */
    private fun showBetOnHalfIfNeed(item: X5BaseItem) {
        if (item.event.oddType == X5Event.OddType.TYPE_TOTAL_FIRST_HALF_1 || item.event.oddType == X5Event.OddType.TYPE_TOTAL_FIRST_HALF_2) {
            binding.tvScoreBetOnHalf.isVisible = true
            binding.tvScoreBetOnHalf.text = context.getString(R.string.x5_bet_on_first_half)
        }
        if (item.event.oddType == X5Event.OddType.TYPE_TOTAL_SECOND_HALF_1 || item.event.oddType == X5Event.OddType.TYPE_TOTAL_SECOND_HALF_2) {
            binding.tvScoreBetOnHalf.isVisible = true
            binding.tvScoreBetOnHalf.text = context.getString(R.string.x5_bet_on_second_half)
        }
    }

    /**
     * Listeners are removed before cancel because cancel ends the animator, and its end callback
     * would otherwise start the partner animator and keep the loop going. Alpha is then reset so
     * the colon is fully visible.
     */
    private fun stopLiveScoreColonAnimation() {
        scoreColonFadeIn.removeAllListeners()
        scoreColonFadeOut.removeAllListeners()
        scoreColonFadeIn.cancel()
        scoreColonFadeOut.cancel()
        binding.tvScoreColon.alpha = 1.0f
    }

    private fun animateLiveScoreColon() {
        // If either animator is running, the loop is already active, and adding listeners again
        // would chain the animators twice.
        if (!scoreColonFadeIn.isRunning && !scoreColonFadeOut.isRunning) {
            scoreColonFadeIn.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // Each end starts the other fade, so the blink repeats until
                    // stopLiveScoreColonAnimation removes these listeners.
                    scoreColonFadeOut.start()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })

            scoreColonFadeOut.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    scoreColonFadeIn.start()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })

            // The cycle begins by fading out from full alpha, then fading back in, giving 3600 ms
            // per blink.
            scoreColonFadeOut.start()
        }
    }

    /**
     * Shows the finished score. The state label is "canceled" or a completion text picked by odd
     * type: including overtime, first half, second half, or excluding overtime for any other type.
     * The scores come from sportResult, and a null result leaves them empty.
     */
    private fun showCompleteScore(item: X5BaseItem) {
        binding.vgScore.visibility = VISIBLE
        if (item.oddsResult.isEventCanceled) {
            binding.tvScoreState.text = context.getString(R.string.x5_canceled)
        } else {
            when (item.event.oddType) {
                X5Event.OddType.TYPE_DOUBLE_CHANCE_11_1,
                X5Event.OddType.TYPE_TOTAL_ONE_OR_TWO,
                X5Event.OddType.TYPE_DOUBLE_CHANCE_11_2,
                -> binding.tvScoreState.text = context.getString(R.string.x5_completed_including_overtime)
                X5Event.OddType.TYPE_TOTAL_FIRST_HALF_1,
                X5Event.OddType.TYPE_TOTAL_FIRST_HALF_2,
                -> binding.tvScoreState.text = context.getString(R.string.x5_completed_first_half)
                X5Event.OddType.TYPE_TOTAL_SECOND_HALF_1,
                X5Event.OddType.TYPE_TOTAL_SECOND_HALF_2,
                -> binding.tvScoreState.text = context.getString(R.string.x5_completed_second_half)
                else -> binding.tvScoreState.text = context.getString(R.string.x5_completed_excluding_overtime)
            }
        }

        binding.tvFirstTeamScore.text = item.event.sportResult?.firstTeam
        binding.tvSecondTeamScore.text = item.event.sportResult?.secondTeam

        // The default colour here also keeps onAttachedToWindow from restarting the blink on a
        // finished score.
        binding.tvFirstTeamScore.setTextColor(defaultScoreColor)
        binding.tvSecondTeamScore.setTextColor(defaultScoreColor)
        binding.tvScoreColon.setTextColor(defaultScoreColor)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A card detached while live is recognised by a visible score block with an orange colon,
        // and the blink is restarted. A finished score fails the colour check because
        // showCompleteScore sets the default colour.
        if (binding.vgScore.isVisible && binding.tvScoreColon.currentTextColor == liveScoreColor) {
            animateLiveScoreColon()
        }
    }

    override fun onDetachedFromWindow() {
        // The blink is stopped before the view leaves the window, so the animators do not keep
        // restarting each other on a detached view.
        stopLiveScoreColonAnimation()
        super.onDetachedFromWindow()
    }

    companion object {
        /**
         * Duration in milliseconds of one fade, either in or out.
         */
        private const val ANIM_DURATION_SCORE = 1800L
    }
}
