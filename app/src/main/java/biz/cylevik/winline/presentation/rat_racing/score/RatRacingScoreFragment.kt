/*
 * Shows a scrollable score list for one TournamentType, chosen when the fragment is created
 * through newInstance, plus a card pinned below the list for when the player is not among the
 * listed rows. onViewCreated prepares the load state, the RecyclerView and the card, then creates
 * and starts RatRacingScorePresenter with this fragment as its view. The presenter calls back into
 * updateItems, changeVisiblePlayerNotInTopView, changePhoneVisibleInPlayerNotInTopView and
 * updateListAchievements. The parent RatRacingFragment, when present, can veto auto-scrolling and
 * supplies the current tournament type. The presenter is told of each resume and is stopped when
 * the view is destroyed.
 */
package biz.cylevik.winline.presentation.rat_racing.score

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.rat_racing.ScoreResponse
import biz.cylevik.winline.data.tournaments.Achievement
import biz.cylevik.winline.data.tournaments.PrizePlace
import biz.cylevik.winline.data.tournaments.RatRacingMainData
import biz.cylevik.winline.data.tournaments.TournamentType
import biz.cylevik.winline.databinding.FragmentRatRacingScoreBinding
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.presentation.mainscreen.BalanceListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.rat_racing.RatRacingFragment
import biz.cylevik.winline.presentation.rat_racing.score.delegates.RatRacingDateDelegate
import biz.cylevik.winline.presentation.rat_racing.score.delegates.RatRacingScoreDotaDelegate
import biz.cylevik.winline.presentation.rat_racing.score.delegates.RatRacingScoreEmptyDelegate
import biz.cylevik.winline.presentation.rat_racing.score.delegates.RatRacingScoreItemDelegate
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import biz.cylevik.winline.presentation.utils.helper.TimerHelper
import biz.cylevik.winline.presentation.views.decorators.OffsetDecorator
import org.koin.android.ext.android.getKoin

class RatRacingScoreFragment : BaseFragment(), RatRacingScorePresenter.View, ScreenState, BalanceListener {

