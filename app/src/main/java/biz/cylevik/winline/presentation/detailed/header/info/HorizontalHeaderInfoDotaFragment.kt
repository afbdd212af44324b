/*
 * Shows a horizontal header for a Dota match. It has team names and images, map-win icons, the
 * current score, tower and gold badges, and a horizontal list of per-period score cells. The event
 * comes from the arguments Bundle. onCreate builds the presenter and the cell adapter, and
 * onViewCreated prepares the views, loads images, asks the presenter for the colour theme and then
 * calls updateData. updateData is also reached through invalidate and fills the static texts, then
 * goes through updateCoins, which parses the extended data, fills the score cells and picks a
 * DotaHeaderState for setupDotaHeader. The text colour stored by updateTextColor is shared with
 * cells created later, and binding is only valid between onCreateView and onDestroyView.
 */
package biz.cylevik.winline.presentation.detailed.header.info

import android.graphics.Outline
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.base.extension.getCyberMapsCount
import biz.cylevik.base.extension.getCyberPeriodAndTime
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.extension.setCyberMap
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.databinding.FragmentHorizontalHeaderInfoDotaBinding
import biz.cylevik.winline.presentation.detailed.EventViewModel
import biz.cylevik.winline.presentation.detailed.collapse.CollapseViewGroupManager
import biz.cylevik.winline.presentation.detailed.header.InvalidateEvent
import org.koin.android.ext.android.getKoin

class HorizontalHeaderInfoDotaFragment : HeaderInfoFragment(), HeaderScroll, HorizontalHeaderInfoPresenter.View, InvalidateEvent {

    /**
     * Read lazily from the arguments that newInstance puts there; the `!!` throws if the fragment
     * was created without that Parcelable. This argument event, not the one passed to updateData,
     * supplies the id for images and visiblePeriodsCount for the score cells.
     */
    private val event by lazy {
        requireArguments().getParcelable<EventViewModel>(EXTRA_EVENT)!!
    }
    private val scoreByPeriodsHelper = ScoreByPeriodsHelper()
    private var _binding: FragmentHorizontalHeaderInfoDotaBinding? = null
    /**
     * Throws once onDestroyView has cleared _binding, so code that can run without a view goes
     * through `_binding?.apply` or checks for null first.
     */
    private val binding get() = _binding!!
    private lateinit var presenter: HorizontalHeaderInfoPresenter
    private lateinit var scoreAdapter: DelegationAdapter
    /**
     * These pixel widths are computed once and feed the width estimate in getAvailablePeriodCells;
     * minWidthOfSet is the width assumed for an empty cell.
     */
    private val minWidthOfSet = DimensionUtils.getDp(SET_MIN_SIZE)
    private val sideMarginsInsideOfSet = DimensionUtils.getDp(SIZE_SIDE_SCORE_MARGINS)
    private val sideMarginsInsideOfRootView = DimensionUtils.getDp(SIDE_MARGINS_INSIDE_OF_ROOT_VIEW)
    /**
     * Null until updateTextColor runs; every SetScoreViewModel built afterwards carries it, so
     * cells added later match the themed colour.
     */
    private var customTextColor: Int? = null
    /**
     * Only used to measure score strings, with the same 11sp medium font and centre alignment as
     * the cells; lazy because requireContext needs an attached fragment.
     */
    private val paint by lazy {
        Paint().apply {
            typeface = ResourcesCompat.getFont(requireContext(), R.font.sf_pro_display_medium)
            textAlign = Paint.Align.CENTER
            textSize = DimensionUtils.getSp(11f)
        }
    }

    override val needHideRolledUpPopupCoupon = false

