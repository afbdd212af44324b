/*
 * Shows the header of one detailed cyber event: team names and circular images, the series score,
 * a horizontal list of per-map scores, up to three win markers per team, and the round and
 * current-map labels. The event model arrives through arguments. onCreate builds the presenter and
 * score adapter, onViewCreated sizes the images, starts the presenter's colour theme and runs
 * updateData, and presenter callbacks or invalidate from the host run updateData again. Each
 * refresh runs updateScores, then setupExtendedData, which writes the team colour fields, then
 * setupWinsMaps, which reads them, so that order must hold. Width-dependent work waits for layout
 * through a one-shot layout listener or View.post.
 */
package biz.cylevik.winline.presentation.detailed.header.info

import android.graphics.Outline
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.marginStart
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.createTextView
import biz.cylevik.base.extension.getCyberMapsCount
import biz.cylevik.base.extension.getCyberPeriodAndTime
import biz.cylevik.base.extension.getScoreForTeam
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.extension.setCyberMap
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.databinding.FragmentHorizontalHeaderCsBinding
import biz.cylevik.winline.presentation.coupon.ingame.tutorial.toTutorialParams
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.detailed.EventViewModel
import biz.cylevik.winline.presentation.detailed.collapse.CollapseViewGroupManager
import biz.cylevik.winline.presentation.detailed.header.InvalidateEvent
import org.koin.android.ext.android.getKoin

/**
 * Implements HeaderScroll so a CollapseViewGroupManager can move and fade its views, the
 * presenter's View interface for colour callbacks, and InvalidateEvent so the host can push a
 * newer model.
 */