    companion object {
        /**
         * Height in dp of one score row; updateItems adds half of it, converted to pixels, to half
         * the list height when centering the player's own row.
         */
        const val SCORE_ITEM_HEIGHT = 59f
        private const val EXTRA_TYPE_TOURNAMENT = "biz.cylevik.winline.extras.tournaments.type_tournament"
        /**
         * The type is stored as a Serializable argument and read back lazily, so the fragment must
         * be built here or given the same argument, or reading typeTournament throws.
         */
        fun newInstance(typeTournament: TournamentType) =
            RatRacingScoreFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_TYPE_TOURNAMENT, typeTournament)
                }
            }
    }

    /**
     * Read on first use, so it survives recreation from saved arguments; a missing or foreign
     * argument makes requireArguments or the cast throw.
     */
    private val typeTournament: TournamentType by lazy {
        requireArguments().getSerializable(EXTRA_TYPE_TOURNAMENT) as TournamentType
    }

    private val adapter = DelegationAdapter()
    private var binding: FragmentRatRacingScoreBinding? = null
    /**
     * Valid only while binding is set, i.e. from onCreateView on.
     */
    override val mainView: View get() = binding!!.rvItems
    override var tvErrorMessage: TextView? = null
    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null
    private lateinit var presenter: RatRacingScorePresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRatRacingScoreBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loading state is shown before the presenter starts; updateItems later calls
        // switchToMain once data arrives.
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())
        switchToLoad()
        setupRecyclerView()
        setupPlayerView()

        // Created after the adapter and card are set up because its callbacks write into them;
        // onResume relies on this lateinit being set, which the lifecycle guarantees since
        // onViewCreated runs first.
        presenter = RatRacingScorePresenter(getKoin(), typeTournament = typeTournament, view = this)
        presenter.start()
    }

    private fun setupPlayerView() {
        binding?.incPlayerNotInTop?.apply {
            // Styles the pinned card's backgrounds and text colors once; its texts and visibility
            // are set later by changeVisiblePlayerNotInTopView.
            val posBackgroundDrawable: Drawable? = DrawableUtils.getDrawable(
                R.drawable.background_grey_dce0e8_op80_radius_10, requireContext()
            )
            val background: Drawable? = DrawableUtils.getDrawable(
                R.drawable.bg_corners_white_12, requireContext()
            )
            val statusTextColor: Int = DrawableUtils.getColor(R.color.gray_656877, requireContext())
            val phoneTextColor: Int = DrawableUtils.getColor(R.color.black_60, requireContext())
            val dropTextColor: Int = DrawableUtils.getColor(R.color.black, requireContext())
            val freeBetTextColor: Int = DrawableUtils.getColor(R.color.orange_fe8d13, requireContext())

            vPosBackground.background = posBackgroundDrawable
            clRoot.background = background
            tvPos.setTextColor(statusTextColor)
            tvPhone.setTextColor(phoneTextColor)
            tvDrop.setTextColor(dropTextColor)
            tvFreeBet.setTextColor(freeBetTextColor)
        }
    }

    private fun setupRecyclerView() {
        binding?.apply {
            // Four delegates share one adapter, each handling its own item type. The row click
            // ignores positions that are not PrizePlace items; the last argument to
            // openRatRacingProfile is true when this fragment is not hosted by RatRacingFragment.
            adapter.delegatesManager
                .addDelegate(RatRacingScoreItemDelegate(requireContext()) { position ->
                    val player = adapter.getItem(position) as? PrizePlace ?: return@RatRacingScoreItemDelegate
                    router?.openRatRacingProfile(typeTournament, player.login, parentFragment !is RatRacingFragment)
                })
                .addDelegate(RatRacingScoreDotaDelegate(
                    requireContext(), { view1, position ->
                        val player =
                            adapter.items.getOrNull(position) as? ScoreResponse ?: return@RatRacingScoreDotaDelegate
                        // a zero booster opens nothing
                        val isIncorrectTournamentState = player.booster == 0
                        // Only a non-null, non-zero booster opens the boost onboarding, anchored
                        // at the clicked view; for example booster 3 opens it, while 0 or null do
                        // nothing.
                        if (!isIncorrectTournamentState && player.booster != null) {
                            (act as? MainActivity)?.inflateSliderOnBoardingForBoost(view1, player.booster)
                        }
                    }, {
                    }
                ))
                .addDelegate(RatRacingDateDelegate(requireContext()))
                .addDelegate(RatRacingScoreEmptyDelegate(requireContext()))

            rvItems.layoutManager = LinearLayoutManager(context)
            rvItems.adapter = adapter
            rvItems.addItemDecoration(OffsetDecorator(true, DimensionUtils.getDp(6f)))
            // With no item animator, replaceAll swaps the whole list without change animations.
            rvItems.itemAnimator = null
        }
    }

    /**
     * Shows the main content, replaces all items, then 100 ms later tries to scroll to the
     * player's own row so the list has had time to lay out the new items.
     */
    override fun updateItems(items: List<Any>) {
        val binding = this.binding ?: return

        fun scrollToMyPosition() {
            // The OPEN_RAT_RACE timer is stopped on every attempt, even when the parent then
            // vetoes the scroll.
            TimerHelper.stop(TimerHelper.Tag.OPEN_RAT_RACE)
            val ratRacingFragment = parentFragment as? RatRacingFragment
            // Without a RatRacingFragment parent the scroll always runs.
            if (ratRacingFragment != null && !ratRacingFragment.checkCanScrollScoreListToMyPosition()) {
                return
            }

            // First row marked isMyScore, either a PrizePlace or a ScoreResponse; -1 when none,
            // which equals RecyclerView.NO_POSITION and skips scrolling.
            val myScorePosition = adapter.items.indexOfFirst {
                (it is PrizePlace && it.isMyScore)
                        || (it is ScoreResponse && it.isMyScore)
            }

            if (myScorePosition != RecyclerView.NO_POSITION) {
                // Positions 0 to 5 just show the top of the list. Otherwise the offset is half the
                // list height plus half a row: a 600 px list at density 2 gives 300 + 59 = 359 px.
                // For a middle row, say position 10, row 11's top is placed 359 px down, so row 10
                // ends there and sits around the center; the last row has no next row, so it is
                // placed itself.
                if (myScorePosition <= 5) {
                    binding.rvItems.scrollToPosition(0)
                } else if (myScorePosition == adapter.items.lastIndex) {
                    val offset: Int =
                        (binding.rvItems.bottom - binding.rvItems.top) / 2 + DimensionUtils.getDp(SCORE_ITEM_HEIGHT) / 2
                    (binding.rvItems.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                        myScorePosition,
                        offset
                    )
                } else {
                    val offset: Int =
                        (binding.rvItems.bottom - binding.rvItems.top) / 2 + DimensionUtils.getDp(SCORE_ITEM_HEIGHT) / 2
                    (binding.rvItems.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                        myScorePosition + 1,
                        offset
                    )
                }
            }
        }

        switchToMain()
        adapter.replaceAll(items)
        binding.rvItems.postDelayed({ scrollToMyPosition() }, 100)
    }

    override fun changeVisiblePlayerNotInTopView(isNeedShow: Boolean, mainData: RatRacingMainData?) {
        binding?.apply {
            if (isNeedShow && mainData != null) {
                // Picks the player's drop for this fragment's own tournament type; the when covers
                // DAY, WEEK and MONTH.
                val drop: Double = when (typeTournament) {
                    TournamentType.DAY -> mainData.dailyDrop
                    TournamentType.WEEK -> mainData.weekDrop
                    TournamentType.MONTH -> mainData.monthDrop
                }
                incPlayerNotInTop.root.visibility = View.VISIBLE
                val colorRes = R.color.orange_FF8A05
                val colorId = ContextCompat.getColor(requireContext(), colorRes)
                incPlayerNotInTop.vOutline.visibility = View.VISIBLE
                (incPlayerNotInTop.vOutline.background as GradientDrawable).let {
                    // mutate gives this view its own drawable state, so the orange 2dp stroke does
                    // not change other views sharing the same background resource.
                    it.mutate()
                    it.setStroke(DimensionUtils.getDp(2f), colorId)
                }
                incPlayerNotInTop.apply {
                    vLeftView.visibility = View.GONE
                    // The card stands for a player outside the list, so the position shows "-" and
                    // the free bet "0"; the drop is formatted and followed by a ruble sign.
                    tvDrop.text = SumValueFormatter.format(drop) + "₽"
                    tvFreeBet.text = "0"
                    tvPos.text = "-"
                    tvPos.visibility = View.VISIBLE
                    tvPos.updateMargin(top = DimensionUtils.getDp(7f))
                    if (mainData.phoneIsVisible) {
                        // The mask gets the last two phone characters, the pre-last one first.
                        tvPhone.text = requireContext().getString(R.string.rat_racing_item_phone_mask,
                            mainData.preLastNumberChar.toString() + mainData.lastNumberChar.toString()
                        )
                    } else {
                        tvPhone.text = requireContext().getString(R.string.rat_racing_item_phone_mask_hide)
                    }
                }
                incPlayerNotInTop.root.onClickDebounce {
                    scrollToTop()
                }
                // While the card is shown the list reserves 75dp at the bottom, and clipToPadding
                // false lets rows keep drawing into that area while scrolling; hiding the card
                // restores 6dp.
                rvItems.clipToPadding = false
                rvItems.setPadding(rvItems.paddingLeft, rvItems.paddingTop, rvItems.paddingRight, DimensionUtils.getDp(75f))
            } else {
                incPlayerNotInTop.root.visibility = View.GONE
                // Clearing the listener keeps a hidden card from reacting to clicks.
                incPlayerNotInTop.root.setOnClickListener(null)
                rvItems.setPadding(rvItems.paddingLeft, rvItems.paddingTop, rvItems.paddingRight, DimensionUtils.getDp(6f))
            }
        }
    }

    override fun changePhoneVisibleInPlayerNotInTopView(isVisible: Boolean, lastTwoSymbols: String) {
        binding?.apply {
            // Calls while the card is hidden are dropped; the phone text is set again when
            // changeVisiblePlayerNotInTopView next shows the card.
            if (incPlayerNotInTop.root.visibility == View.VISIBLE) {
                if (isVisible) {
                    incPlayerNotInTop.tvPhone.text = requireContext().getString(R.string.rat_racing_item_phone_mask, lastTwoSymbols)
                } else {
                    incPlayerNotInTop.tvPhone.text = requireContext().getString(R.string.rat_racing_item_phone_mask_hide)
                }
            }
        }
    }

    override fun updateListAchievements(listAchievements: List<Achievement>) {
        binding?.incPlayerNotInTop?.apply {
            // An empty list hides the achievement view instead of showing it empty.
            if (listAchievements.isEmpty()) {
                achievementView.visibility = View.GONE
            } else {
                achievementView.visibility = View.VISIBLE
                achievementView.addAchievements(listAchievements)
            }
        }
    }

    override fun getCurrentTypeTournament(): TournamentType {
        // Falls back to MONTH outside RatRacingFragment; otherwise returns the parent's current
        // type, which may differ from this fragment's typeTournament.
        val ratRacingFragment = parentFragment as? RatRacingFragment ?: return TournamentType.MONTH
        return ratRacingFragment.getTournamentType()
    }

    fun getTimeView(): View? {
        // Returns the first date row's view only while that row is laid out; otherwise the lookup
        // yields null.
        val timeIndex = adapter.items.indexOfFirst { it is RatRacingDateDelegate.Item }
        return binding?.rvItems?.findViewHolderForAdapterPosition(timeIndex)?.itemView
    }

    fun getRatRacingScoreViewPosition(): View? {
        // Returns the position badge of the first PrizePlace row, if laid out.
        val timeIndex = adapter.items.indexOfFirst { it is PrizePlace }
        return binding?.rvItems?.findViewHolderForAdapterPosition(timeIndex)?.itemView?.findViewById(R.id.vPosBackground)
    }

    fun getRatRacingScoreViewFreeBet(): View? {
        // Same lookup as above, returning that row's free bet icon.
        val timeIndex = adapter.items.indexOfFirst { it is PrizePlace }
        return binding?.rvItems?.findViewHolderForAdapterPosition(timeIndex)?.itemView?.findViewById(R.id.ivFreebet)
    }

    fun scrollToTop() {
        binding?.rvItems?.smoothScrollToPosition(0)
    }

    override fun reloadAction() {

    }

    override fun balanceChanged(balance: Balance) {

    }

    // tournament types are numbered from 1, page indices from 0
    fun isCurrentVisibleFragment(index: Int): Boolean {
        // For example page index 0 matches the tournament type whose type value is 1.
        return typeTournament.type == (index + 1)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen reports it as opened again.
        presenter.sendScreenOpen()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the presenter once the view is gone; a new one is created in the next
        // onViewCreated.
        presenter.stop()
    }
}