    /**
     * The presenter and adapter are created once per fragment instance, so they outlive view
     * recreation while the binding does not.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = HorizontalHeaderInfoPresenter(getKoin(), view = this)
        scoreAdapter = DelegationAdapter()
        scoreAdapter.delegatesManager.addDelegate(SetScoreCyberDelegate())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHorizontalHeaderInfoDotaBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * setupView runs first so the adapter, layout manager and image sizes exist before any data
     * arrives; updateData comes last with the argument event.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        loadImages(event.id)
        view.onClickDebounce { }
        presenter.setupColorTheme(event)
        updateData(event)
    }

    override fun onDestroyView() {
        // Cleared before super so anything checking _binding afterwards sees that the view is
        // gone.
        _binding = null
        super.onDestroyView()
    }

    private fun setupView() {
        binding.rvScores.adapter = scoreAdapter
        binding.rvScores.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // The oval is rebuilt from the view's current size each time the outline is requested, so
        // the round clip follows resizeImageIfNeed changes.
        val outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setOval(0, 0, view.width, view.height)
            }
        }
        binding.ivImageTeam1.outlineProvider = outlineProvider
        binding.ivImageTeam1.clipToOutline = true
        binding.ivImageTeam2.outlineProvider = outlineProvider
        binding.ivImageTeam2.clipToOutline = true
        resizeImageIfNeed()
    }

    /*
     * Масштабируем изображения команд, если на экране не хватает места
     * */
    private fun resizeImageIfNeed() {
        // Example at density 1: the reserved width is 192 + 24 = 216. With a 320px screen,
        // freeSpace is 104, which is below 2 × 64, so each image becomes 52×52. With a 270px
        // screen, the size is 27, below 32, so both images are hidden. When freeSpace is at least
        // 128, the layout sizes are left as they are.
        val context = requireContext()
        val screenWidth = DisplayUtils.getScreenWidth(context)
        val bgScoreWidth = DimensionUtils.getDp(BG_WIDTH) + DimensionUtils.getDp(IMAGE_MARGINS)
        val freeSpace = screenWidth - bgScoreWidth
        if (freeSpace < DimensionUtils.getDp(IMAGE_SIZE) * 2) {
            val size = freeSpace / 2
            if (size < DimensionUtils.getDp(IMAGE_MIN_SIZE)) {
                // скрываем картинки, если все таки совсем мало места
                binding.ivImageTeam1.visibility = View.GONE
                binding.ivImageTeam2.visibility = View.GONE
            } else {
                binding.ivImageTeam1.visibility = View.VISIBLE
                binding.ivImageTeam2.visibility = View.VISIBLE
                // The params are reassigned rather than only mutated so the view requests a new
                // layout with the new size.
                val layoutParams1 = binding.ivImageTeam1.layoutParams
                layoutParams1.height = size
                layoutParams1.width = size
                binding.ivImageTeam1.layoutParams = layoutParams1
                val layoutParams2 = binding.ivImageTeam2.layoutParams
                layoutParams2.height = size
                layoutParams2.width = size
                binding.ivImageTeam2.layoutParams = layoutParams2
            }
        }
    }

    /**
     * Does nothing when the view is gone. Both team images are loaded into the round views set up
     * in setupView.
     */
    private fun loadImages(eventId: Int) {
        _binding?.apply {
            ImageLoader.newLoadTeamImages(event.id, ivImageTeam1, ivImageTeam2, 14F)
        }
    }

    override fun updateTextColor(textColor: Int) {
        // Stored before touching views so that score cells created later still get the colour,
        // even if no view exists now. tvTime appears twice in the set, and the set keeps it once.
        customTextColor = textColor
        _binding?.apply {
            setOf(tvFirstTeam, tvSecondTeam, tvTeamNames, tvTourTitlesText, tvScoreTeam1, tvTime, tvScoreTeam2, tvScoreTowers1, tvScoreTowers2, tvTime).forEach {
                it.setTextColor(textColor)
            }
        }
    }