class HorizontalHeaderInfoCSFragment : HeaderInfoFragment(),
    HeaderScroll,
    HorizontalHeaderInfoPresenter.View,
    InvalidateEvent {

    companion object {
        /**
         * Bundle key under which newInstance stores the event and the lazy event property reads it
         * back.
         */
        private const val EXTRA_EVENT = "biz.cylevik.winline.extras.EVENT"
        /**
         * Map names longer than this are cut to their first 10 characters plus "...", so a
         * 14-character name shows as 10 characters and an ellipsis.
         */
        private const val MAX_MAP_LENGTH = 10
        /**
         * Width in dp that resizeImageIfNeed subtracts from the screen width together with
         * IMAGE_MARGINS before sharing what is left between the two images.
         */
        private const val BG_WIDTH = 192f
        /**
         * Default image side in dp; images are only shrunk when less than twice this remains.
         */
        private const val IMAGE_SIZE = 64f
        private const val IMAGE_MARGINS = 24f
        /**
         * Smallest image side in dp; below it both images are hidden instead of shrunk further.
         */
        private const val IMAGE_MIN_SIZE = 32f

        /**
         * The event is read back with !!, so a fragment created without this factory crashes on
         * first access to event.
         */
        fun newInstance(model: EventViewModel): HorizontalHeaderInfoCSFragment {
            val fragment = HorizontalHeaderInfoCSFragment()
            val args = Bundle().apply {
                putParcelable(EXTRA_EVENT, model)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The setter is private and nothing in this class assigns it, so the host always reads false
     * from this header.
     */
    override var needHideRolledUpPopupCoupon = false
        private set
    private lateinit var presenter: HorizontalHeaderInfoPresenter
    private lateinit var scoreAdapter: DelegationAdapter
    /**
     * Holds the binding only between onCreateView and onDestroyView; posted callbacks and
     * presenter callbacks check _binding because the binding getter throws outside that window.
     */
    private var _binding: FragmentHorizontalHeaderCsBinding? = null
    private val binding get() = _binding!!
    /**
     * Lazy, so the arguments are read once; setScoreInPeriodCells takes visiblePeriodsCount from
     * this instance even when updateData receives a newer model.
     */
    private val event: EventViewModel by lazy {
        requireArguments().getParcelable<EventViewModel>(EXTRA_EVENT)!!
    }
    /**
     * Splits each per-map score string into the two teams' parts.
     */
    private val scoreByPeriodsHelper = ScoreByPeriodsHelper()
    /**
     * Colour resource ids, not colour ints; setupExtendedData writes them and setupWinsMaps
     * resolves them with DrawableUtils.getColor.
     */
    private var firstTeamColor = R.color.white
    private var secondTeamColor = R.color.white
    /**
     * Last map label that was measured, so calculateMapWidth skips re-measuring identical text.
     */
    private var lastMapText = ""
    /**
     * Pixel widths: the width given to a cell with an empty side, the padding added to a cell's
     * measured text, and the margin taken off the root width before cells are fitted.
     */
    private val minWidthOfSet = DimensionUtils.getDp(36f)
    private val sideMarginsInsideOfSet = DimensionUtils.getDp(10f)
    private val sideMarginsInsideOfRootView = DimensionUtils.getDp(32f)
    /**
     * Colour sent by the presenter; null until updateTextColor runs, and passed into every score
     * cell built afterwards.
     */
    private var customTextColor: Int? = null
    /**
     * Once set by setupWhiteColorForCs it stays true, and setupExtendedData then uses white for
     * both teams whatever ctTeam says.
     */
    private var isNeedWhiteColorForScore = false

    /**
     * Lazy because requireContext needs an attached fragment; these font, alignment and 11sp size
     * settings are only used to measure score text when deciding how many cells fit.
     */
    private val paint: Paint by lazy {
        Paint()
            .apply {
                typeface =
                    ResourcesCompat.getFont(requireContext(), R.font.sf_pro_display_medium)
                textAlign = Paint.Align.CENTER
                textSize =
                    DimensionUtils.getSp(11f)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate so it exists before onViewCreated calls setupColorTheme.
        presenter = HorizontalHeaderInfoPresenter(
            getKoin(),
            view = this
        )
        // Created once per fragment instance, so it outlives view recreation and is re-attached to
        // the new RecyclerView in setupView.
        scoreAdapter = DelegationAdapter()
        // SetScoreCyberDelegate is the only delegate, so the list holds SetScoreViewModel items.
        scoreAdapter.delegatesManager.addDelegate(SetScoreCyberDelegate())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned view itself.
        _binding = FragmentHorizontalHeaderCsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaches the adapter and sizes the images before any scores are filled in.
        setupView()
        loadImages(event.id)
        // The presenter may call setupWhiteColorForCs or updateTextColor from here, each of which
        // can already refresh the view; updateData still runs once more below.
        presenter.setupColorTheme(event)
        // A tap anywhere on the header asks the parent to toggle its app bar; nothing happens when
        // the parent is not an EventDetailedFragment.
        view.onClickDebounce {
            (parentFragment as? EventDetailedFragment)?.changedAppBarExpandedStatus()
        }
        updateData(event)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Later posted callbacks see null here and stop instead of touching destroyed views.
        _binding = null
    }

    private fun setupView() = with(binding) {
        rvScores.adapter = scoreAdapter
        rvScores.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        // An oval outline matching the view bounds plus clipToOutline crops each team image to a
        // circle when the view is square.
        val outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setOval(0, 0, view.width, view.height)
            }
        }
        ivImageTeam1.outlineProvider = outlineProvider
        ivImageTeam1.clipToOutline = true
        ivImageTeam2.outlineProvider = outlineProvider
        ivImageTeam2.clipToOutline = true
        resizeImageIfNeed()
    }

    /**
     * Room for the images is the screen width minus 192dp and 24dp. With 100dp left, which is
     * under 128dp, each image becomes 50dp square; with 60dp left the size would be 30dp, under
     * the 32dp floor, so both are hidden. With 128dp or more nothing changes here and the layout's
     * own sizes stand.
     */
    private fun resizeImageIfNeed() {
        val toolbarsWidth = DimensionUtils.getDp(BG_WIDTH) + DimensionUtils.getDp(IMAGE_MARGINS)
        val screenWidth = DisplayUtils.getScreenWidth(requireContext()) - toolbarsWidth

        if (screenWidth < DimensionUtils.getDp(IMAGE_SIZE) * 2) {
            val size = screenWidth / 2

            // нельзя сжать бесконечна
            if (size < DimensionUtils.getDp(IMAGE_MIN_SIZE)) {
                binding.ivImageTeam1.visibility = View.GONE
                binding.ivImageTeam2.visibility = View.GONE

            } else {
                binding.ivImageTeam1.visibility = View.VISIBLE
                binding.ivImageTeam2.visibility = View.VISIBLE
                // Assigning layoutParams back is what makes the view request a new layout with the
                // changed size.
                val newParams = binding.ivImageTeam1.layoutParams
                    .apply {
                        this.height = size
                        this.width = size
                    }
                binding.ivImageTeam1.layoutParams = newParams

                val newParams2 = binding.ivImageTeam2.layoutParams
                    .apply {
                        this.height = size
                        this.width = size
                    }
                binding.ivImageTeam2.layoutParams = newParams2
            }
        }

    }

    /**
     * Loads both team images for the current event into the two image views; returns early when
     * there is no view to load into.
     */
    private fun loadImages(eventId: Int) {
        val binding = _binding ?: return
        ImageLoader.newLoadTeamImages(
            event.id,
            binding.ivImageTeam1,
            binding.ivImageTeam2,
            14f
        )
    }

    /**
     * Presenter callback: sets the flag and refreshes so setupExtendedData and setupWinsMaps apply
     * white to both teams.
     */
    override fun setupWhiteColorForCs() {
        isNeedWhiteColorForScore = true
        updateData(event)
    }

    /**
     * The colour is stored before the binding check, so score cells built later pick it up even if
     * the view is gone now. The series score views are not in this set; setupWinsMaps colours
     * them.
     */
    override fun updateTextColor(textColor: Int) {
        customTextColor = textColor
        val binding = _binding ?: return
        setOf(
            binding.tvFirstTeam,
            binding.tvSecondTeam,
            binding.tvTeamNames,
            binding.tvTourTitlesText,
            binding.tvRounds,
            binding.tvMap,
            binding.tvTime
        ).forEach {
            it.setTextColor(textColor)
        }
    }

    /**
     * Sets black on fewer views than updateTextColor, so tvMap and tvTime keep their colour, and
     * customTextColor is untouched, so score cells keep their colour. It uses binding directly and
     * therefore needs a live view.
     */
    override fun textColorBlack() {
        setOf(
            binding.tvFirstTeam,
            binding.tvSecondTeam,
            binding.tvTeamNames,
            binding.tvTourTitlesText,
            binding.tvRounds
        ).forEach {
            it.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
        }
    }

    /**
     * Host-driven refresh with a newer model; behaves exactly like updateData.
     */
    override fun invalidate(model: EventViewModel) {
        updateData(model)
    }

    /**
     * Returns when the view is not created, since every step below goes through binding.
     */
    override fun updateData(model: EventViewModel) {
        if (view == null) return
        binding.tvTourTitlesText.text = model.tourTitles
        binding.tvTeamNames.text = "${model.firstTeam} - ${model.secondTeam}"
        binding.tvFirstTeam.text = model.firstTeam
        binding.tvSecondTeam.text = model.secondTeam
        updateScoreByPeriods(model)
    }

    /**
     * setScore is split on "-" into one string per map; each part that the helper can parse
     * becomes a cell. The last cell is marked current unless the period taken from time reports -1
     * maps, which the code treats as a break or the end. For example three parts during play give
     * three cells with the third current.
     */
    private fun updateScores(model: EventViewModel) {
        val cyberScoreList = model.setScore.split("-")
        val currentScoreList = mutableListOf<SetScoreViewModel>()
        val isGameOnBreakOrEnd = model.time.getCyberPeriodAndTime(true).first
            .getCyberMapsCount() == -1

        cyberScoreList.forEachIndexed { index, subscoreForm ->
            if (index < cyberScoreList.size) {
                setCurrentScore(
                    currentScoreList,
                    subscoreForm,
                    index + 1 == cyberScoreList.size && !isGameOnBreakOrEnd
                )
            }
        }

        // Series score texts are compared with what is shown before being set, so the off-screen
        // measuring in calculateScoresWidth only runs when a score actually changed.
        val scoreFirstTeamNow = model.score.first.getScoreForTeam(true)
        val scoreSecondTeamNow = model.score.second.getScoreForTeam(true)
        val needCalculateScoresWidth =
            binding.tvScore1.text != scoreFirstTeamNow || binding.tvScore2.text != scoreSecondTeamNow

        binding.tvScore1.text = scoreFirstTeamNow
        binding.tvScore2.text = scoreSecondTeamNow

        calculateScoresWidth(needCalculateScoresWidth, scoreFirstTeamNow, scoreSecondTeamNow)
        setScoreInPeriodCells(currentScoreList, isGameOnBreakOrEnd)
    }

    private fun setCurrentScore(
        currentScoreList: MutableList<SetScoreViewModel>,
        score: String,
        isCurrent: Boolean
    ) {
        // Asks the helper for the pair of the part's values; a null result adds no cell, and a
        // blank side is shown as "0".
        val currentScores = scoreByPeriodsHelper.periodScore(score, 1)
        currentScores?.let {
            currentScoreList.add(
                SetScoreViewModel(
                    "",
                    it.first.ifBlank { "0" },
                    it.second.ifBlank { "0" },
                    isCurrent,
                    false,
                    "",
                    customTextColor
                )
            )
        }
    }

    /**
     * Cells can only be fitted once the root has a measured width, so when it is not laid out yet
     * or a layout is pending, the same padding and fitting run in a one-shot layout listener
     * instead.
     */
    private fun setScoreInPeriodCells(
        currentScoreList: MutableList<SetScoreViewModel>,
        isGameOnBreakOrEnd: Boolean
    ) {
        binding.root.also { rootView ->
            if (rootView.isLaidOut && !rootView.isLayoutRequested) {
                // Pads the list with empty cells up to visiblePeriodsCount: with 3 visible periods
                // and 1 real cell, two empty cells are added. When the list already reaches that
                // count during play, or during a break or end, the range is empty and nothing is
                // added.
                val numberOfPeriods = event.visiblePeriodsCount.let {
                    if (currentScoreList.size < it || isGameOnBreakOrEnd) it
                    else currentScoreList.size
                }
                for (i in currentScoreList.size until numberOfPeriods) {
                    currentScoreList.add(
                        SetScoreViewModel(
                            "",
                            "",
                            "",
                            false,
                            false,
                            "",
                            customTextColor
                        )
                    )
                }
                // The width offered to the cells is the root's measured width minus 32dp of side
                // margins.
                val availablePeriodCells =
                    getAvailablePeriodCells(
                        rootViewWidth = rootView.measuredWidth - sideMarginsInsideOfRootView,
                        scoreList = currentScoreList
                    )
                scoreAdapter.replaceAll(availablePeriodCells)
            } else {
                // Registered again on every deferred call, and each listener captures its own list
                // and break flag.
                rootView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        rootView: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removed first so the listener runs only for the next layout, not for
                        // every later one.
                        rootView!!.removeOnLayoutChangeListener(this)
                        val numberOfPeriods = event.visiblePeriodsCount.let {
                            if (currentScoreList.size < it || isGameOnBreakOrEnd) it
                            else currentScoreList.size
                        }
                        for (i in currentScoreList.size until numberOfPeriods) {
                            currentScoreList.add(
                                SetScoreViewModel(
                                    "",
                                    "",
                                    "",
                                    false,
                                    false,
                                    "",
                                    customTextColor
                                )
                            )
                        }
                        val availablePeriodCells =
                            getAvailablePeriodCells(
                                rootViewWidth = rootView.measuredWidth - sideMarginsInsideOfRootView,
                                scoreList = currentScoreList
                            )
                        scoreAdapter.replaceAll(availablePeriodCells)
                    }
                })
            }
        }
    }

    /**
     * Each cell with an empty side counts as minWidthOfSet; otherwise its width is both score
     * texts plus a colon measured with paint, each truncated to int, plus the 10dp padding.
     * Example: four cells of 80px each total 320px; with a 300px root the first cell is dropped,
     * the remaining 240px fits, and three cells are returned.
     */
    private fun getAvailablePeriodCells(
        rootViewWidth: Int,
        scoreList: MutableList<SetScoreViewModel>
    ): List<SetScoreViewModel> {
        var totalWidth = 0f
        scoreList.forEach {
            val cellWidth = if (it.scoreTeam1.isNullOrEmpty() || it.scoreTeam2.isNullOrEmpty()) {
                minWidthOfSet.toFloat()
            } else {
                val scoreTeam1Width = paint.measureText(it.scoreTeam1).toInt()
                val scoreTeam2Width = paint.measureText(it.scoreTeam2).toInt()
                val dividerWidth = paint.measureText(":").toInt()
                val desiredTextWidth = sideMarginsInsideOfSet + scoreTeam1Width + scoreTeam2Width + dividerWidth
                desiredTextWidth.toFloat()
            }

            totalWidth += cellWidth
        }
        // Returns the list once the summed cell widths fit strictly inside the root width;
        // otherwise drops the first (oldest) cell and recurses, so the latest periods stay
        // visible. An empty list is returned as it is.
        return if (rootViewWidth > totalWidth || scoreList.isEmpty()) scoreList
        else {
            // Removes from the caller's list in place, so currentScoreList itself shrinks.
            scoreList.firstOrNull()?.also { scoreList.remove(it) }
            getAvailablePeriodCells(rootViewWidth, scoreList)
        }
    }

    /**
     * Does nothing unless a score text changed. Both new texts are measured off-screen at 22sp
     * bold; the post waits for the current layout so tvMap has a measured width, then both widths
     * feed updateIconsMargin.
     */
    private fun calculateScoresWidth(
        isScoreChanged: Boolean,
        scoreFirstTeamNow: String,
        scoreSecondTeamNow: String
    ) {
        if (!isScoreChanged) return

        val tvFirstTeamWidth = scoreFirstTeamNow.createTextView(
            requireContext(),
            R.font.sf_pro_display_bold,
            22f
        )
        val tvSecondTeamWidth = scoreSecondTeamNow.createTextView(
            requireContext(),
            R.font.sf_pro_display_bold,
            22f
        )

        binding.root.post {
            // The view may be destroyed before the post runs, so the callback stops when _binding
            // is null.
            _binding?.let {
                updateIconsMargin(it.tvMap.measuredWidth, tvFirstTeamWidth.measuredWidth + tvSecondTeamWidth.measuredWidth)
            }
        }
    }

    /**
     * Chooses team colours in priority order: the white flag, then ctTeam 1 giving blue for the
     * first team and orange for the second, ctTeam 2 swapping them, and white for any other value.
     * The rounds block shows only for a round above 0, and tvTime is invisible in both branches.
     */
    private fun setupExtendedData(
        model: EventViewModel
    ) {
        // The debug text is hidden on every refresh.
        binding.tvDebugString.visibility = View.GONE
        val extendedData = CsExtendedData.parseExtendedData(model.extendedData)
        when {
            isNeedWhiteColorForScore -> {
                firstTeamColor = R.color.white
                secondTeamColor = R.color.white
            }
            extendedData.ctTeam == 1 -> {
                firstTeamColor = R.color.cs_blue
                secondTeamColor = R.color.cs_orange
            }
            extendedData.ctTeam == 2 -> {
                firstTeamColor = R.color.cs_orange
                secondTeamColor = R.color.cs_blue
            }
            else -> {
                firstTeamColor = R.color.white
                secondTeamColor = R.color.white
            }
        }

        if (extendedData.round > 0) {
            binding.llRounds.visibility = View.VISIBLE
            binding.tvTime.visibility = View.INVISIBLE
            binding.tvRounds.text = extendedData.round.toString()
        } else {
            binding.llRounds.visibility = View.INVISIBLE
            binding.tvTime.visibility = View.INVISIBLE
        }

        setupCurrentMap(model, extendedData.map)
    }

    /**
     * Scores come first, then setupExtendedData fixes the colours that setupWinsMaps reads. A
     * series score that is not an integer becomes null, which dims all of that team's markers.
     */
    private fun updateScoreByPeriods(model: EventViewModel) {
        updateScores(model)
        val winsMapFirst = model.score.first.toIntOrNull()
        val winsMapSecond = model.score.second.toIntOrNull()
        setupExtendedData(model)
        // The flag passed as isCS is true only when countryId equals 20087; for any other value
        // setupWinsMaps forces white for both teams.
        setupWinsMaps(winsMapFirst, winsMapSecond, model.countryId == 20087)
    }

    /**
     * A map name in the extended data is shown, truncated when long; when it is empty the label is
     * derived from the period in time through setCyberMap, whose callback hands back the shown
     * text for measuring.
     */
    private fun setupCurrentMap(model: EventViewModel, map: String) {
        val binding = _binding ?: return
        if (map.isNotEmpty()) {
            var mapText = map
            if (map.length > MAX_MAP_LENGTH) {
                mapText = map.substring(0, MAX_MAP_LENGTH)
                mapText += "..."
            }
            binding.tvMap.text = mapText
            calculateMapWidth(mapText)
        } else {
            val currentPeriod = model.time.getCyberPeriodAndTime(true).first
            val tvMap = binding.tvMap
            tvMap.setCyberMap(currentPeriod) { text ->
                calculateMapWidth(text)
            }
        }
    }

    /**
     * Identical text is skipped; new text is measured off-screen at 12sp regular, then the post
     * waits for layout so the score views' measured widths are available.
     */
    private fun calculateMapWidth(text: String) {
        if (lastMapText == text) return
        lastMapText = text

        val tvTextWidth = text.createTextView(
            requireContext(),
            R.font.sf_pro_display_regular,
            12f
        )

        binding.root.post {
            if (_binding == null) return@post

            updateIconsMargin(
                tvTextWidth.measuredWidth,
                binding.tvScore1.measuredWidth + binding.tvScore2.measuredWidth
            )
        }
    }

    /**
     * The room between the left edge of llMap1 and the right edge of llMap2, as reported by
     * toTutorialParams, is compared with map width plus both score widths plus 16dp. Half of the
     * difference plus 2dp is taken off the current image margin: a 40dp margin and a 10dp
     * difference give 40 - 5 - 2 = 33dp, applied as start on image 1 and end on image 2. A
     * negative difference widens the margin, and results above 44dp are capped at 44dp.
     */
    private fun updateIconsMargin(tvMapWidth: Int, scoresWidth: Int) {
        val binding = binding
        val realCustomLeftMargin = binding.llMap2.toTutorialParams().right -
                binding.llMap1.toTutorialParams().left

        val marginDiff = (tvMapWidth + scoresWidth + DimensionUtils.getDp(16f) - realCustomLeftMargin.toInt())

        // No difference means the current margins already match, so nothing is moved.
        if (marginDiff == 0) return

        val marginStart =
            binding.ivImageTeam1.marginStart - marginDiff / 2 -
                    DimensionUtils.getDp(2f)

        if (marginStart <= DimensionUtils.getDp(44f)) {
            binding.ivImageTeam1.updateMargin(start = marginStart)
            binding.ivImageTeam2.updateMargin(end = marginStart)
        } else {
            binding.ivImageTeam1.updateMargin(start = DimensionUtils.getDp(44f))
            binding.ivImageTeam2.updateMargin(end = DimensionUtils.getDp(44f))
        }
    }

    /**
     * Colours both series scores and tints up to three win markers per team: a value of n from 1
     * to 3 lights the first n markers in the team colour at full alpha and clears the rest to 0.2
     * alpha, while null, 0 or anything above 3 dims all three. When isCS is false the colour
     * fields are reset to white and stay white until the next setupExtendedData.
     */
    private fun setupWinsMaps(winsMapFirst: Int?, winsMapSecond: Int?, isCS: Boolean) {
        if (isCS) {
            binding.tvScore1.setTextColor(DrawableUtils.getColor(firstTeamColor, requireContext()))
            binding.tvScore2.setTextColor(DrawableUtils.getColor(secondTeamColor, requireContext()))
        } else {
            binding.tvScore1.setTextColor(
                DrawableUtils.getColor(
                    R.color.white,
                    requireContext()
                )
            )
            binding.tvScore2.setTextColor(DrawableUtils.getColor(R.color.white, requireContext()))
            firstTeamColor = R.color.white
            secondTeamColor = R.color.white
        }

        // SRC_IN keeps each marker's shape and replaces its pixels with the team colour.
        val applyFilterFirstTeam = PorterDuffColorFilter(
            DrawableUtils.getColor(
                firstTeamColor, requireContext()
            ), PorterDuff.Mode.SRC_IN
        )
        val applyFilterSecondTeam = PorterDuffColorFilter(
            DrawableUtils.getColor(
                secondTeamColor, requireContext()
            ), PorterDuff.Mode.SRC_IN
        )

        binding.tvScore1.setTextColor(DrawableUtils.getColor(firstTeamColor, requireContext()))
        binding.tvScore2.setTextColor(DrawableUtils.getColor(secondTeamColor, requireContext()))

        // For example winsMapFirst 2 tints markers 1 and 2 and leaves marker 3 cleared at 0.2
        // alpha.
        when (winsMapFirst) {
            1 -> {
                binding.apply {
                    ivFirstTeamWinMap1.colorFilter = applyFilterFirstTeam
                    ivFirstTeamWinMap1.alpha = 1f

                    ivFirstTeamWinMap2.clearColorFilter()
                    ivFirstTeamWinMap2.alpha = 0.2f

                    ivFirstTeamWinMap3.clearColorFilter()
                    ivFirstTeamWinMap3.alpha = 0.2f
                }
            }
            2 -> {
                binding.apply {
                    ivFirstTeamWinMap1.colorFilter = applyFilterFirstTeam
                    ivFirstTeamWinMap1.alpha = 1f
                    ivFirstTeamWinMap2.colorFilter = applyFilterFirstTeam
                    ivFirstTeamWinMap2.alpha = 1f

                    ivFirstTeamWinMap3.clearColorFilter()
                    ivFirstTeamWinMap3.alpha = 0.2f
                }
            }
            3 -> {
                binding.apply {
                    ivFirstTeamWinMap1.colorFilter = applyFilterFirstTeam
                    ivFirstTeamWinMap1.alpha = 1f
                    ivFirstTeamWinMap2.colorFilter = applyFilterFirstTeam
                    ivFirstTeamWinMap2.alpha = 1f
                    ivFirstTeamWinMap3.colorFilter = applyFilterFirstTeam
                    ivFirstTeamWinMap3.alpha = 1f
                }
            }
            else -> {
                binding.apply {
                    ivFirstTeamWinMap1.clearColorFilter()
                    ivFirstTeamWinMap1.alpha = 0.2f
                    ivFirstTeamWinMap2.clearColorFilter()
                    ivFirstTeamWinMap2.alpha = 0.2f
                    ivFirstTeamWinMap3.clearColorFilter()
                    ivFirstTeamWinMap3.alpha = 0.2f
                }
            }
        }

        // Same rule for the second team, using its own filter so the two teams can differ in
        // colour.
        when (winsMapSecond) {
            1 -> {
                binding.apply {
                    ivSecondTeamWinMap1.colorFilter = applyFilterSecondTeam
                    ivSecondTeamWinMap1.alpha = 1f

                    ivSecondTeamWinMap2.clearColorFilter()
                    ivSecondTeamWinMap2.alpha = 0.2f

                    ivSecondTeamWinMap3.clearColorFilter()
                    ivSecondTeamWinMap3.alpha = 0.2f
                }
            }
            2 -> {
                binding.apply {
                    ivSecondTeamWinMap1.colorFilter = applyFilterSecondTeam
                    ivSecondTeamWinMap1.alpha = 1f
                    ivSecondTeamWinMap2.colorFilter = applyFilterSecondTeam
                    ivSecondTeamWinMap2.alpha = 1f

                    ivSecondTeamWinMap3.clearColorFilter()
                    ivSecondTeamWinMap3.alpha = 0.2f
                }
            }
            3 -> {
                binding.apply {
                    ivSecondTeamWinMap1.colorFilter = applyFilterSecondTeam
                    ivSecondTeamWinMap1.alpha = 1f
                    ivSecondTeamWinMap2.colorFilter = applyFilterSecondTeam
                    ivSecondTeamWinMap2.alpha = 1f
                    ivSecondTeamWinMap3.colorFilter = applyFilterSecondTeam
                    ivSecondTeamWinMap3.alpha = 1f
                }
            }
            else -> {
                binding.apply {
                    ivSecondTeamWinMap1.clearColorFilter()
                    ivSecondTeamWinMap1.alpha = 0.2f
                    ivSecondTeamWinMap2.clearColorFilter()
                    ivSecondTeamWinMap2.alpha = 0.2f
                    ivSecondTeamWinMap3.clearColorFilter()
                    ivSecondTeamWinMap3.alpha = 0.2f
                }
            }
        }
    }

    /**
     * These views move together as the header collapses, by at most 12dp; the tour title is left
     * out because fadeViews handles it.
     */
    override fun scrollViews(manager: CollapseViewGroupManager) {
        val binding = _binding ?: return

        val views = listOf(
            binding.tvTeamNames,
            binding.ivImageTeam1,
            binding.ivImageTeam2,
            binding.tvFirstTeam,
            binding.tvSecondTeam,
            binding.llCurrentMap,
            binding.llRounds,
            binding.tvTime,
            binding.llMap1, binding.llMap2,
            binding.rvScores,
            binding.tvDebugString
        )
        manager.scrollViewWithMaxScrollSize(views, DimensionUtils.getDp(12f))
    }

    /**
     * Only the tour title fades while the header collapses.
     */
    override fun fadeViews(manager: CollapseViewGroupManager) {
        val binding = _binding ?: return
        manager.fadeViews(listOf(binding.tvTourTitlesText))
    }

    // не нужно
    override fun invertedFadeViews(manager: CollapseViewGroupManager) {
        // nothing
    }

    // не нужно
    override fun scaleViews(manager: CollapseViewGroupManager, backgroundView: ImageView?) {
        // nothing
    }
}
