/*
 * Shows one tournament's rating table and the panels docked below it: the user's own prize place,
 * a join button, or a link to a VIP tournament. The tournament id and history flag come from the
 * fragment arguments. A TournamentRatingPresenter is built in onViewCreated and then drives the
 * screen through the View methods: it fills the delegate-based list, switches the load, error and
 * main states and swaps the bottom panels. Popups, toasts and the participant count are passed up
 * to the parent TournamentFragment when there is one. The presenter and binding exist only from
 * onViewCreated to onDestroyView, so every callback reads binding through a null check.
 */
package biz.cylevik.winline.presentation.tournaments.tournament.tabs.rating

import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.extension.setWeight
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.custom_tournaments.TournamentBonusType
import biz.cylevik.winline.data.custom_tournaments.TournamentDetailedData
import biz.cylevik.winline.data.custom_tournaments.TournamentRegistrationType
import biz.cylevik.winline.data.custom_tournaments.TournamentsTakeRewardResponse
import biz.cylevik.winline.databinding.FragmentTournamentRatingBinding
import biz.cylevik.winline.domain.custom_tournament.MyRatingInTournament
import biz.cylevik.winline.domain.custom_tournament.TournamentAnnouncementPrizePlaceData
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.tournaments.tournament.TournamentFragment
import biz.cylevik.winline.presentation.tournaments.tournament.tabs.rating.delegates.TournamentAnnouncementRatingDelegate
import biz.cylevik.winline.presentation.tournaments.tournament.tabs.rating.delegates.TournamentAnnouncementTextDelegate
import biz.cylevik.winline.presentation.tournaments.tournament.tabs.rating.delegates.TournamentRatingDelegate
import biz.cylevik.winline.presentation.tournaments.tournament.tabs.rating.delegates.TournamentRatingEmptyStateDelegate
import biz.cylevik.winline.presentation.tournaments.tournament.views.OpenVipTournamentView
import biz.cylevik.winline.presentation.tournaments.tournament.views.TournamentFloatingUserPrizePlaceView
import biz.cylevik.winline.presentation.utils.analytics.NationalTeamSourceScreen
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import org.koin.android.ext.android.getKoin

/**
 * Besides the presenter's View contract, the fragment is a ScreenState (load, error and main
 * switching over mainView) and an AuthStatusListener so that login changes reload the rating.
 */
class TournamentRatingFragment : BaseFragment(), TournamentRatingPresenter.View, ScreenState, AuthStatusListener {

    override var tvErrorMessage: TextView? = null
    override val needHideRolledUpPopupCoupon: Boolean = true
    private val adapter = DelegationAdapter()

