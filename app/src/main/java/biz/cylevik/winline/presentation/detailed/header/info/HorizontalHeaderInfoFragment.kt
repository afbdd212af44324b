/*
 * Shows a match header for the event detail screen: team names and images, score, period or time
 * text, match statistics, player counts and a facts or info block. The event comes from the
 * fragment arguments. The presenter is created in onCreate and reports the colour theme back
 * through the View callbacks. updateData runs once when the view is created and again on every
 * invalidate; it fills statistics, the player advantage, the score and time, and the info block.
 * The collapse manager drives scaleViews, scrollViews and fadeViews as the header collapses. While
 * the match is live, a blinking animation pauses and resumes with the lifecycle, and it stops for
 * good once the time text reports the final result.
 */
package biz.cylevik.winline.presentation.detailed.header.info

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.getCyberPeriodAndTime
import biz.cylevik.base.extension.gone
import biz.cylevik.base.extension.hideIfTextZeroOrNull
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.extension.visible
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.databinding.FragmentHorizontalHeaderInfoBinding
import biz.cylevik.winline.domain.events.Statistics
import biz.cylevik.winline.presentation.coupon.coupon.CouponHelper
import biz.cylevik.winline.presentation.detailed.EventViewModel
import biz.cylevik.winline.presentation.detailed.collapse.CollapseViewGroupManager
import biz.cylevik.winline.presentation.detailed.header.InvalidateEvent
import biz.cylevik.winline.presentation.detailed.live.LiveEventDetailedFragment
import biz.cylevik.winline.presentation.detailed.prematch.EventDetailedInfoView
import biz.cylevik.winline.presentation.rpl.FactPopupActivity
import biz.cylevik.winline.presentation.team_world_champ.facts_bottom_sheet.BottomSheetFactsFragment
import org.koin.android.ext.android.getKoin

