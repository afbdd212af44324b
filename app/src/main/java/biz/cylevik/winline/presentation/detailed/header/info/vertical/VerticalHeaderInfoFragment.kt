/*
 * Shows a collapsible event header in a vertical layout: team or per-player names, the current
 * game score, serve icons, a horizontal list of set scores, an optional additional-info line and a
 * commentators/channel/facts banner. onCreate builds the set-score adapter, and onViewCreated
 * loads images, creates the presenter, attaches the list and runs updateData. The presenter
 * reaches the view through the View callbacks such as updateScores, updateTextColor and
 * textColorBlack. A CollapseViewGroupManager, handed in through provide, drives scaleViews,
 * scrollViews and fadeViews as the header collapses, and those read the flags that updateData
 * sets.
 */
package biz.cylevik.winline.presentation.detailed.header.info.vertical

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.databinding.FragmentVerticalHeaderInfoBinding
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.detailed.EventViewModel
import biz.cylevik.winline.presentation.detailed.collapse.CollapseViewGroupManager
import biz.cylevik.winline.presentation.detailed.header.InvalidateEvent
import biz.cylevik.winline.presentation.detailed.header.info.HeaderInfoFragment
import biz.cylevik.winline.presentation.detailed.header.info.HeaderScroll
import biz.cylevik.winline.presentation.detailed.header.info.ProvideCollapseManager
import biz.cylevik.winline.presentation.detailed.header.info.SetScoreViewModel
import biz.cylevik.winline.presentation.team_world_champ.facts_bottom_sheet.BottomSheetFactsFragment

import com.bumptech.glide.Glide

import org.koin.android.ext.android.getKoin

