/*
 * A card view for one X5 event that shows team names and logos, the event's number, date and time,
 * a score block that depends on the tour state, and a row of four result markers. update stores
 * the item, then bindHeader hides every header group and reveals at most one (date, canceled
 * label, wait group or score), and bindResultTitle picks between a selection prompt and a result
 * title with four line icons. Two alpha animators make the score colon blink while a live score is
 * shown. Every non-live branch stops them, and detaching and reattaching the view pauses and
 * resumes the blink. Whether the score is live is kept only in the colon's text color, which
 * onAttachedToWindow reads back.
 */
package biz.cylevik.winline.presentation.views.x5

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.animation.addListener
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.LayoutX50EventBinding
import biz.cylevik.winline.domain.x5.X5Event
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.presentation.x5.adapter.X5BaseItem
import java.time.format.DateTimeFormatter

class X50EventView : FrameLayout {

    companion object {
        /**
         * Length of each half of the blink, so one fade-out plus fade-in cycle of the colon lasts
         * 3600 ms.
         */
        private const val ANIM_DURATION_SCORE = 1800L
    }

    /**
     * Each constructor delegates to init after the property initializers have run, so binding,
     * vgResult and both animators are set before any public method can be called.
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
        init(context, attrs)
    }

    /**
     * Last item passed to update, kept even when it is null; only update can change it.
     */
    var item: X5BaseItem? = null
        private set
    /**
     * Date and time are shown as a two-digit day and month joined by a dot and as 24-hour time, so
     * 9:05 in the evening reads 21:05.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("dd.MM")
    private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    private val imageLoader = X50ImageLoader()
    /**
     * This color also marks live state: only the live branch of bindTourState puts it on the
     * colon, and onAttachedToWindow compares the colon's color against it.
     */
    private val liveScoreColor =
        ContextCompat.getColor(context, R.color.orange_f78910)
    private val defaultScoreColor =
        ContextCompat.getColor(context, R.color.black_020202)
    private lateinit var binding: LayoutX50EventBinding
    /**
     * Both animators drive the same colon. animateLiveScoreColon chains them through end
     * listeners, and stopLiveScoreColonAnimation removes those listeners again.
     */
    private lateinit var scoreColonFadeIn: ObjectAnimator
    private lateinit var scoreColonFadeOut: ObjectAnimator
    /**
     * Exposes the result group from the inflated layout. It is assigned once in init and never
     * reassigned.
     */
    lateinit var vgResult: ViewGroup
        private set