    /**
     * Does not change customTextColor, so score cells keep whatever colour was stored, and the
     * tower and score labels are left untouched.
     */
    override fun textColorBlack() {
        setOf(binding.tvFirstTeam, binding.tvSecondTeam, binding.tvTeamNames, binding.tvTourTitlesText, binding.tvTime).forEach {
            it.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
        }
    }

    override fun setupWhiteColorForCs() {
        // DO NOTHING
    }

    override fun invalidate(event: EventViewModel) {
        // Each refresh redraws the whole header from the new event.
        updateData(event)
    }

    override fun updateData(event: EventViewModel) {
        // Returns silently when there is no view, because everything below goes through the
        // throwing binding getter.
        if (view == null) return
        binding.tvTourTitlesText.text = event.tourTitles
        binding.tvTeamNames.text = event.firstTeam + " - " + event.secondTeam
        binding.tvFirstTeam.text = event.firstTeam
        binding.tvSecondTeam.text = event.secondTeam
        updateScoreByPeriods(event)

        setupExtendedData(event)
    }

    private fun setupExtendedData(model: EventViewModel) {
        updateCoins(model, model.extendedData)
        // The debug text is hidden on every update.
        binding.tvDebugString.visibility = View.GONE
    }

    private fun setupDotaHeader(state: DotaHeaderState, model: EventViewModel) {
        _binding?.apply {
            // Only the part before the first colon is shown, with an apostrophe; for example,
            // "23:45" becomes "23'". An empty time hides the label but keeps its space.
            val time = model.time.getCyberPeriodAndTime(true).second
            val timeInSecondsValue = time.split(":").first()
            val countMaps = model.time.getCyberPeriodAndTime(true).first.getCyberMapsCount()
            // A map count of -1 is treated as a break or the end, and it hides both gold badges
            // below.
            val isGameOnBreakOrEnd = countMaps == -1
            val isEmptyTime = time.isEmpty()
            if (isEmptyTime) {
                tvMapTime.text = ""
                tvMapTime.visibility = View.INVISIBLE
            } else {
                tvMapTime.text = "$timeInSecondsValue\'"
                tvMapTime.visibility = View.VISIBLE
            }
            when (state) {
                // FULL and COINS_AND_SCORE share the compact 32dp score block. Towers show only in
                // FULL, and the icon and flag load only in COINS_AND_SCORE.
                DotaHeaderState.FULL, DotaHeaderState.COINS_AND_SCORE -> {

                    llScore.updateLayoutParams { height = DimensionUtils.getDp(HEADER_DATA_SIZE) }
                    tvTime.updatePadding(bottom = 0)
                    ivBgDotaScore.updatePadding(bottom = DimensionUtils.getDp(BOTTOM_DOTA_BACKGROUND_PRIMARY_HEIGHT))
                    drawableHelper?.setImageDrawable(R.drawable.bg_dota_score_without_coins, ivBgDotaScore)
                    llScoreTowers.isVisible = state == DotaHeaderState.FULL
                    if (!isGameOnBreakOrEnd) {
                        // The badge appears on the side of the team with more gold, and the other
                        // stays INVISIBLE so both sides keep their width. For example,
                        // isHomeHasMoreGold true shows llScoreCoins1 only.
                        llScoreCoins1.visibility = if (state.isHomeHasMoreGold) View.VISIBLE else View.INVISIBLE
                        llScoreCoins2.visibility = if (state.isHomeHasMoreGold) View.INVISIBLE else View.VISIBLE
                    } else {
                        llScoreCoins1.visibility = View.INVISIBLE
                        llScoreCoins2.visibility = View.INVISIBLE
                    }

                    ivDotaIcon.isVisible = state == DotaHeaderState.COINS_AND_SCORE
                    if (state == DotaHeaderState.COINS_AND_SCORE) loadDotaLogo(model)
                }
                // This uses the same compact layout as FULL, but without gold badges or the icon.
                DotaHeaderState.TOWERS -> {
                    llScore.updateLayoutParams { height = DimensionUtils.getDp(HEADER_DATA_SIZE) }
                    tvTime.updatePadding(bottom = 0)
                    ivBgDotaScore.updatePadding(bottom = DimensionUtils.getDp(BOTTOM_DOTA_BACKGROUND_PRIMARY_HEIGHT))
                    drawableHelper?.setImageDrawable(R.drawable.bg_dota_score_without_coins, ivBgDotaScore)
                    llScoreTowers.isVisible = true
                    llScoreCoins1.visibility = View.INVISIBLE
                    llScoreCoins2.visibility = View.INVISIBLE
                    ivDotaIcon.isVisible = false
                }
                DotaHeaderState.ONLY_SCORE -> {
                    // With no towers or gold, the score block grows to 55dp, the time gets 22dp of
                    // bottom padding, and a different background is used.
                    llScore.updateLayoutParams { height = DimensionUtils.getDp(EMPTY_DOTA_DATA_SIZE) }
                    tvTime.updatePadding(bottom = DimensionUtils.getDp(BOTTOM_DOTA_BACKGROUND_HEIGHT_EMPTY_DATA))
                    ivBgDotaScore.updatePadding(bottom = DimensionUtils.getDp(BOTTOM_DOTA_BACKGROUND_PRIMARY_HEIGHT))
                    drawableHelper?.setImageDrawable(R.drawable.bg_dota_only_score, ivBgDotaScore)
                    llScoreTowers.isVisible = false
                    llScoreCoins1.visibility = View.INVISIBLE
                    llScoreCoins2.visibility = View.INVISIBLE
                    loadDotaLogo(model)
                    ivDotaIcon.isVisible = true
                }
            }
        }
    }