    internal var presenter: TournamentRatingPresenter? = null
    /**
     * Resolved on each access with a safe cast, so when the fragment is hosted by anything else it
     * is null and every call forwarded through it is silently skipped.
     */
    private val tournamentFragment: TournamentFragment? get() = parentFragment as? TournamentFragment
    /**
     * Read once, on first access; requireArguments throws if the fragment was not created with
     * arguments, and a missing key falls back to -1.
     */
    internal val tournamentId by lazy { requireArguments().getInt(ARG_TOURNAMENT_ID, -1) }
    private val isHistory by lazy { requireArguments().getBoolean(ARG_TOURNAMENT_IS_HISTORY, false) }
    private var binding: FragmentTournamentRatingBinding? = null
    /**
     * Uses !!, so reading it before onCreateView or after onDestroyView throws instead of
     * returning null.
     */
    override val mainView: View get() = binding!!.vgContent
    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTournamentRatingBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * The animator, the load and error views, the adapter and the callbacks are all set up before
     * the presenter is created and started, so they already exist when its first View call
     * arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())
        setupRecyclerView()
        setupView()

        presenter = TournamentRatingPresenter(
            di = getKoin(),
            tournamentId = tournamentId,
            isHistory = isHistory,
            view = this
        )
        presenter?.start()
    }

    override fun onResume() {
        super.onResume()

        (activity as? MainActivity)?.showProfileIndicationIfNeed()
        (activity as? MainActivity)?.hideMakeOrdinarBetPanelWithParam(false)
    }

    override fun reloadAction() {
    }

    /**
     * Each delegate handles one kind of list item, and replaceAll later feeds a mixed list to
     * them; this runs once per view creation.
     */
    private fun setupRecyclerView() {
        val binding = binding ?: return
        val drawableHelper = drawableHelper

        adapter.delegatesManager
            .addDelegate(TournamentRatingDelegate(requireContext()))
            .addDelegate(TournamentRatingEmptyStateDelegate(requireContext()))
            .addDelegate(TournamentAnnouncementRatingDelegate(requireContext(), drawableHelper))
            .addDelegate(TournamentAnnouncementTextDelegate())

        with(binding.rvContent) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@TournamentRatingFragment.adapter
        }
    }

    private fun setupView() {
        // Reward taking goes to the presenter, national team choice opens a router screen, and the
        // choice and change popups are handed to the parent fragment with their arguments
        // unchanged.
        binding?.vFloatingView?.setCallback(object : TournamentFloatingUserPrizePlaceView.Callback {
            override fun takeReward() {
                presenter?.takeReward()
            }

            override fun openChoiceNationalTeam() {
                router?.openChoiceNationalTeamScreen(NationalTeamSourceScreen.TOURNAMENT)
            }

            override fun openChoicePopup(
                favoriteNationalTeamId: Int,
                nationalTeam: String,
                numberOfFavoriteNationalTeamChanges: Int
            ) {
                tournamentFragment?.openChoicePopup(
                    favoriteNationalTeamId,
                    nationalTeam,
                    numberOfFavoriteNationalTeamChanges
                )
            }

            override fun openChangePopup(
                favoriteNationalTeamId: Int,
                nationalTeam: String,
                nationalTeamInGame: Boolean
            ) {
                tournamentFragment?.openChangePopup(
                    favoriteNationalTeamId,
                    nationalTeam,
                    nationalTeamInGame
                )
            }
        })

        binding?.vOpenVipFloatingView?.callback = object : OpenVipTournamentView.Callback {
            override fun openVipTournament(tournamentId: Int) {
                // The VIP tournament opens with this screen's history flag and true as the third
                // argument, replacing the current tournament.
                router?.closeAndOpenTournament(tournamentId, isHistory, true)
            }
        }

        // The join button uses a debounced listener with DEFAULT_DELAY_MS, which damps repeated
        // taps.
        binding?.btnJoin?.setOnClickListener(TournamentRatingClickListener(DEFAULT_DELAY_MS, this))
    }

    override fun showLoading() {
        switchToLoad()
    }

    override fun showContent() {
        switchToMain()
    }

    /**
     * Non-null data goes to the presenter, which refreshes the list through updateData; null only
     * ends the loading state and keeps the current list.
     */
    fun updateDetailedTournamentData(data: TournamentDetailedData?) {
        if (data != null) {
            presenter?.updateTournamentInfo(data)
        } else {
            switchToMain()
        }
    }

    /**
     * Replaces the whole list, then sets the header and the result time line, and always ends in
     * the main content state.
     */
    override fun updateData(
        data: List<Any>,
        isOver: Boolean,
        resultData: LocalDateTime?,
        isEuroTournament: Boolean
    ) {
        adapter.replaceAll(data)

        // Any TournamentAnnouncementPrizePlaceData item marks an announcement list, for which the
        // regular title and subtitle rows are hidden.
        val hasPrizePlace = data.any { it is TournamentAnnouncementPrizePlaceData }

        binding?.let {
            it.vgTitle.isVisible = !hasPrizePlace
            it.vgSubTitle.isVisible = !hasPrizePlace

            if (resultData != null) {
                it.tvDateStatus.isVisible = true
                it.tvDate.isVisible = true

                if (isOver) {
                    it.tvDateStatus.text = getString(R.string.tournament_status_completed_title)
                } else {
                    it.tvDateStatus.text = getString(R.string.tournament_status_updated_title)
                }

                // A 24-hour pattern, so 14:30 stays "14:30" and never becomes a 12-hour time.
                val formatter = DateTimeFormatter.ofPattern("HH:mm")
                // Compared with today's date in the device's default time zone; a result from
                // yesterday at 23:50 takes the else branch.
                if (resultData.toLocalDate() == LocalDate.now()) {
                    val timeFormatted = resultData.format(formatter)
                    it.tvDate.text = requireContext().getString(R.string.events_date_today, timeFormatted)
                } else {
                    // The month name comes from a resource array indexed by monthValue - 1, so 5
                    // March at 09:15 becomes "5 " plus months[2] plus " 09:15"; the array needs
                    // twelve entries.
                    val months = resources.getStringArray(R.array.months_match_day)
                    val monthMatch = months[resultData.monthValue - 1]
                    val timeFormatted = resultData.format(formatter)
                    it.tvDate.text = "${resultData.dayOfMonth} $monthMatch $timeFormatted"
                }

            } else {
                it.tvDateStatus.isVisible = false
                it.tvDate.isVisible = false
            }

            // Euro and regular tournaments use different column proportions for the same header
            // views, so one of the two setups runs on every update.
            if (isEuroTournament) {
                setupHeaderForEuroTournament()
            } else {
                setupHeaderForRegularTournament()
            }
        }

        switchToMain()
    }

    /**
     * Hides the join group in every case; with null data the floating view keeps whatever state it
     * had.
     */
    override fun showUserPrizePlace(data: MyRatingInTournament?) {
        binding?.let {
            it.vgJoinTournament.isVisible = false
            if (data != null) {
                it.vFloatingView.isVisible = true
                // The padding waits for doOnLayout because the view's height is only known after
                // layout: a floating view 60dp high leaves 55dp of bottom padding.
                it.vFloatingView.updateData(data)

                // Keep the last list items above the floating prize place view
                it.vFloatingView.doOnLayout { _ ->
                    it.rvContent.setPadding(
                        it.rvContent.paddingLeft,
                        it.rvContent.paddingTop,
                        it.rvContent.paddingRight,
                        it.vFloatingView.height - 5f.dp
                    )
                }
            }
        }
    }

    /**
     * With the floating view hidden, the bottom padding it added is reset to 0 so the list reaches
     * the bottom again.
     */
    override fun showJoinTournamentButton() {
        binding?.let {
            it.vgJoinTournament.isVisible = true
            it.vFloatingView.hide()

            it.rvContent.setPadding(
                it.rvContent.paddingLeft,
                it.rvContent.paddingTop,
                it.rvContent.paddingRight,
                0
            )
        }
    }

    /**
     * Hides all three bottom panels at once and clears the padding the prize place view added.
     */
    override fun hideTournamentViews() {
        binding?.let {
            it.vgJoinTournament.isVisible = false
            it.vFloatingView.hide()
            it.vOpenVipFloatingView.isVisible = false

            it.rvContent.setPadding(
                it.rvContent.paddingLeft,
                it.rvContent.paddingTop,
                it.rvContent.paddingRight,
                0
            )
        }
    }

    /**
     * Reloads for either auth value, since the rating and the user's place depend on who is logged
     * in.
     */
    override fun authStatusChanged(isAuth: Boolean) {
        presenter?.reload()
    }

    override fun showNotAuthBottomSheet() {
        switchToMain()
        tournamentFragment?.showNotAuthBottomSheet()
    }

    /**
     * The dialog goes into dialogs, the collection inherited from BaseFragment, and the message
     * includes type.type; OK only closes it.
     */
    override fun showRegistrationInTournamentError(type: TournamentRegistrationType) {
        switchToMain()

        dialogs += AlertDialog.Builder(requireContext())
            .setTitle(R.string.tournaments_registration_error_title)
            .setMessage(
                requireContext().getString(
                    R.string.tournaments_registration_error_description,
                    type.type
                )
            )
            .setPositiveButton(R.string.dialog_ok, null)
            .show()
    }

    override fun updateParticipantCount(participantCount: Int) {
        tournamentFragment?.updateParticipantCount(participantCount)
    }

    override fun showLoadingTakeReward() {
        binding?.vFloatingView?.showLoadingTakeReward()
    }

    override fun hideLoadingTakeReward() {
        binding?.vFloatingView?.hideLoadingTakeReward()
    }

    override fun showTakeRewardError() {
        tournamentFragment?.showTakeRewardError()
    }

    /**
     * DEPOSIT rewards show the deposit toast and every other type shows the free bet toast; the
     * floating view then shows the taken state for myPlace even when there is no parent fragment.
     */
    override fun showSuccessfulState(
        type: TournamentsTakeRewardResponse.Type,
        myPlace: Int
    ) {
        tournamentFragment?.let {
            it.startAnimationWin()
            if (type == TournamentsTakeRewardResponse.Type.DEPOSIT) {
                it.showBetRaceWinToast(TournamentBonusType.DEPOSIT)
            } else {
                it.showBetRaceWinToast(TournamentBonusType.FREE_BET)
            }
        }
        binding?.vFloatingView?.showRewardExpiredOrTakenState(myPlace)
    }

    /**
     * The VIP panel replaces the prize place and join panels, so only one of the three bottom
     * panels is visible.
     */
    override fun showVipTournamentView(vipTournamentId: Int) {
        binding?.let {
            it.vOpenVipFloatingView.isVisible = true
            it.vOpenVipFloatingView.vipTournamentId = vipTournamentId
            it.vFloatingView.hide()
            it.vgJoinTournament.isVisible = false
        }
    }

    /**
     * Stopping and clearing the presenter together with the binding means a later View call finds
     * a null binding and changes nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter?.stop()
        presenter = null
        binding = null
    }

    /**
     * Weights 25/50/25 out of 100 give the amount column half the row width, and its text is
     * centred.
     */
    private fun setupHeaderForEuroTournament() {
        binding?.let {
            it.vHeader.setWeightSum(100f)
            it.tvPlayerHeader.setWeight(25f)
            it.tvAmountHeader.setWeight(50f)
            it.tvPrizeHeader.setWeight(25f)

            it.tvPlayerHeader.updateMargin(11f.dp)
            it.tvAmountHeader.gravity = Gravity.CENTER_HORIZONTAL
        }
    }

    /**
     * Three weights of 1 out of 3 make equal columns, and the amount text is right-aligned.
     */
    private fun setupHeaderForRegularTournament() {
        binding?.let {
            it.vHeader.setWeightSum(3f)
            it.tvPlayerHeader.setWeight(1f)
            it.tvAmountHeader.setWeight(1f)
            it.tvPrizeHeader.setWeight(1f)

            it.tvPlayerHeader.updateMargin(11f.dp)
            it.tvAmountHeader.gravity = Gravity.END
        }
    }

    /**
     * Argument keys start with TAG so they stay distinct within the shared Bundle.
     */
    companion object {
        const val TAG = "TournamentRatingFragment"
        private const val ARG_TOURNAMENT_ID = "$TAG.args.ARG_TOURNAMENT_ID"
        private const val ARG_TOURNAMENT_IS_HISTORY = "$TAG.args.ARG_TOURNAMENT_IS_HISTORY"

        /**
         * Sets the arguments that the lazy tournamentId and isHistory properties read; other ways
         * of creating the fragment leave requireArguments to throw.
         */
        fun newInstance(tournamentId: Int, isHistory: Boolean) = TournamentRatingFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_TOURNAMENT_ID, tournamentId)
                putBoolean(ARG_TOURNAMENT_IS_HISTORY, isHistory)
            }
        }
    }
}