/** Горизонтальная шапка с информацией о матче */
class HorizontalHeaderInfoFragment : HeaderInfoFragment(), HeaderScroll,
    HorizontalHeaderInfoPresenter.View, InvalidateEvent {

    /**
     * Backing field for the view binding; it is null outside the view lifecycle. binding throws
     * when this is null, so callbacks that can arrive without a view go through _binding? instead.
     */
    private var _binding: FragmentHorizontalHeaderInfoBinding? = null
    private val binding get() = _binding!!

    /**
     * Created in onCreate, so it exists before any view callback uses it.
     */
    private lateinit var presenter: HorizontalHeaderInfoPresenter

    /**
     * Read once from the arguments set by newInstance and throws if they are missing. Layout
     * choices (bottom periods line, fight layout, scroll offsets) use this first event, not the
     * models that later arrive through invalidate.
     */
    private val event: EventViewModel by lazy {
        requireArguments().getParcelable(EXTRA_EVENT)!!
    }

    private val scoreByPeriodsHelper = ScoreByPeriodsHelper()
    /**
     * Each score view gets its own mutated copy, so changing one background does not change the
     * other or the shared drawable state.
     */
    private lateinit var gameScoreBackground1: Drawable
    private lateinit var gameScoreBackground2: Drawable

    /**
     * Stays null until onResume starts it for a live match.
     */
    private var defaultScoreDelimiterAnimator: ObjectAnimator? = null
    /**
     * Starts true and only ever flips to false, in updateData, once the time text matches the
     * final-result string.
     */
    private var matchIsLive = true
    /**
     * Kept across recreation through onSaveInstanceState; defaults to the sport icon URL built
     * from the event's sport id.
     */
    private var iconUrlTeam1 = ""
    private var iconUrlTeam2 = ""
    private var isFactsVisible = false
    override var needHideRolledUpPopupCoupon: Boolean = false
    /**
     * Holds the facts sheet while it is shown; the lambda given to newInstance sets it back to
     * null.
     */
    internal var bottomSheetFactsFragment: BottomSheetFactsFragment? = null
    private var fightAnimator: ObjectAnimator? = null

    /**
     * Guards the extra bottom margin on the first score so it is added once and removed once.
     * Without it, every update would add another 12dp.
     */
    private var wasScoreMarginAdded: Boolean = false
    private val scoreAdditionalMargin: Int = 12f.dp
    /**
     * Negative offsets handed to invertedScrollViews by scaleViews; the basketball pair is used
     * when the periods line sits at the bottom.
     */
    private val scrollToTopDefaultValue: Int = (-20f).dp
    private val scrollToTopDefaultValueWithAdditionalInfo: Int = (-10f).dp
    private val scrollToTopBasketballValue: Int = (-15f).dp
    private val scrollToTopBasketballValueWithAdditionalInfo: Int = (-5f).dp


    /**
     * Width for both score boxes when the periods score sits at the bottom.
     */
    private val scoreWidth3Numbers: Int by lazy { 42f.dp }

    /**
     * True for the basketball type or sport id 24. This moves the periods score to the bottom
     * line, widens the score boxes and selects the basketball scroll offsets.
     */
    private fun isNeedShowPeriodsScoreAtBottom(): Boolean {
        return event.type == EventViewModel.Type.BASKETBALL || event.sportId == 24
    }

    private fun isBasketballEventNow() = event.type == EventViewModel.Type.BASKETBALL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = HorizontalHeaderInfoPresenter(getKoin(), view = this)
        // mutate gives this fragment its own drawable state; see the field comment.
        gameScoreBackground1 = ContextCompat.getDrawable(
            requireContext(), R.drawable.event_detailed_footbal_score_rectangle_rounded
        )!!.mutate()
        gameScoreBackground2 = ContextCompat.getDrawable(
            requireContext(), R.drawable.event_detailed_footbal_score_rectangle_rounded
        )!!.mutate()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHorizontalHeaderInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        // getString with a default covers a bundle without the key, and the elvis covers a null
        // bundle on first creation, so both fall back to the sport icon URL.
        iconUrlTeam1 = savedInstanceState?.getString(
            EXTRA_ICON_URL_TEAM1, getString(R.string.sport_icon_new_url, event.sportId)
        ) ?: getString(R.string.sport_icon_new_url, event.sportId)
        iconUrlTeam2 = savedInstanceState?.getString(
            EXTRA_ICON_URL_TEAM2, getString(R.string.sport_icon_new_url, event.sportId)
        ) ?: getString(R.string.sport_icon_new_url, event.sportId)

        binding.tvScoreTeam1.background = gameScoreBackground1
        binding.tvScoreTeam2.background = gameScoreBackground2

        loadImages(event.id)
        view.onClickDebounce { }

        // Colour theme is set up before the first fill of the data.
        presenter.setupColorTheme(event)
        // First fill uses the argument event; later fills arrive through invalidate.
        updateData(event)

        if (isNeedShowPeriodsScoreAtBottom()) {
            // The first score gets a 39dp bottom margin and both scores get the three-digit width,
            // leaving room for the periods line below them.
            val additionalMargin = 39f.dp
            (binding.tvScoreTeam1.layoutParams as ConstraintLayout.LayoutParams).also { params ->
                params.bottomMargin = additionalMargin
                binding.tvScoreTeam1.layoutParams = params
            }
            binding.tvScoreTeam1.layoutParams.width = scoreWidth3Numbers
            binding.tvScoreTeam2.layoutParams.width = scoreWidth3Numbers
        }

        // Fight events swap the whole default score group for the fight group; every other type
        // shows the default group.
        if (event.type == EventViewModel.Type.FIGHT) {
            binding.groupFight.visible()
            binding.groupDefault.gone()
        } else {
            binding.groupFight.gone()
            binding.groupDefault.visible()
        }
    }

    /**
     * Animators are cancelled and stripped of listeners before the binding is dropped, so nothing
     * keeps animating views of a destroyed layout.
     */
    override fun onDestroyView() {
        fightAnimator?.removeAllListeners()
        fightAnimator?.cancel()
        fightAnimator = null
        defaultScoreDelimiterAnimator?.removeAllListeners()
        defaultScoreDelimiterAnimator?.cancel()
        defaultScoreDelimiterAnimator = null
        _binding = null
        super.onDestroyView()
    }

    private fun setupView() {
        with(binding) {
            // One provider serves both images because it reads each view's own size. Clipping to
            // an oval outline makes the team images round.
            val outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setOval(0, 0, view.width, view.height)
                }
            }
            ivImageTeam1.outlineProvider = outlineProvider
            ivImageTeam1.clipToOutline = true
            ivImageTeam2.outlineProvider = outlineProvider
            ivImageTeam2.clipToOutline = true
        }
    }

    private fun loadImages(eventId: Int) {
        _binding?.apply {
            ImageLoader.newLoadTeamImages(
                event.id, ivImageTeam1, ivImageTeam2, 14f
            )
        }
    }

    /**
     * Applies the theme colour to the main texts and quietly does nothing when there is no view.
     */
    override fun updateTextColor(textColor: Int) {
        _binding?.apply {
            setOf(
                tvFirstTeam,
                tvSecondTeam,
                tvTeamNames,
                tvTourTitlesText,
                tvTime,
                tvScoreByPeriodsText,
                tvScoreByPeriods2Text,
                tvScoreBottom,
                tvPlayersAdvantage
            ).forEach { it.setTextColor(textColor) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume builds a fresh infinite animator while the match is live.
        if (matchIsLive) {
            startFlashingAnimation()
        }
    }

    override fun onPause() {
        super.onPause()
        if (matchIsLive) {
            // end jumps the animator to its final value, alpha 1, so the delimiter or the live
            // badge is left fully visible while paused.
            endFlashingAnimation()
        }
    }

    private fun startFlashingAnimation() {
        if (event.type == EventViewModel.Type.FIGHT) {
            // Fades alpha from 1 to 0 and back to 1 over 1400 ms, repeating without end. Fight
            // events blink the live badge; all other events blink the score delimiter.
            fightAnimator = ObjectAnimator.ofFloat(
                binding.flFightLive, View.ALPHA, 1f, 0f, 1f
            ).apply {
                duration = ANIMATION_DURATION_SCORE_DELIMITER
                repeatCount = ObjectAnimator.INFINITE
                start()
            }
        } else {
            defaultScoreDelimiterAnimator = ObjectAnimator.ofFloat(
                binding.tvScoreDelimiter, View.ALPHA, 1f, 0f, 1f
            ).apply {
                duration = ANIMATION_DURATION_SCORE_DELIMITER
                repeatCount = ObjectAnimator.INFINITE
                start()
            }
        }
    }

    private fun endFlashingAnimation() {
        if (event.type == EventViewModel.Type.FIGHT) {
            fightAnimator?.end()
        } else {
            defaultScoreDelimiterAnimator?.end()
        }
    }

    /**
     * Unlike updateTextColor, this also covers the delimiter and the fight texts. It uses binding
     * directly, so it needs a live view.
     */
    override fun textColorBlack() {
        setOf(
            binding.tvFirstTeam,
            binding.tvSecondTeam,
            binding.tvTeamNames,
            binding.tvTourTitlesText,
            binding.tvTime,
            binding.tvScoreByPeriodsText,
            binding.tvScoreDelimiter,
            binding.tvFightVS,
            binding.tvFightLiveText,
            binding.tvFightRound,
            binding.tvScoreByPeriods2Text,
        ).forEach { it.setTextColor(ContextCompat.getColor(requireContext(), R.color.black)) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only non-empty URLs are saved; a missing key falls back to the default sport icon URL on
        // restore.
        if (iconUrlTeam1.isNotEmpty()) {
            outState.putString(EXTRA_ICON_URL_TEAM1, iconUrlTeam1)
        }
        if (iconUrlTeam2.isNotEmpty()) {
            outState.putString(EXTRA_ICON_URL_TEAM2, iconUrlTeam2)
        }
        super.onSaveInstanceState(outState)
    }

    override fun invalidate(event: EventViewModel) {
        updateData(event)
    }

    /**
     * A null statistics object shows every count as 0. Corner and yellow-card views are always
     * made visible. Red cards go through hideIfTextZeroOrNull with the raw value. Expanded and
     * collapsed copies get the same numbers because fadeViews swaps one set for the other while
     * collapsing.
     */
    private fun showStatistics(statistics: Statistics?) {
        with(binding) {
            tvCornersTeam1.text = (statistics?.cornersTeam1 ?: 0).toString()
            tvCornersTeam1.visible()

            ivCornersTeam1.visible()

            tvCornersTeam2.text = (statistics?.cornersTeam2 ?: 0).toString()
            tvCornersTeam2.visible()

            ivCornersTeam2.visible()

            tvYellowCardTeam1.text = (statistics?.yellowCardsTeam1 ?: 0).toString()
            tvYellowCardTeam2.text = (statistics?.yellowCardsTeam2 ?: 0).toString()
            tvYellowCardTeam1.visible()
            tvYellowCardTeam2.visible()

            tvCollapsedYellowCardTeam1.text = (statistics?.yellowCardsTeam1 ?: 0).toString()
            tvCollapsedYellowCardTeam2.text = (statistics?.yellowCardsTeam2 ?: 0).toString()
            tvCollapsedYellowCardTeam1.visible()
            tvCollapsedYellowCardTeam2.visible()

            tvRedCardsTeam1.hideIfTextZeroOrNull(statistics?.redCardsTeam1)
            tvRedCardsTeam2.hideIfTextZeroOrNull(statistics?.redCardsTeam2)
            tvCollapsedRedCardsTeam1.hideIfTextZeroOrNull(statistics?.redCardsTeam1)
            tvCollapsedRedCardsTeam2.hideIfTextZeroOrNull(statistics?.redCardsTeam2)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun updateData(model: EventViewModel) {
        // Returns early before the view exists or after it is destroyed, since binding would
        // throw.
        if (view == null) return

        with(binding) {
            // Statistics are shown only for sport id 1.
            if (model.sportId == 1) {
                showStatistics(model.statistics)
            }

            tvTourTitlesText.text = model.tourTitles

            tvTeamNames.text = model.firstTeam + " - " + model.secondTeam

            tvFirstTeam.text = model.firstTeam
            tvSecondTeam.text = model.secondTeam

            // Player-count advantage is shown only for sport id 4.
            if (model.sportId == 4) {
                showCountAdvantage(model)

            }

            // Both winner labels are hidden on every update; updateScoreByPeriods shows one again
            // only for a finished fight.
            tvPlayerWin1.visibility = View.GONE
            tvPlayerWin2.visibility = View.GONE

            updateScoreByPeriods(
                model, scoreByPeriodsHelper.scoreByPeriods(model.setScore, model.type)
            )

            // Lowercased time must equal the final-result string exactly. After this matchIsLive
            // stays false, so onResume no longer restarts the blinking.
            if (matchIsLive && model.time.lowercase() == getString(R.string.live_event_detail_const_itog_text)) {
                matchIsLive = false
                endFlashingAnimation()
            }

        }

        // Runs outside the null-view guard's binding block; it checks _binding itself.
        showFactsAndAdditionalInfo(model)
    }

    /**
     * Only facts with both a title and a text count. The states are chosen in priority order:
     * facts plus commentators or channels, then facts alone (RPL), then the partner view, then
     * additional info, else nothing. Example: two valid facts but no commentators and no channels
     * select the RPL state.
     */
    private fun showFactsAndAdditionalInfo(model: EventViewModel) {
        _binding?.apply {
            val justFacts = model.facts.filter {
                !it.title.isNullOrEmpty() && !it.text.isNullOrEmpty()
            }
            val showFactsState =
                (model.commentators.isNotEmpty() || model.channelsTitle.isNotEmpty()) && justFacts.isNotEmpty()
            val showRplState = justFacts.isNotEmpty()
            // False whenever the parent is not LiveEventDetailedFragment or its presenter is null.
            val showDoubleAmountView =
                (this@HorizontalHeaderInfoFragment.parentFragment as? LiveEventDetailedFragment)?.presenter?.isNeedShowDoubleAmountView() == true
            val showAdditionalInfo = model.isNeedShowAdditionalInfo()

            when {
                showFactsState -> {
                    edInfoView.setStateAndVisible(EventDetailedInfoView.InfoState.FACT)
                    vAdditionalInfoBorder.gone()
                    // Tapping the facts view opens a bottom sheet with all valid facts in this
                    // fragment's child fragment manager.
                    edInfoView.setDataForFacts(model) {
                        if (justFacts.isNotEmpty()) {
                            bottomSheetFactsFragment = BottomSheetFactsFragment.newInstance(
                                justFacts,
                                true,
                            ) { bottomSheetFactsFragment = null }
                            bottomSheetFactsFragment?.show(childFragmentManager, "tag")
                        }
                    }
                }
                showRplState -> {
                    edInfoView.setStateAndVisible(EventDetailedInfoView.InfoState.RPL)
                    vAdditionalInfoBorder.gone()
                    // The RPL state shows only the first valid fact; tapping it opens
                    // FactPopupActivity for that fact and this event id.
                    edInfoView.setDataForRplState(justFacts.first().title ?: "") {
                        startActivity(
                            FactPopupActivity.createIntent(
                                requireContext(),
                                true,
                                justFacts.first(),
                                model.id,
                                model.isEuro2024(),
                            )
                        )
                    }
                }
                showDoubleAmountView -> {
                    edInfoView.setStateAndVisible(EventDetailedInfoView.InfoState.PARTNER)
                    vAdditionalInfoBorder.gone()
                }
                showAdditionalInfo -> {
                    edInfoView.setStateAndVisible(EventDetailedInfoView.InfoState.INFO)
                    // The info border is shown only in the INFO state; every other state hides it.
                    vAdditionalInfoBorder.visible()
                    val additionalInfoText = model.getTextForAdditionalInfo(requireContext())
                    val additionalInfoIconColor = model.getColorForAdditionInfo(requireContext())
                    edInfoView.setDataAdditionalInfo(
                        additionalInfoText, additionalInfoIconColor
                    )
                }
                else -> edInfoView.setStateAndVisible(EventDetailedInfoView.InfoState.NOTHING)
            }
        }
    }

    /** Обновляет счёт по периодам, время и итог матча */
    @SuppressLint("SetTextI18n")
    private fun updateScoreByPeriods(model: EventViewModel, score: String) {
        // Every period, time and bottom-score view is hidden first, so nothing from the previous
        // update lingers. The branches below then show only what the current model needs.
        if (_binding == null) return

        with(binding) {
            tvTime.gone()
            flScoreByPeriods.gone()
            flScoreByPeriods2.gone()
            tvScoreBottom.gone()
            // Picks where the periods score goes: none when blank, the bottom line for
            // bottom-periods events, nothing for the football first-time case, otherwise the top
            // line.
            when {
                score.isBlank() -> {
                    flScoreByPeriods.gone()
                    flScoreByPeriods2.gone()
                }
                isNeedShowPeriodsScoreAtBottom() -> {
                    flScoreByPeriods2.visible()
                    tvScoreByPeriods2Text.text = score
                }

                model.isFootballFirstTime() -> {
                    flScoreByPeriods.gone()
                }

                else -> {
                    flScoreByPeriods.visible()
                    tvScoreByPeriodsText.text = score
                }
            }

            if (model.type == EventViewModel.Type.FIGHT) {
                // The word "раунд" is removed ignoring case, and the remainder is formatted into
                // the round string. For example "2 раунд" passes "2 " to
                // events_fight_score_frames; any other time is shown as it is.
                if (model.time.contains("раунд", true)) {
                    val time = model.time.replace("раунд", "", true)
                    val round = getString(R.string.events_fight_score_frames, time)
                    tvFightRound.text = round
                } else {
                    tvFightRound.text = model.time
                }

                // Winner labels appear only when the time contains the final-result text and the
                // sport id is 10 or 117. Equal scores fall into the else branch and mark the
                // second player.
                val boxingOrMma =
                    model.sportId == 10 || model.sportId == 117
                val isFinish =
                    model.time.contains(getString(R.string.live_event_detail_const_itog_text), true)

                if (isFinish && boxingOrMma) {
                    val score1 = CouponHelper.getScoreToInt(model.score.first)
                    val score2 = CouponHelper.getScoreToInt(model.score.second)
                    if (score1 > score2) {
                        tvPlayerWin1.visibility = View.VISIBLE
                    } else {
                        tvPlayerWin2.visibility = View.VISIBLE
                    }
                }

            } else {
                // Numeric scores lose their fraction, so "3.0" becomes "3". Text that does not
                // parse as a number is shown unchanged.
                tvScoreTeam1.text = model.score.first.toDoubleOrNull()?.toInt()?.toString()
                    ?: model.score.first
                tvScoreTeam2.text = model.score.second.toDoubleOrNull()?.toInt()?.toString()
                    ?: model.score.second

                // The last segment of setScore feeds the penalty and shootout score. For example
                // "1-0-3" gives "3"; a string without "-" gives the whole string.
                val scoreList = model.setScore.split("-")
                when {
                    // Order matters here: the final-result check comes before the penalty, break,
                    // shootout and live checks. A finished match shows the match-over text with
                    // the score as "a:b" below it.
                    model.time.contains(getString(R.string.live_event_detail_const_itog_text), true) -> {
                        flScoreByPeriods2.gone()
                        flScoreByPeriods.visible()
                        tvScoreByPeriodsText.text =
                            getString(R.string.live_event_detail_match_is_over)
                        tvScoreBottom.visible()
                        tvScoreBottom.text = model.score.first + ":" + model.score.second
                    }
                    //Пенальти
                    model.time.contains(
                        getString(R.string.live_event_detail_const_penalty_text), true
                    ) -> {
                        flScoreByPeriods.visible()
                        tvScoreByPeriodsText.text =
                            getString(R.string.live_event_detail_penalty_text)
                        tvScoreBottom.visible()
                        tvScoreBottom.text = scoreList.last()
                        // Shifts the bottom score up by 4dp while in the penalty state.
                        tvScoreBottom.translationY = -4f.dp.toFloat()
                    }
                    model.time.contains(
                        getString(R.string.live_event_detail_const_break_text), true
                    ) || model.time.contains(
                        getString(R.string.live_event_detail_const_ot_break_text), true
                    ) -> {
                        flScoreByPeriods.visible()
                        // For basketball in a plain break only the time is shown; other breaks
                        // append the periods score to the time.
                        tvScoreByPeriodsText.text =
                            if (model.time.contains(
                                    getString(R.string.live_event_detail_const_break_text),
                                    ignoreCase = true
                                ) && isBasketballEventNow()
                            ) {
                                model.time
                            } else {
                                "${model.time} $score"
                            }
                    }
                    //Буллиты
                    model.time.contains(getString(R.string.live_event_detail_const_bul_text), true) -> {
                        // Shootout hides the periods line and the player-advantage views, then
                        // shows the shootout label and the last segment of setScore.
                        flScoreByPeriods2.gone()
                        tvPlayersAdvantage.gone()
                        tvPlayerCountTeam1.gone()
                        tvPlayerCountTeam2.gone()
                        flScoreByPeriods.visible()
                        tvScoreByPeriodsText.text =
                            getString(R.string.live_event_detail_bul_text)
                        tvScoreBottom.visible()
                        tvScoreBottom.text = scoreList.last()
                    }

                    model.time.contains(getString(R.string.live_event_detail_const_live), true) -> {
                        tvTime.visible()
                        tvTime.text = getString(R.string.live_event_detail_live_text)
                    }

                    else -> {
                        tvTime.visible()
                        // For cyber events the first part returned by getCyberPeriodAndTime
                        // replaces the raw time.
                        tvTime.text = if (model.isCyberPanda()) {
                            model.time.getCyberPeriodAndTime(false).first
                        } else {
                            model.time
                        }
                    }
                }
            }
        }
    }

    /**
     * Collects the scores, names, fight items and collapsed statistics into one list that moves
     * opposite to the scroll. The offset is chosen in order: bottom-periods events use -5dp or
     * -15dp depending on additional info, then the info view's current state, then -10dp or -20dp.
     */
    override fun scaleViews(
        manager: CollapseViewGroupManager, backgroundView: ImageView?
    ) {
        if (_binding == null) return
        val scoreTeams = arrayOf(
            binding.tvScoreTeam1, binding.tvScoreTeam2, binding.tvScoreDelimiter, binding.vgTime
        )
        val teamNames = arrayOf(binding.tvFirstTeam, binding.tvSecondTeam)

        val fightElements = arrayOf(
            binding.tvFightVS,
            binding.flFightLive,
            binding.tvFightRound,
        )

        val collapsedStatistics = arrayOf(
            binding.ivCornersTeam1,
            binding.ivCornersTeam2,
            binding.tvCornersTeam1,
            binding.tvCornersTeam2,
            binding.llYellowAndRedCardsTeam1,
            binding.llYellowAndRedCardsTeam2,
            binding.llCollapsedYellowAndRedCardsTeam1,
            binding.llCollapsedYellowAndRedCardsTeam2,
        )
        val newList = mutableListOf(*scoreTeams, *teamNames, *fightElements, *collapsedStatistics)

        val scrollValue = when {
            isNeedShowPeriodsScoreAtBottom() && event.isNeedShowAdditionalInfo() -> scrollToTopBasketballValueWithAdditionalInfo
            isNeedShowPeriodsScoreAtBottom() && !event.isNeedShowAdditionalInfo() -> scrollToTopBasketballValue
            binding.edInfoView.currentState != null -> binding.edInfoView.getScrollSizeByCurrentState(false)
            event.isNeedShowAdditionalInfo() -> scrollToTopDefaultValueWithAdditionalInfo
            else -> scrollToTopDefaultValue
        }

        manager.invertedScrollViews(
            newList, scrollValue
        )

        // The app bar background is scaled only when the caller passes one.
        if (backgroundView != null) {
            manager.scaleBackgroundAppBar(backgroundView)
        }
    }

    /**
     * Scrolls the bottom periods line and the bottom score by at most 4.5dp.
     */
    override fun scrollViews(manager: CollapseViewGroupManager) {
        _binding?.apply {
            val newList = arrayOf(flScoreByPeriods2, tvScoreBottom).toList()
            manager.scrollViewWithMaxScrollSize(newList, 4.5f.dp)
        }
    }

    /**
     * Expanded items fade out while the compact names and compact card rows fade in, so one set
     * replaces the other as the header collapses. When isFactsVisible is true, the info view is
     * also scrolled away by 49dp.
     */
    override fun fadeViews(manager: CollapseViewGroupManager) {
        _binding?.apply {
            val newList = arrayOf(
                ivImageTeam1,
                ivImageTeam2,
                tvTeamNames,
                flTourTitles,
                tvPlayerCountTeam1,
                tvPlayerCountTeam2,
                edInfoView,
                llYellowAndRedCardsTeam1,
                llYellowAndRedCardsTeam2
            )
            manager.fadeViews(newList.toList())
            if (isFactsVisible) {
                manager.scrollAndHideViews(listOf(edInfoView), 49f.dp)
            }
            val newCollapses = arrayOf(
                tvFirstTeam,
                tvSecondTeam,
                llCollapsedYellowAndRedCardsTeam1,
                llCollapsedYellowAndRedCardsTeam2
            )
            manager.invertedFadeViews(newCollapses.toList())
        }
    }

    /**
     * Runs only when statistics exist and the event is live; the return inside the inline let
     * exits the whole method. Players are 5 minus red cards. For example 1 and 0 red cards give
     * "4x5"; because 4 is not greater than 5, the second team's counter is shown. Any unequal or
     * reduced pair, such as 4x4, is shown too, and ties show the second counter.
     */
    private fun showCountAdvantage(model: EventViewModel) {
        with(binding) {
            model.statistics?.let {
                if (!model.isLive) return
                val countOfPlayersTeam1 = 5 - it.redCardsTeam1
                val countOfPlayersTeam2 = 5 - it.redCardsTeam2
                val equalPlayersCount =
                    countOfPlayersTeam1 == 5 && countOfPlayersTeam2 == 5

                if (equalPlayersCount) {
                    // Removes the extra margin only if it was added, keeping the margin symmetric
                    // across updates.
                    if (wasScoreMarginAdded) {
                        wasScoreMarginAdded = false
                        (binding.tvScoreTeam1.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            bottomMargin -= scoreAdditionalMargin
                            binding.tvScoreTeam1.layoutParams = this
                        }
                    }
                    tvPlayerCountTeam1.gone()
                    tvPlayerCountTeam2.gone()
                    tvPlayersAdvantage.gone()
                } else {

                    tvPlayersAdvantage.text =
                        StringBuilder().append(countOfPlayersTeam1).append("x")
                            .append(countOfPlayersTeam2).toString()

                    if (!wasScoreMarginAdded) {
                        wasScoreMarginAdded = true
                        (binding.tvScoreTeam1.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            bottomMargin += scoreAdditionalMargin
                            binding.tvScoreTeam1.layoutParams = this
                        }
                    }

                    tvPlayersAdvantage.visible()
                    if (countOfPlayersTeam1 > countOfPlayersTeam2) {
                        // устанавливаем счетчик для первой команды
                        tvPlayerCountTeam1.visible()
                        tvPlayerCountTeam2.gone()
                    } else {
                        // устанавливаем счетчик для второй команды
                        tvPlayerCountTeam2.visible()
                        tvPlayerCountTeam1.gone()
                    }
                }
            }
        }
    }

    override fun setupWhiteColorForCs() {
        /* ничего не делаем */
    }

    /**
     * Left empty because fadeViews already calls manager.invertedFadeViews itself.
     */
    override fun invertedFadeViews(manager: CollapseViewGroupManager) = Unit

    companion object {
        /* Время анимации для разделителя(:) счета */
        private const val ANIMATION_DURATION_SCORE_DELIMITER: Long = 1400

        private const val EXTRA_EVENT = "biz.cylevik.winline.extras.EVENT"
        private const val EXTRA_ICON_URL_TEAM1 = "biz.cylevik.winline.extras.ICON_URL_TEAM1"
        private const val EXTRA_ICON_URL_TEAM2 = "biz.cylevik.winline.extras.ICON_URL_TEAM2"
        private const val FACTS_HEIGHT = 49f

        /**
         * Use this factory to create the fragment: the lazy event field reads the parcelable it
         * stores under EXTRA_EVENT.
         */
        fun newInstance(model: EventViewModel): HorizontalHeaderInfoFragment =
            HorizontalHeaderInfoFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_EVENT, model)
                }
            }
    }
}