    private fun loadDotaLogo(model: EventViewModel) {
        _binding?.apply {
            // Both flags must be non-null, or the `!!` throws. When both are 100 or more they are
            // both replaced by 0; for example, (120, 130) becomes (0, 0), while (120, 5) is passed
            // on unchanged.
            var firstFlag = model.countryFlags.first!!
            var secondFlag = model.countryFlags.second!!
            if (model.countryFlags.first!! >= 100 && model.countryFlags.second!! >= 100) {
                firstFlag = 0
                secondFlag = 0
            }
            ImageLoader.loadFlag(ivDotaIcon, firstFlag, secondFlag)
        }
    }

    private fun updateCoins(model: EventViewModel, extendedData: String) {
        // The parsed setScore, which receives model.setScore as a second argument, drives the
        // period cells.
        val awaysExtendedData = DotaExtendedData.parseExtendedData(extendedData, model.setScore)
        updateScore(model, awaysExtendedData.setScore)
        // Towers are shown only when both counts are zero or more, and a negative count on either
        // side blanks both labels.
        val needShowTowers = awaysExtendedData.awayTowers >= 0 && awaysExtendedData.homeTowers >= 0
        if (needShowTowers) {
            binding.tvScoreTowers1.text = awaysExtendedData.homeTowers.toString()
            binding.tvScoreTowers2.text = awaysExtendedData.awayTowers.toString()
        } else {
            binding.tvScoreTowers1.text = ""
            binding.tvScoreTowers2.text = ""
        }

        // True only when one side's gold is positive and the other's is exactly zero. For example,
        // 5000/0 is true, while 5000/3000 and 0/0 are false.
        val homeTeamHasGold = !((awaysExtendedData.awayGold <= 0 && awaysExtendedData.homeGold <= 0) || (awaysExtendedData.awayGold != 0 && awaysExtendedData.homeGold != 0))
        val homeHasMoreGold = awaysExtendedData.homeGold > awaysExtendedData.awayGold
        if (homeTeamHasGold) {
            binding.tvScoreCoins1.text = getGoldString(awaysExtendedData.homeGold)
            binding.tvScoreCoins2.text = getGoldString(awaysExtendedData.awayGold)
        } else {
            binding.tvScoreCoins1.text = ""
            binding.tvScoreCoins2.text = ""
        }

        // Towers and gold give four combinations, one per state. The gold-leader flag is written
        // only onto the two states that show gold.
        val state = when {
            needShowTowers && homeTeamHasGold -> DotaHeaderState.FULL.apply {
                isHomeHasMoreGold = homeHasMoreGold
            }
            needShowTowers && !homeTeamHasGold -> DotaHeaderState.TOWERS
            !needShowTowers && homeTeamHasGold -> DotaHeaderState.COINS_AND_SCORE.apply {
                isHomeHasMoreGold = homeHasMoreGold
            }
            !needShowTowers && !homeTeamHasGold -> DotaHeaderState.ONLY_SCORE
            else -> DotaHeaderState.FULL
        }
        setupDotaHeader(state, model)
    }