class VerticalHeaderInfoFragment : HeaderInfoFragment(), VerticalHeaderInfoPresenter.View, HeaderScroll, ProvideCollapseManager,
    InvalidateEvent {
    /**
     * Holds the view binding only between onCreateView and onDestroyView. Callbacks that may run
     * outside that window check this field for null instead of using binding.
     */
    private var _binding: FragmentVerticalHeaderInfoBinding? = null

    /**
     * Throws if read while no view exists, so use it only from code that runs with a live view.
     */
    private val binding
        get() = _binding!!

    companion object {
        private const val EXTRA_EVENT = "biz.cylevik.winline.extras.EVENT"
        /**
         * Distance, passed through getDp, by which fadeViews scrolls and hides the facts banner.
         */
        private const val FACTS_HEIGHT = 49f

        /**
         * The event travels as a Parcelable argument, so it can be read back when the system
         * recreates the fragment.
         */
        fun newInstance(event: EventViewModel) = VerticalHeaderInfoFragment().apply {
            val args = Bundle()
            args.putParcelable(EXTRA_EVENT, event)
            arguments = args
        }
    }

    var bottomSheetFactsFragment: BottomSheetFactsFragment? = null

    /**
     * Null until updateTextColor runs. updateData passes it to presenter.getScores, so set scores
     * built after that get the same color.
     */
    private var customTextColor: Int? = null
    /**
     * Written by updateFactsInfo. It chooses the scroll offset in scrollViews and decides whether
     * fadeViews hides the banner.
     */
    private var isFactsVisible = false
    /**
     * Only ever set to true, in bindTeamTitles. Once set, scrollViews stops shifting the team
     * names sideways.
     */
    private var isTwoOnTwoPlayers = false

    override val needHideRolledUpPopupCoupon = false

    private lateinit var presenter: VerticalHeaderInfoPresenter
    /**
     * Read lazily from the arguments. The !! throws if the fragment was not built through
     * newInstance.
     */
    internal val event by lazy {
        requireArguments().getParcelable<EventViewModel>(EXTRA_EVENT)!!
    }
    private lateinit var setScoreAdapter: VerticalScoreAdapter

    /**
     * The upper and lower bounds that scaleViews passes to changeHeightViews for the team name
     * rows.
     */
    private val defaultLineHeight by lazy {
        resources.getDimensionPixelSize(R.dimen.event_detailed_header_tennis_line_height)
    }

    private val minLineHeight by lazy {
        resources.getDimensionPixelSize(R.dimen.event_detailed_header_tennis_line_height_min)
    }

    /**
     * Lets showAdditionalInfo fill in its views at most once per fragment instance.
     */
    private var isFirstShowData = true

    /**
     * scrollViews picks one of these three offsets. Additional info wins over the facts banner,
     * and the default is used when neither is shown.
     */
    private val scrollToTopWc2022Value = DimensionUtils.getDp(4f)

    private val scrollHeightDefaultValue = DimensionUtils.getDp(-20f)

    private val scrollHeightWithAdditionalInfo = DimensionUtils.getDp(-8f)

    private val moveLeft = DimensionUtils.getDp(-32f)

    private val titleBottomMargin = DimensionUtils.getDp(5f)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is created in onCreate rather than with the view, so provide and scaleViews
        // can check it with isInitialized. Its delegate's callback asks the parent fragment to
        // update its app bar expanded status.
        setScoreAdapter = VerticalScoreAdapter()
        setScoreAdapter.delegatesManager.addDelegate(
            SetScoreDelegate(
                requireContext(),
                setScoreAdapter,
                titleBottomMargin
            ) {
                // When the parent is some other type, as? yields null and the callback does
                // nothing.
                val eventFragment = parentFragment as? EventDetailedFragment
                eventFragment?.changedAppBarExpandedStatus()
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        _binding = FragmentVerticalHeaderInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Both serve icons get the sport icon up front. updateData then decides which one is
        // visible.
        ImageLoader.loadSportIconOld(binding.ivIcon1, event.sportId)
        ImageLoader.loadSportIconOld(binding.ivIcon2, event.sportId)
        ImageLoader.newLoadTeamImages(event.id, binding.ivPlayerLogo1, binding.ivPlayerLogo2, 7.2f)
        // updateData calls presenter.getScores, so no updateData call may run before this
        // assignment.
        presenter = VerticalHeaderInfoPresenter(getKoin(), this, event)

        view.setOnClickListener(
            VerticalHeaderInfoFragmentOnViewCreatedInlinedOnClickDebounceDefaultClosure(DEFAULT_DELAY_MS, this)
        )
        binding.incCommentatorsInfo.ivFacts.setOnClickListener(
            VerticalHeaderInfoFragmentOnViewCreatedInlinedOnClickDebounceDefaultClosure2(DEFAULT_DELAY_MS, this)
        )

        // The list is set up before updateData, so the first scores land in an attached,
        // horizontal list.
        setupSetScoresRecyclerView()
        presenter.setupColorTheme(event)
        updateData(event)
    }

    /**
     * Sets black on the team and label texts and tints the serve icons black. Unlike
     * updateTextColor, it leaves customTextColor unchanged.
     */
    override fun textColorBlack() {
        setOf(
            binding.tvFirstTeam,
            binding.tvSecondTeam,
            binding.tvTourTitlesText,
            binding.tvCurGameLabel
        )
            .forEach { it.setTextColor(ContextCompat.getColor(requireContext(), R.color.black)) }

        setOf(
            binding.ivIcon1,
            binding.ivIcon2,
        ).forEach {
            ImageViewCompat.setImageTintList(
                it,
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.black))
            )
        }
    }

    private fun setupSetScoresRecyclerView() {
        binding.rvScores.adapter = setScoreAdapter
        binding.rvScores.layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.HORIZONTAL,
            false
        )
    }

    /**
     * Re-renders the whole header from the new event. It needs a live view, since updateData reads
     * binding.
     */
    override fun invalidate(event: EventViewModel) {
        updateData(event)
    }

    /**
     * Rebinds every part of the header, then sets isFactsVisible last through updateFactsInfo, so
     * the collapse callbacks see the latest banner state.
     */
    override fun updateData(event: EventViewModel) {
        bindTeamTitles(event)
        binding.tvTourTitlesText.text = event.tourTitles
        binding.tvScoreInCurGameTeam1.text = event.score.first
        binding.tvScoreInCurGameTeam2.text = event.score.second

        // For sportId 5, the current game label shows only when numberCurGame is present.
        // INVISIBLE keeps its space in the layout. For other sports the label is GONE.
        if (event.sportId == 5) {
            binding.tvCurGameLabel.visibility = View.VISIBLE
            val numberCurGame = event.numberCurGame
            if (numberCurGame == null) {
                binding.tvCurGameLabel.visibility = View.INVISIBLE
            } else {
                binding.tvCurGameLabel.visibility = View.VISIBLE
                binding.tvCurGameLabel.text =
                    getString(R.string.events_detailed_tennis_cur_game, numberCurGame)
            }
        } else {
            binding.tvCurGameLabel.visibility = View.GONE
        }

        // customTextColor is null until updateTextColor has run.
        presenter.getScores(
            event.extendedScores,
            event,
            customTextColor
        )

        // podacha tells which side is serving: 1 - first team, 2 - second team
        when (event.podacha) {
            1 -> {
                binding.ivIcon1.visibility = View.VISIBLE
                binding.ivIcon2.visibility = View.INVISIBLE
                // For sportId 3, both icons show. The serving side keeps the sport icon at 15 dp,
                // and the other side gets the bat drawable at 21 dp. The next branch mirrors this
                // with the sides swapped.
                if (event.sportId == 3) {
                    ImageLoader.loadSportIconOld(binding.ivIcon1, event.sportId)

                    binding.ivIcon1.layoutParams.width = DimensionUtils.getDp(15f)
                    binding.ivIcon1.layoutParams.height = DimensionUtils.getDp(15f)
                    binding.ivIcon2.layoutParams.width = DimensionUtils.getDp(21f)
                    binding.ivIcon2.layoutParams.height = DimensionUtils.getDp(21f)
                    Glide.with(this).load(R.drawable.ic_baseball_bat).into(binding.ivIcon2)
                    binding.ivIcon2.visibility = View.VISIBLE
                }
            }

            2 -> {
                binding.ivIcon1.visibility = View.INVISIBLE
                binding.ivIcon2.visibility = View.VISIBLE
                if (event.sportId == 3) {
                    ImageLoader.loadSportIconOld(binding.ivIcon2, event.sportId)

                    binding.ivIcon2.layoutParams.width = DimensionUtils.getDp(15f)
                    binding.ivIcon2.layoutParams.height = DimensionUtils.getDp(15f)
                    binding.ivIcon1.layoutParams.width = DimensionUtils.getDp(21f)
                    binding.ivIcon1.layoutParams.height = DimensionUtils.getDp(21f)
                    Glide.with(this).load(R.drawable.ic_baseball_bat).into(binding.ivIcon1)
                    binding.ivIcon1.visibility = View.VISIBLE
                }
            }

            else -> {
                // Any other podacha value hides both icons but keeps their space.
                binding.ivIcon1.visibility = View.INVISIBLE
                binding.ivIcon2.visibility = View.INVISIBLE
            }
        }

        showAdditionalInfo(event)
        updateFactsInfo(event)
    }

    /**
     * Fills the banner from commentators, channel title and facts, counting only facts whose title
     * and text are both non-empty. The branches are checked in order, so commentators plus channel
     * wins over either alone. For example, an empty commentators value with channel "X" takes the
     * channel-only branch, which sets top margins of 18 and 19 dp.
     */
    private fun updateFactsInfo(model: EventViewModel) {
        val factsBanner = binding.incCommentatorsInfo
        val facts = model.facts.filter { !it.title.isNullOrEmpty() && !it.text.isNullOrEmpty() }

        factsBanner.tvCommentators.visibility =
            if (model.commentators.isNotEmpty()) View.VISIBLE else View.GONE
        factsBanner.tvTitleCommentators.visibility =
            if (model.commentators.isNotEmpty()) View.VISIBLE else View.GONE
        factsBanner.tvVideoChannel.visibility =
            if (model.channelsTitle.isNotEmpty()) View.VISIBLE else View.GONE
        factsBanner.ivVideo.visibility =
            if (model.channelsTitle.isNotEmpty()) View.VISIBLE else View.GONE

        if (model.commentators.isNotEmpty() && model.channelsTitle.isNotEmpty()) {
            isFactsVisible = true
            factsBanner.root.visibility = View.VISIBLE
            factsBanner.tvCommentators.text = model.commentators
            factsBanner.tvVideoChannel.text = model.channelsTitle

            factsBanner.tvVideoChannel.updateMargin(top = DimensionUtils.getDp(9f))
            factsBanner.ivVideo.updateMargin(top = DimensionUtils.getDp(10f))
            factsBanner.tvTitleCommentators.updateMargin(top = DimensionUtils.getDp(4f))
            factsBanner.tvCommentators.updateMargin(top = DimensionUtils.getDp(3f))
        } else if (model.commentators.isNotEmpty()) {
            isFactsVisible = true
            factsBanner.root.visibility = View.VISIBLE
            factsBanner.tvCommentators.text = model.commentators

            factsBanner.tvTitleCommentators.updateMargin(top = DimensionUtils.getDp(18f))
            factsBanner.tvCommentators.updateMargin(top = DimensionUtils.getDp(17f))
        } else if (model.channelsTitle.isNotEmpty()) {
            isFactsVisible = true
            factsBanner.root.visibility = View.VISIBLE
            factsBanner.tvVideoChannel.text = model.channelsTitle

            factsBanner.ivVideo.updateMargin(top = DimensionUtils.getDp(19f))
            factsBanner.tvVideoChannel.updateMargin(top = DimensionUtils.getDp(18f))
        } else if (facts.isNotEmpty()) {
            isFactsVisible = true
            factsBanner.root.visibility = View.VISIBLE
        } else {
            isFactsVisible = false
            factsBanner.root.visibility = View.GONE
        }
        // Set after the branches, so the facts icon follows the filtered facts list whichever
        // branch ran.
        factsBanner.ivFacts.visibility = if (facts.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Returns early when there is no view. Otherwise it pushes the manager's lastViewFraction into
     * the adapter, resizes the team name rows between the default and minimum heights, then
     * rebinds the titles, since their line limits depend on the collapse fraction.
     */
    override fun scaleViews(
        manager: CollapseViewGroupManager,
        backgroundView: ImageView?
    ) {
        if (_binding == null) return
        if (::setScoreAdapter.isInitialized) {
            setScoreAdapter.curScrollFraction = manager.lastViewFraction
            manager.changeHeightViews(
                listOf(binding.tvFirstTeam, binding.tvSecondTeam),
                defaultLineHeight,
                minLineHeight
            )
            bindTeamTitles(event)
        }
    }

    @Suppress("ComplexMethod")
    private fun bindTeamTitles(model: EventViewModel) {
        // Falls back to 1f, meaning expanded, when provide has not stored a manager. Above 0.3,
        // each team can use several lines. At or below 0.3, both names shrink to one line.
        val fraction = setScoreAdapter.collapseManager?.curOffsetFraction ?: 1f
        if (fraction > 0.3f) {
            // Example: with fraction 0.5 and team1Players ["A", "B"], tvFirstTeam gets maxLines 2
            // and the text "A\nB", and both logo groups are hidden.
            if (model.team1Players.size > 1 || model.team2Players.size > 1) {
                binding.tvFirstTeam.maxLines = model.team1Players.size
                binding.tvSecondTeam.maxLines = model.team2Players.size

                binding.vgPlayerLogo1.visibility = View.GONE
                binding.vgPlayerLogo2.visibility = View.GONE

                val params = binding.tvFirstTeam.layoutParams as ConstraintLayout.LayoutParams
                params.leftMargin = DimensionUtils.getDp(17f)

                isTwoOnTwoPlayers = true
                // The fold adds a newline only before the second and later names, so there is no
                // leading or trailing break.
                binding.tvFirstTeam.text =
                    model.team1Players.fold(StringBuilder(), { acc, value ->
                        if (acc.isNotEmpty()) {
                            acc.append("\n")
                        }
                        acc.append(value)
                    }).toString()

                binding.tvSecondTeam.text =
                    model.team2Players.fold(StringBuilder(), { acc, value ->
                        if (acc.isNotEmpty()) {
                            acc.append("\n")
                        }
                        acc.append(value)
                    }).toString()
            } else {
                binding.tvFirstTeam.maxLines = 2
                binding.tvSecondTeam.maxLines = 2
                binding.tvFirstTeam.text = model.firstTeam
                binding.tvSecondTeam.text = model.secondTeam
            }
        } else {
            binding.tvFirstTeam.maxLines = 1
            binding.tvSecondTeam.maxLines = 1
            binding.tvFirstTeam.text = model.firstTeam
            binding.tvSecondTeam.text = model.secondTeam
        }
    }

    /**
     * Shifts the header views through invertedScrollViews. Example: an event without additional
     * info but with the banner visible uses the getDp(4f) offset.
     */
    override fun scrollViews(manager: CollapseViewGroupManager) {
        _binding?.let {
            val viewsToScroll = listOf(
                it.tvFirstTeam,
                it.tvSecondTeam,
                it.tvScoreInCurGameTeam1,
                it.tvScoreInCurGameTeam2,
                it.ivIcon1,
                it.ivIcon2,
                it.rvScores
            )

            manager.invertedScrollViews(
                viewsToScroll,
                when {
                    event.isNeedShowAdditionalInfo() -> scrollHeightWithAdditionalInfo
                    isFactsVisible -> scrollToTopWc2022Value
                    else -> scrollHeightDefaultValue
                }
            )

            // The sideways shift by moveLeft applies only while the single-player layout has been
            // used.
            if (!isTwoOnTwoPlayers) {
                manager.leftToRightHorizontallScroll(
                    listOf(it.tvFirstTeam, it.tvSecondTeam),
                    moveLeft
                )
            }
        }
    }

    /**
     * The tour title, logos and game label fade. The banner is scrolled and hidden only when
     * updateFactsInfo made it visible.
     */
    override fun fadeViews(manager: CollapseViewGroupManager) {
        _binding?.let {
            manager.fadeViews(listOf(it.flTourTitles, it.vgPlayerLogo1, it.vgPlayerLogo2, it.tvCurGameLabel))

            if (isFactsVisible) {
                manager.scrollAndHideViews(listOf(it.incCommentatorsInfo.root), DimensionUtils.getDp(FACTS_HEIGHT))
            }
        }
    }

    override fun invertedFadeViews(manager: CollapseViewGroupManager) = Unit

    /**
     * Skipped when the adapter does not exist yet. In that case bindTeamTitles keeps using the 1f
     * fallback.
     */
    override fun provide(manager: CollapseViewGroupManager) {
        if (::setScoreAdapter.isInitialized) {
            setScoreAdapter.collapseManager = manager
        }
    }

    /**
     * Replaces the whole list: clearing first prevents sets from a previous event staying on
     * screen.
     */
    override fun updateScores(scores: List<SetScoreViewModel>) {
        setScoreAdapter.clear()
        setScoreAdapter.addAll(scores)
    }

    /**
     * Fills the text, color and border only the first time an event that needs them arrives. Later
     * updates neither change nor hide them.
     */
    private fun showAdditionalInfo(model: EventViewModel) {
        if (isFirstShowData && model.isNeedShowAdditionalInfo()) {
            isFirstShowData = false
            binding.tvAdditionalInfo.text = model.getTextForAdditionalInfo(requireContext())
            binding.tvAdditionalInfo.setTextColor(model.getColorForAdditionInfo(requireContext()))
            binding.vAdditionalInfoBorder.visibility = View.VISIBLE
            binding.tvAdditionalInfo.visibility = View.VISIBLE
        }
    }

    /**
     * The color is stored before the binding check, so it still reaches later getScores calls when
     * it arrives with no view. Icons use a color filter rather than a tint list.
     */
    override fun updateTextColor(@ColorInt textColor: Int) {
        customTextColor = textColor
        _binding?.let {
            setOf(
                it.tvFirstTeam,
                it.tvSecondTeam,
                it.tvAdditionalInfo,
                it.tvTourTitlesText,
            ).forEach { textView ->
                textView.setTextColor(textColor)
            }

            it.ivIcon1.setColorFilter(textColor)
            it.ivIcon2.setColorFilter(textColor)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding frees the destroyed views and makes the _binding checks in the
        // collapse callbacks return early.
        _binding = null
    }
}