    /**
     * Falls back to 0 when the card's layout params carry no margins.
     */
    val cardTopMargin: Int
        get() = (binding.cardView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
            ?: 0

    private fun init(context: Context, attrs: AttributeSet?) {
        // The layout is inflated straight into this FrameLayout, so the binding's views are
        // children of this view.
        binding = LayoutX50EventBinding.inflate(LayoutInflater.from(context), this, true)

        scoreColonFadeIn = ObjectAnimator.ofFloat(binding.tvScoreColon, ALPHA, 0f, 1f).apply {
            duration = ANIM_DURATION_SCORE
        }
        scoreColonFadeOut = ObjectAnimator.ofFloat(binding.tvScoreColon, ALPHA, 1f, 0f).apply {
            duration = ANIM_DURATION_SCORE
        }

        vgResult = binding.vgResult
        // Corner sizes are converted from dp to pixels, and the existing shape model is copied
        // through toBuilder, so only the corner sizes change and its other settings are kept.
        binding.ivFirstCountryLogo.shapeAppearanceModel =
            binding.ivFirstCountryLogo.shapeAppearanceModel.toBuilder()
                .setAllCornerSizes(DimensionUtils.getDp(24f).toFloat())
                .build()
        binding.ivSecondCountryLogo.shapeAppearanceModel =
            binding.ivSecondCountryLogo.shapeAppearanceModel.toBuilder()
                .setAllCornerSizes(DimensionUtils.getDp(24f).toFloat())
                .build()
    }

    /**
     * The item is stored before binding. A null item hides the names, logos, title and lines and
     * stops the blink, which lets a recycled card be cleared.
     */
    fun update(item: X5BaseItem?) {
        this.item = item
        bindHeader(item)
        bindResultTitle(item)
    }

    /**
     * Only non-null arguments change a margin, so updateCardMargins(top = 8) keeps the other
     * three. The card's layout params must be MarginLayoutParams, or the cast throws. Assigning
     * the params back makes the card lay out again.
     */
    fun updateCardMargins(
        left: Int? = null,
        right: Int? = null,
        top: Int? = null,
        bottom: Int? = null
    ) {
        val layoutParams: MarginLayoutParams = (binding.cardView.layoutParams as MarginLayoutParams)
        top?.let { layoutParams.topMargin = top }
        bottom?.let { layoutParams.bottomMargin = bottom }
        left?.let { layoutParams.leftMargin = left }
        right?.let { layoutParams.rightMargin = right }
        binding.cardView.layoutParams = layoutParams
    }

    fun updateCardCornerRadius(dp: Float) {
        binding.cardView.radius = dp
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A live score that was bound before the view left the window resumes its blink.
        if (binding.vgScore.isVisible && binding.tvScoreColon.currentTextColor == liveScoreColor) {
            animateLiveScoreColon()
        }
    }

    /**
     * The chain is stopped before the view leaves the window, so the animators do not keep
     * restarting each other while detached, and the colon is left fully opaque.
     */
    override fun onDetachedFromWindow() {
        stopLiveScoreColonAnimation()
        super.onDetachedFromWindow()
    }

    /**
     * All four groups are reset to GONE first, so state from the previous item never shows
     * through. Afterwards at most one of them becomes visible. Logos are handled before the null
     * check so that a null item hides them too.
     */
    private fun bindHeader(item: X5BaseItem?) {
        binding.apply {
            vgDate.visibility = View.GONE
            tvCanceled.visibility = View.GONE
            vgScore.visibility = View.GONE
            vgWaitSecondHalf.visibility = View.GONE
            tvFirstName.isVisible = item != null
            tvSecondName.isVisible = item != null

            loadLogos(item)

            if (item == null) {
                stopLiveScoreColonAnimation()
                return
            }

            tvFirstName.text = item.event.firstPlayer
            tvSecondName.text = item.event.secondPlayer
            tvNumber.text = item.sortedPosition.toString()
            tvDate.text = dateFormatter.format(item.event.rawDate)
            tvTime.text = timeFormatter.format(item.event.rawDate)

            // A canceled event shows only the canceled label and skips tour-state handling, so no
            // date or score appears in the header.
            if (item.oddsResult.isEventCanceled) {
                stopLiveScoreColonAnimation()
                tvCanceled.visibility = View.VISIBLE
            } else {
                bindTourState(item)
            }
        }
    }

    /**
     * There are two pairs of logo views. The country-style pair is used only when both teams have
     * a custom logo; if just one team has one, both teams fall back to the regular pair. Whichever
     * pair is used, the other pair is hidden.
     */
    private fun loadLogos(item: X5BaseItem?) {
        if (item == null) {
            binding.ivFirstLogo.isVisible = false
            binding.ivSecondLogo.isVisible = false
            binding.ivFirstCountryLogo.isVisible = false
            binding.ivSecondCountryLogo.isVisible = false
            return
        }

        val firstTeamCustomLogo = item.event.firstTeamHasCustomLogo
        val secondTeamCustomLogo = item.event.secondTeamHasCustomLogo

        if (firstTeamCustomLogo && secondTeamCustomLogo) {
            binding.ivFirstCountryLogo.isVisible = true
            binding.ivSecondCountryLogo.isVisible = true
            binding.ivFirstLogo.isVisible = false
            binding.ivSecondLogo.isVisible = false

            imageLoader.loadTeams(
                binding.ivFirstCountryLogo,
                binding.ivSecondCountryLogo,
                item.teamLogoOrNull(1),
                item.teamLogoOrNull(2)
            )
        } else {
            binding.ivFirstLogo.isVisible = true
            binding.ivSecondLogo.isVisible = true
            binding.ivFirstCountryLogo.isVisible = false
            binding.ivSecondCountryLogo.isVisible = false

            imageLoader.loadTeams(
                binding.ivFirstLogo,
                binding.ivSecondLogo,
                item.teamLogoOrNull(1),
                item.teamLogoOrNull(2)
            )
        }
    }

    /**
     * Chooses the header content from the tour state. For IN_GAME the order is: a known result
     * shows the final score, no live time shows the date, forceLiveResult shows the final-style
     * score, showWaitFirstHalf shows the wait group, and anything else shows the live score. Any
     * state not listed only stops the blink, so every group stays hidden.
     */
    private fun bindTourState(item: X5BaseItem) {
        when (item.tourState) {
            X5Tour.State.OPEN -> {
                stopLiveScoreColonAnimation()
                binding.vgDate.visibility = View.VISIBLE
            }

            X5Tour.State.IN_GAME -> {
                if (item.isEventHasResult()) {
                    stopLiveScoreColonAnimation()
                    showCompleteScore(item)
                } else if (item.event.liveTime != null) {
                    if (item.event.forceLiveResult) {
                        binding.vgScore.visibility = View.VISIBLE
                        stopLiveScoreColonAnimation()
                        showCompleteScore(item)
                    } else if (item.event.showWaitFirstHalf) {
                        stopLiveScoreColonAnimation()
                        binding.vgWaitSecondHalf.visibility = View.VISIBLE
                    } else {
                        binding.vgScore.visibility = View.VISIBLE
                        binding.tvScoreState.text = item.event.liveTime
                        binding.tvScoreState.requestLayout()
                        // The basketball time label is shown only when that value exists;
                        // otherwise it is hidden and its text is cleared to null.
                        binding.tvScoreStateBasketball.let {
                            it.visibility =
                                if (item.event.liveTimeBasketball != null) View.VISIBLE else View.GONE
                            it.text = item.event.liveTimeBasketball
                        }

                        // When liveResult is null, both score texts become null and show as empty.
                        binding.tvFirstTeamScore.text = item.event.liveResult?.firstTeam
                        binding.tvSecondTeamScore.text = item.event.liveResult?.secondTeam

                        binding.tvFirstTeamScore.setTextColor(liveScoreColor)
                        binding.tvSecondTeamScore.setTextColor(liveScoreColor)
                        // Putting the live color on the colon is what lets onAttachedToWindow
                        // restart the blink after the view is reattached.
                        binding.tvScoreColon.setTextColor(liveScoreColor)
                        animateLiveScoreColon()
                    }
                } else {
                    stopLiveScoreColonAnimation()
                    binding.vgDate.visibility = View.VISIBLE
                }
            }

            X5Tour.State.COMPLETED -> {
                stopLiveScoreColonAnimation()
                showCompleteScore(item)
            }

            else -> {
                stopLiveScoreColonAnimation()
            }
        }
    }

    /**
     * Listeners are removed before cancel because cancelling an animator also fires its end
     * callback, and that callback would start the other animator again.
     */
    private fun stopLiveScoreColonAnimation() {
        scoreColonFadeIn.removeAllListeners()
        scoreColonFadeOut.removeAllListeners()
        scoreColonFadeIn.cancel()
        scoreColonFadeOut.cancel()
        // Cancelling can leave the colon at any point of a fade, so its alpha is set back to fully
        // opaque.
        binding.tvScoreColon.alpha = 1f
    }

    private fun animateLiveScoreColon() {
        // The guard stops a second set of listeners from being added while the chain runs. Once
        // the chain is running, one animator starts the other from its end callback, so one of
        // them is always running until it is stopped.
        if (!scoreColonFadeIn.isRunning && !scoreColonFadeOut.isRunning) {
            // Each animator starts the other on end, so the colon keeps blinking until stopped
            scoreColonFadeIn.addListener(
                onEnd = { scoreColonFadeOut.start() }
            )
            scoreColonFadeOut.addListener(
                onEnd = { scoreColonFadeIn.start() }
            )
            // The chain begins with the fade-out because the colon rests at alpha 1: it fades to 0
            // over 1800 ms, then back to 1 over 1800 ms, and repeats.
            scoreColonFadeOut.start()
        }
    }

    /**
     * The state label is chosen in this order: canceled first, then a completed label that depends
     * on the odd type, with the excluding-overtime text for any type not listed.
     */
    private fun showCompleteScore(item: X5BaseItem) {
        binding.vgScore.visibility = View.VISIBLE

        if (item.oddsResult.isEventCanceled) {
            binding.tvScoreState.text = context.getString(R.string.x5_canceled)
        } else {
            when (item.event.oddType) {
                X5Event.OddType.TYPE_TOTAL_FIRST_HALF_1, X5Event.OddType.TYPE_TOTAL_FIRST_HALF_2 ->
                    binding.tvScoreState.text = context.getString(R.string.x5_completed_first_half)
                X5Event.OddType.TYPE_TOTAL_SECOND_HALF_1, X5Event.OddType.TYPE_TOTAL_SECOND_HALF_2 ->
                    binding.tvScoreState.text =
                        context.getString(R.string.x5_completed_second_half)
                X5Event.OddType.TYPE_DOUBLE_CHANCE_11_1,
                X5Event.OddType.TYPE_DOUBLE_CHANCE_11_2,
                X5Event.OddType.TYPE_TOTAL_ONE_OR_TWO ->
                    binding.tvScoreState.text =
                        context.getString(R.string.x5_completed_including_overtime)
                else -> binding.tvScoreState.text =
                    context.getString(R.string.x5_completed_excluding_overtime)
            }
        }

        // Final scores come from sportResult rather than liveResult. Resetting all three colors to
        // the default also keeps onAttachedToWindow from restarting the blink.
        binding.tvFirstTeamScore.text = item.event.sportResult?.firstTeam
        binding.tvSecondTeamScore.text = item.event.sportResult?.secondTeam

        binding.tvFirstTeamScore.setTextColor(defaultScoreColor)
        binding.tvSecondTeamScore.setTextColor(defaultScoreColor)
        binding.tvScoreColon.setTextColor(defaultScoreColor)
    }

    /**
     * This method has three outcomes: a null item hides the title and lines, an open tour with no
     * selections shows the selection prompt, and every other case shows the result title with
     * colored lines.
     */
    private fun bindResultTitle(item: X5BaseItem?) {
        if (item == null) {
            binding.tvSelectResult.visibility = View.GONE
            binding.tvResult.visibility = View.GONE
            binding.ivLine1.visibility = View.GONE
            binding.ivLine2.visibility = View.GONE
            binding.ivLine3.visibility = View.GONE
            binding.ivLine4.visibility = View.GONE
        } else {
            if (item.tourState == X5Tour.State.OPEN && item.userSelectedEvents.linesOrdinal.isEmpty()) {
                binding.tvSelectResult.visibility = View.VISIBLE
                binding.tvSelectResult.text = item.x5BindHelper.getResultTitle(false)
                binding.tvResult.visibility = View.GONE

                binding.ivLine1.visibility = View.GONE
                binding.ivLine2.visibility = View.GONE
                binding.ivLine3.visibility = View.GONE
                binding.ivLine4.visibility = View.GONE
            } else {
                // Lines are hidden only when nothing is selected and the event is still
                // unresolved. For example, IN_GAME with no selection and no result hides them,
                // while COMPLETED with no selection shows them in outcome colors.
                val isVisibleLine =
                    !(item.userSelectedEvents.linesOrdinal.isEmpty()
                            && item.tourState != X5Tour.State.COMPLETED
                            && !item.isEventHasResult())
                val visibilityLines =
                    if (isVisibleLine) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                binding.ivLine1.visibility = visibilityLines
                binding.ivLine2.visibility = visibilityLines
                binding.ivLine3.visibility = visibilityLines
                binding.ivLine4.visibility = visibilityLines

                binding.tvResult.text = item.x5BindHelper.getResultTitle(true)
                binding.tvResult.visibility = View.VISIBLE

                binding.tvSelectResult.visibility = View.GONE

                // The title color resource is chosen by the helper from the tour state, the
                // result, the user's selections, the guess outcome and whether the event was
                // canceled.
                binding.tvResult.setTextColor(
                    ContextCompat.getColor(
                        context, item.x5BindHelper.getResultTitleColorRes(
                            item.tourState,
                            item.isEventHasResult(),
                            item.userSelectedEvents,
                            item.isUserGuessedResult(),
                            item.oddsResult.isEventCanceled
                        )
                    )
                )

                // Runs even when the lines were just set to GONE, so the icons are always in step
                // with the current item.
                bindLines(item)
            }
        }
    }

    private fun bindLines(item: X5BaseItem) {
        // Because && binds tighter than ||, this reads as (not completed and no result) or open
        // tour history. That case uses selection mode: orange for selected ordinals and grey for
        // the rest. Otherwise each line shows its outcome.
        if (item.tourState != X5Tour.State.COMPLETED && !item.isEventHasResult() || item.isOpenTourHistory()) {
            // Ordinals 0 to 3 map to ivLine1 to ivLine4 in turn. Any other ordinal in the
            // selection has no line and does not change the icons.
            if (item.userSelectedEvents.linesOrdinal.contains(0)) {
                binding.ivLine1.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.ic_x50_selected_result_orange
                    )
                )
            } else {
                binding.ivLine1.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.ic_x50_selected_result_grey
                    )
                )
            }
            if (item.userSelectedEvents.linesOrdinal.contains(1)) {
                binding.ivLine2.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.ic_x50_selected_result_orange
                    )
                )
            } else {
                binding.ivLine2.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.ic_x50_selected_result_grey
                    )
                )
            }

            if (item.userSelectedEvents.linesOrdinal.contains(2)) {
                binding.ivLine3.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.ic_x50_selected_result_orange
                    )
                )
            } else {
                binding.ivLine3.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.ic_x50_selected_result_grey
                    )
                )
            }

            if (item.userSelectedEvents.linesOrdinal.contains(3)) {
                binding.ivLine4.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.ic_x50_selected_result_orange
                    )
                )
            } else {
                binding.ivLine4.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.ic_x50_selected_result_grey
                    )
                )
            }
        } else {
            // In outcome mode isWin is checked before isFail, so a line that reports both shows
            // green. A line that reports neither shows grey. All four lines use the same pattern
            // with their own ordinal.
            if (item.isWin(0)) {
                binding.ivLine1.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.ic_x50_selected_result_green
                    )
                )
            } else if (item.isFail(0)) {
                binding.ivLine1.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.ic_x50_selected_result_red
                    )
                )
            } else {
                binding.ivLine1.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.ic_x50_selected_result_grey
                    )
                )
            }
            if (item.isWin(1)) {
                binding.ivLine2.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.ic_x50_selected_result_green
                    )
                )
            } else if (item.isFail(1)) {
                binding.ivLine2.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.ic_x50_selected_result_red
                    )
                )
            } else {
                binding.ivLine2.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.ic_x50_selected_result_grey
                    )
                )
            }

            if (item.isWin(2)) {
                binding.ivLine3.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.ic_x50_selected_result_green
                    )
                )
            } else if (item.isFail(2)) {
                binding.ivLine3.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.ic_x50_selected_result_red
                    )
                )
            } else {
                binding.ivLine3.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.ic_x50_selected_result_grey
                    )
                )
            }

            if (item.isWin(3)) {
                binding.ivLine4.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.ic_x50_selected_result_green
                    )
                )
            } else if (item.isFail(3)) {
                binding.ivLine4.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.ic_x50_selected_result_red
                    )
                )
            } else {
                binding.ivLine4.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.ic_x50_selected_result_grey
                    )
                )
            }
        }
    }

}