    /**
     * Gold from 1 to 999 shows as "<1k". From 1000 up, whole thousands go into the dota_coins
     * string, so 4800 gives 4. Zero or negative gold gives an empty string.
     */
    private fun getGoldString(gold: Int) = when {
        gold in 1..999 -> "<1k"
        gold >= 1000 -> getString(R.string.dota_coins, gold / 1000)
        else -> ""
    }

    /**
     * Each "-" separated piece of the parsed setScore becomes one period cell. periodScore turns a
     * piece into a pair, and when it returns null the cell falls back to model.score. The matching
     * piece of model.setScore at the same index becomes the cell's win score.
     */
    private fun updateScore(model: EventViewModel, setScore: String) {
        val currentScoreList = mutableListOf<SetScoreViewModel>()
        val winScoresList = setScore.split("-")
        val scores = model.setScore.split("-")
        val isTechPauseOrEnd = model.time.getCyberPeriodAndTime(true).first.getCyberMapsCount() == -1
        winScoresList.forEachIndexed { index, scoreTeam ->
            if (index < winScoresList.size) {
                //Якщо останній і в даний момент в грі показуємо поточний рахунок, інакше результат такий який прийшов
                val isCurrent = (index + 1 == winScoresList.size) && !isTechPauseOrEnd
                val currentScoreByPeriod = scoreByPeriodsHelper.periodScore(scoreTeam, 1) //Поточний рахунок
                setCurrentScore(
                    currentScoreList = currentScoreList,
                    winScoresList = scores,
                    scoreFirstTeam = currentScoreByPeriod?.first ?: model.score.first,
                    scoreSecondTeam = currentScoreByPeriod?.second ?: model.score.second,
                    index = index,
                    isCurrent = isCurrent,
                )
            }
        }
        // A blank score is shown as "0".
        val scoreFirstTeam = model.score.first.takeIf { it.isNotBlank() } ?: "0"
        val scoreSecondTeam = model.score.second.takeIf { it.isNotBlank() } ?: "0"
        //Встановлюємо поточний рахунок команд, якщо він порожній - показуємо 0
        binding.tvScoreTeam1.text = scoreFirstTeam
        binding.tvScoreTeam2.text = scoreSecondTeam

        setScoreInPeriodCells(currentScoreList = currentScoreList, isTechPauseOrEnd = isTechPauseOrEnd)
    }

    /**
     * Заповнюємо ячейки рахунком по періодам. Якщо коренева View вже розмічена, то відразу додаємо в адаптер, перед тим обрізаючи зайві, а якщо ні, то ставимо OnLayoutChangeListener
     * */
    private fun setScoreInPeriodCells(currentScoreList: MutableList<SetScoreViewModel>, isTechPauseOrEnd: Boolean) {
        // Cells are laid out only after the root has a measured width. Otherwise the work waits
        // for a one-shot layout listener that repeats the same steps.
        val view = binding.root
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
            // Example with visiblePeriodsCount 3: a one-cell list gets two empty cells appended. A
            // five-cell list gets nothing appended and is left to width trimming, and during a
            // break or end the range from 5 until 3 is empty, so it is also unchanged.
            val countShowingScore = if (currentScoreList.size < event.visiblePeriodsCount || isTechPauseOrEnd) event.visiblePeriodsCount
            else currentScoreList.size
            for (i in currentScoreList.size until countShowingScore) {
                currentScoreList.add(SetScoreViewModel("", "", "", false, false, "", customTextColor))
            }
            // The side margins are subtracted before fitting cells into the root width.
            val availablePeriodCells = getAvailablePeriodCells(view.measuredWidth - sideMarginsInsideOfRootView, currentScoreList)
            scoreAdapter.replaceAll(availablePeriodCells)
        } else {
            //Дочекатись, доки коренева View отримає свій розмір
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // Removed first so this listener runs for a single layout pass only.
                    v.removeOnLayoutChangeListener(this)
                    val countShowingScore = if (currentScoreList.size < event.visiblePeriodsCount || isTechPauseOrEnd) event.visiblePeriodsCount
                    else currentScoreList.size
                    for (i in currentScoreList.size until countShowingScore) {
                        currentScoreList.add(SetScoreViewModel("", "", "", false, false, "", customTextColor))
                    }
                    val availablePeriodCells = getAvailablePeriodCells(v.measuredWidth - sideMarginsInsideOfRootView, currentScoreList)
                    scoreAdapter.replaceAll(availablePeriodCells)
                }
            })
        }
    }

    /**
     * Знаходимо скільки вмістить екран елементів для масиву очок по подіям, по мірі зменшення шириний екрана видаляємо зновко першийелемент
     * */
    private fun getAvailablePeriodCells(rootViewWidth: Int, scoreList: MutableList<SetScoreViewModel>): MutableList<SetScoreViewModel> {
        // An empty cell counts as minWidthOfSet. Any other cell counts as the margin plus the
        // measured widths of both scores and a colon.
        val scoresCellsWidth = scoreList.sumOf { setScoreViewModel ->
            if (setScoreViewModel.scoreTeam1.isNullOrEmpty() || setScoreViewModel.scoreTeam2.isNullOrEmpty()) minWidthOfSet
            else sideMarginsInsideOfSet + paint.measureText(setScoreViewModel.scoreTeam1).toInt() + paint.measureText(setScoreViewModel.scoreTeam2).toInt() + paint.measureText(":").toInt()
        }
        // Example at density 1: a 200px root leaves 168. Five empty cells need 5 × 36 = 180, so
        // the first is dropped; four need 144, so four remain. Equal widths also trim, and an
        // empty list stops the recursion.
        if (rootViewWidth <= scoresCellsWidth && scoreList.isNotEmpty()) {
            scoreList.remove(scoreList.first())
            // The list is trimmed in place, so returning scoreList still reflects the recursive
            // removals.
            getAvailablePeriodCells(rootViewWidth, scoreList)
        }
        return scoreList
    }

    /**
     * Здесь формируем данные об очках по периоду и добавляем счёт по карте, если он есть
     * */
    private fun setCurrentScore(
            currentScoreList: MutableList<SetScoreViewModel>,
            winScoresList: List<String>,
            scoreFirstTeam: String,
            scoreSecondTeam: String,
            index: Int,
            isCurrent: Boolean,
    ) {
        // An empty win score is used when model.setScore has fewer pieces than the parsed set
        // score.
        val winScore = if (index < winScoresList.size) winScoresList[index] else ""
        currentScoreList.add(SetScoreViewModel("", scoreFirstTeam, scoreSecondTeam, isCurrent, false, winScore, customTextColor))
    }

    private fun updateScoreByPeriods(model: EventViewModel) {
        val binding = binding
        // A non-numeric score counts as 0.
        setupWinsMaps(model.score.first.toIntOrNull(), model.score.second.toIntOrNull())
        // The period part of the cyber time goes to tvTime through setCyberMap.
        val time = model.time.getCyberPeriodAndTime(true).first
        binding.tvTime.setCyberMap(time)
    }

    private fun setupWinsMaps(scoreFirst: Int?, scoreSecond: Int?) {
        val binding = binding
        val firstScore = scoreFirst ?: 0
        val secondScore = scoreSecond ?: 0
        // One icon per map won, capped at three. For example, a score of 2 shows icons 1 and 2,
        // and any score above 3 shows all three.
        binding.ivFirstTeamWinMap1.isVisible = firstScore >= 1
        binding.ivFirstTeamWinMap2.isVisible = firstScore >= 2
        binding.ivFirstTeamWinMap3.isVisible = firstScore >= 3
        binding.ivSecondTeamWinMap1.isVisible = secondScore >= 1
        binding.ivSecondTeamWinMap2.isVisible = secondScore >= 2
        binding.ivSecondTeamWinMap3.isVisible = secondScore >= 3
    }

    override fun scrollViews(manager: CollapseViewGroupManager) {
        // Returns without work when the view is gone. Otherwise these views move together by at
        // most 12dp while the header collapses, and the tour title fades instead, in fadeViews.
        if (_binding == null) return
        manager.scrollViewWithMaxScrollSize(
                listOf(
                        binding.tvTeamNames,
                        binding.ivImageTeam1,
                        binding.ivImageTeam2,
                        binding.tvFirstTeam,
                        binding.tvSecondTeam,
                        binding.ivBgDotaEmptyMapsWins,
                        binding.ivFirstTeamWinMap1,
                        binding.ivFirstTeamWinMap2,
                        binding.ivFirstTeamWinMap3,
                        binding.ivSecondTeamWinMap1,
                        binding.ivSecondTeamWinMap2,
                        binding.ivSecondTeamWinMap3,
                        binding.ivBgDotaScore,
                        binding.ivDotaIcon,
                        binding.llScore,
                        binding.llScoreTowers,
                        binding.rvScores,
                        binding.tvDebugString,
                        binding.llScoreCoins
                ), DimensionUtils.getDp(SCROLL_MAX_SIZE)
        )
    }

    override fun fadeViews(manager: CollapseViewGroupManager) {
        if (_binding == null) return
        manager.fadeViews(listOf(binding.tvTourTitlesText))
    }

    override fun invertedFadeViews(manager: CollapseViewGroupManager) {
        // DO NOTHING
    }

    override fun scaleViews(manager: CollapseViewGroupManager, backgroundView: ImageView?) {
        // DO NOTHING
    }

    /**
     * Sizes are in dp, except the paint's sp size, and are converted to pixels where they are
     * used.
     */
    companion object {
        private const val EXTRA_EVENT = "biz.cylevik.winline.extras.EVENT"
        private const val SCROLL_MAX_SIZE = 12f
        private const val HEADER_DATA_SIZE = 32F
        private const val EMPTY_DOTA_DATA_SIZE = 55F
        private const val BOTTOM_DOTA_BACKGROUND_PRIMARY_HEIGHT = 20F
        private const val BOTTOM_DOTA_BACKGROUND_HEIGHT_EMPTY_DATA = 22F
        private const val SIZE_SIDE_SCORE_MARGINS = 10f
        private const val SET_MIN_SIZE = 36f
        private const val SIDE_MARGINS_INSIDE_OF_ROOT_VIEW = 32f
        private const val BG_WIDTH = 192f
        private const val IMAGE_SIZE = 64f
        private const val IMAGE_MARGINS = 24f
        private const val IMAGE_MIN_SIZE = 32f

        /**
         * Puts the event into the arguments, which the lazy event property reads back.
         */
        fun newInstance(event: EventViewModel): HorizontalHeaderInfoDotaFragment {
            return HorizontalHeaderInfoDotaFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_EVENT, event)
                }
            }
        }
    }
}
