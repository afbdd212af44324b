/*
 * Shows a player's standing in a rat racing tournament: place, tournament name and background, bet
 * amount, bonus, achievements, a phone number mask and the sum still needed to reach the next
 * prize tier. The fragment reads the login, tournament type and history flag from its arguments,
 * then builds a RatRacingPlayerProgressPresenter in onViewCreated and starts it. The presenter
 * calls back through the View interface (setupEmptyState, setupNotAuthState, updateData,
 * changePhoneNumberVisible and the dialog methods) to fill the layout. Views are reached through
 * the nullable binding, which exists only between onCreateView and onDestroyView, so callbacks
 * that use binding?. do nothing outside that window. An auth change stops and restarts the
 * presenter, and onDestroyView stops it before dropping the binding.
 */
package biz.cylevik.winline.presentation.rat_racing.progress

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.tournaments.Achievement
import biz.cylevik.winline.data.tournaments.PrizePlace
import biz.cylevik.winline.data.tournaments.TournamentType
import biz.cylevik.winline.databinding.FragmentRatRacingPlayerProgressBinding
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.BalanceListener
import biz.cylevik.winline.presentation.rat_racing.RatRacingFragment
import biz.cylevik.winline.presentation.rat_racing.RewardHelper
import biz.cylevik.winline.presentation.rat_racing.profile.RatRacingProfileFragment
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import org.koin.android.ext.android.getKoin

/**
 * Implements the presenter's View contract plus ScreenState, AuthStatusListener and
 * BalanceListener, so it can be driven by the presenter, the base screen-state helpers and the
 * main screen's auth and balance notifications.
 */
class RatRacingPlayerProgressFragment : BaseFragment(), RatRacingPlayerProgressPresenter.View,
    ScreenState, AuthStatusListener, BalanceListener {

    companion object {
        /**
         * Argument keys are shared only between newInstance and the lazy readers below, so a
         * renamed key must change in both places.
         */
        private const val EXTRA_LOGIN_USER =
            "biz.cylevik.winline.extras.EXTRA_LOGIN_USER"

        private const val EXTRA_TOURNAMENT_TYPE =
            "biz.cylevik.winline.extras.EXTRA_TOURNAMENT_TYPE"

        private const val EXTRA_IS_FROM_HISTORY =
            "biz.cylevik.winline.extras.EXTRA_IS_FROM_HISTORY"

        const val TAG = "RatRacingPlayerProgressFragment"

        /**
         * The only place the arguments bundle is built; creating the fragment any other way leaves
         * the lazy properties reading defaults or failing in requireArguments.
         */
        fun newInstance(
            tournamentType: TournamentType,
            login: Int,
            isFromHistory: Boolean
        ): RatRacingPlayerProgressFragment {
            val fragment = RatRacingPlayerProgressFragment()
            fragment.arguments = Bundle().apply {
                putInt(EXTRA_LOGIN_USER, login)
                putBoolean(EXTRA_IS_FROM_HISTORY, isFromHistory)
                // TournamentType is stored as a Serializable, which is why typeTournament reads it
                // back with getSerializable and a safe cast.
                putSerializable(EXTRA_TOURNAMENT_TYPE, tournamentType)
            }
            return fragment
        }
    }

    /**
     * Read once on first use; falls back to 0 if the key is absent, and requireArguments throws if
     * no bundle was set at all.
     */
    private val login by lazy {
        requireArguments().getInt(EXTRA_LOGIN_USER, 0)
    }

    /**
     * The safe cast yields null when the key is missing or holds another type, and the presenter
     * receives that nullable value unchanged.
     */
    internal val typeTournament by lazy {
        requireArguments().getSerializable(EXTRA_TOURNAMENT_TYPE) as? TournamentType
    }

    /**
     * Defaults to false when the key is missing.
     */
    internal val isFromHistory by lazy {
        requireArguments().getBoolean(EXTRA_IS_FROM_HISTORY)
    }

    /**
     * Assigned in onCreateView and set back to null in onDestroyView; every view touch after that
     * must tolerate null.
     */
    var binding: FragmentRatRacingPlayerProgressBinding? = null

    /**
     * Created in onViewCreated, so calling authStatusChanged or onDestroyView before the view
     * exists throws UninitializedPropertyAccessException.
     */
    internal lateinit var presenter: RatRacingPlayerProgressPresenter

    /**
     * Uses binding!!, so reading mainView after onDestroyView throws instead of returning null.
     */
    override val mainView: View get() =
        binding!!.root

    /**
     * ScreenState slots that start empty here and are left to the base screen-state helpers.
     */
    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null

    override var tvErrorMessage: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = FragmentRatRacingPlayerProgressBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The animator and the load and error views are prepared before the presenter starts, so
        // its first state callbacks have views to act on.
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())
        setupListeners()

        // Koin is passed in so the presenter can resolve its own dependencies; the fragment itself
        // is handed over as the view.
        presenter = RatRacingPlayerProgressPresenter(
            getKoin(), login = login,
            typeTournament = typeTournament, isFromHistory = isFromHistory, view = this
        )

        presenter.start()
    }

    /**
     * Runs after the next layout pass via post and re-reads binding inside the block, so if the
     * view is destroyed in between, the block does nothing. The eye toggle is shown only for the
     * player's own profile, while the other header items are always made visible.
     */
    override fun setupViewByProfile(isMyProfile: Boolean) {
        binding?.root?.post {
            binding?.apply {
                tvBonusLabel.isVisible = true
                tvBonus.isVisible = true
                tvBetAmountLabel.isVisible = true
                tvBetAmount.isVisible = true
                tvBtnFaq.isVisible = true
                tvBtnHistory.isVisible = true
                ivEye.isVisible = isMyProfile
            }
        }
    }

    /**
     * Each click listener is built from DEFAULT_DELAY_MS and this fragment; setCanClickHeaderItems
     * toggles the enabled state of the same four views.
     */
    private fun setupListeners() {
        binding?.tvBtnHistory?.setOnClickListener(
            RatRacingPlayerProgressFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure6x1(DEFAULT_DELAY_MS, this)
        )
        binding?.vProgress?.setOnClickListener(
            RatRacingPlayerProgressFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure6x2(DEFAULT_DELAY_MS, this)
        )
        binding?.ivEye?.setOnClickListener(
            RatRacingPlayerProgressFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure6x3(DEFAULT_DELAY_MS, this)
        )
        binding?.tvBtnFaq?.setOnClickListener(
            RatRacingPlayerProgressFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure6x4(DEFAULT_DELAY_MS, this)
        )
    }

    /**
     * Asks to hide the phone number. The positive button sends a visibility change of false to the
     * presenter; the negative button only reports an analytics event. The dialog is added to the
     * base class's dialogs collection.
     */
    override fun showHiddenPhoneNumberNotification() {
        dialogs += AlertDialog.Builder(requireContext())
            .setMessage(R.string.rat_racing_player_progress_hide_phone_number_text)
            .setPositiveButton(R.string.rat_racing_player_progress_hide_phone_number_positive_btn) { dialog, _ ->
                presenter.sendGetChangePhoneVisibleCommand(false)
                // Dismissed explicitly after the presenter call; the negative button relies on the
                // dialog's default dismissal.
                dialog.dismiss()
            }
            .setNegativeButton(R.string.rat_racing_player_progress_hide_phone_number_negative_btn) { _, _ ->
                presenter.sendAnalyticsPhoneNumberVisibilityChangeEvent(false)
            }
            .show()
    }

    /**
     * Mirror of showHiddenPhoneNumberNotification: the positive button requests visibility true
     * and the negative one only sends the analytics event.
     */
    override fun showPhoneNumberDisplayNotification() {
        dialogs += AlertDialog.Builder(requireContext())
            .setMessage(R.string.rat_racing_player_progress_show_phone_number_text)
            .setPositiveButton(R.string.rat_racing_player_progress_show_phone_number_positive_btn) { dialog, _ ->
                presenter.sendGetChangePhoneVisibleCommand(true)
                dialog.dismiss()
            }
            .setNegativeButton(R.string.rat_racing_player_progress_show_phone_number_negative_btn) { _, _ ->
                presenter.sendAnalyticsPhoneNumberVisibilityChangeEvent(false)
            }
            .show()
    }

    /**
     * A single-button dialog with a null listener, so tapping the button just closes it without
     * calling the presenter.
     */
    override fun showPhoneNumberChangeErrorNotification() {
        dialogs += AlertDialog.Builder(requireContext())
            .setMessage(R.string.rat_racing_player_progress_change_error_phone_number_text)
            .setPositiveButton(R.string.rat_racing_player_progress_change_error_phone_number_positive_btn, null)
            .show()
    }

    /**
     * Swaps the eye icon and the phone text for the player's own profile. Visible shows the masked
     * number built from the last two symbols; hidden shows a fixed hidden text.
     */
    override fun changePhoneNumberVisible(
        isVisible: Boolean,
        lastTwoSymbolsOfPhoneNumber: String
    ) {
        binding?.also {
            if (isVisible) {
                // The tint is applied to the drawable the ImageView holds at this moment, before
                // setImageResource replaces it on the next line.
                it.ivEye.drawable.setTint(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white_70
                    )
                )
                it.ivEye.setImageResource(R.drawable.ic_eye_no_active)
                it.tvPhoneNumber.text =
                    getString(
                        R.string.rat_racing_player_progress_phone_mask_my_profile,
                        lastTwoSymbolsOfPhoneNumber
                    )
            } else {
                // Clears any tint left on the current drawable before the active eye icon is set.
                it.ivEye.drawable.clearColorFilter()
                it.ivEye.setImageResource(R.drawable.ic_eye_active)
                it.tvPhoneNumber.text =
                    getString(R.string.rat_racing_player_progress_my_phone_hidden)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun setupEmptyState(typeTournament: TournamentType?) {
        binding?.also { binding ->
            binding.vgPlayerPlace.setBackgroundResource(R.drawable.bg_corners_white_10)
            binding.vgPlayerPlace.background.setTint(ContextCompat.getColor(requireContext(), R.color.white_28ffffff))
            binding.ivArrow.isVisible = false
            binding.tvBtnHistory.isVisible = false
            // isInvisible keeps the eye's layout space, unlike the isVisible = false calls that
            // collapse the other views.
            binding.ivEye.isInvisible = true
            binding.tvBonusLabel.isVisible = false
            binding.tvBonus.isVisible = false
            binding.tvBetAmountLabel.isVisible = false
            binding.tvBetAmount.isVisible = false
            binding.achievementView.isVisible = false
            binding.tvBtnFaq.isInvisible = true
            binding.tvPrizeWinningPlace.isVisible = false
            binding.tvPlayerPlace.text = getPlayerPlaceString("-")
            binding.tvPlayerPlace.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
            binding.tvPhoneNumber.text =
                requireContext().getString(R.string.rat_racing_player_progress_phone_not_access)
            // Picks the background image and the localized tournament name together. For a null
            // type the name is empty and the previous background image is kept.
            val tournamentName = when (typeTournament) {
                TournamentType.DAY -> {
                    binding.ivBackground.setImageResource(R.drawable.rat_racing_daily_tournament_bg)
                    getString(R.string.rat_racing_player_progress_daily_tournament)
                }

                TournamentType.WEEK -> {
                    binding.ivBackground.setImageResource(R.drawable.rat_racing_weekly_tournament_bg)
                    getString(R.string.rat_racing_player_progress_weekly_tournament)
                }


                TournamentType.MONTH -> {
                    binding.ivBackground.setImageResource(R.drawable.rat_racing_monthly_tournament_bg)
                    getString(R.string.rat_racing_player_progress_monthly_tournament)
                }

                null -> ""
            }
            binding.tvTournamentName.text =
                getString(R.string.rat_racing_player_progress_tournament_name, tournamentName)
            // Called last, after all fields are filled in.
            switchToMain(false)
        }
    }

    @Suppress("NestedBlockDepth")
    @SuppressLint("SetTextI18n")
    override fun updateData(
        data: RatRacingPlayerProgressPresenter.PlayerProgressData,
        isMyProfile: Boolean
    ) {
        val ratRacingFragment = parentFragment as? RatRacingFragment
        val currentFragmentTab = ratRacingFragment?.getTournamentType()
        // Data for a tab other than the one the parent is showing is dropped. The onboarding check
        // after the binding block runs only when this guard passes.
        if (currentFragmentTab == null || data.typeTournament == currentFragmentTab) {
            binding?.also { binding ->
                binding.tvBonusLabel.isVisible = true
                binding.tvBonus.isVisible = true
                binding.tvBetAmountLabel.isVisible = true
                binding.tvBetAmount.isVisible = true

                // The arrow appears only for the player's own profile outside
                // RatRacingProfileFragment. Otherwise the bonus container gets a 12dp end margin,
                // and nothing here resets that margin later.
                if (isMyProfile && parentFragment !is RatRacingProfileFragment) {
                    binding.ivArrow.isVisible = true
                } else {
                    binding.ivArrow.isVisible = false
                    binding.vgBonusContainer.updateMargin(end = 12f.dp)
                }

                binding.tvBtnHistory.isVisible = true
                binding.ivEye.isVisible = true
                binding.tvBtnFaq.isVisible = true
                // The drop is formatted by SumValueFormatter and followed directly by the currency
                // sign, with no space in between.
                binding.tvBetAmount.text = "${SumValueFormatter.format(data.drop)}₽"
                // The own profile goes through changePhoneNumberVisible to keep the eye icon in
                // sync; another player's profile gets its own mask and hidden strings without
                // touching the icon.
                if (isMyProfile) {
                    changePhoneNumberVisible(data.phoneIsVisible, data.lastTwoSymbolsPhoneNumber)
                } else {
                    binding.tvPhoneNumber.text = if (data.phoneIsVisible) {
                        getString(
                            R.string.rat_racing_player_progress_phone_mask_not_my_profile,
                            data.lastTwoSymbolsPhoneNumber
                        )
                    } else {
                        getString(R.string.rat_racing_player_progress_not_my_phone_hidden)
                    }
                }

                // Zero-based index of the player in listPrizePlace, or -1 if not found. The own
                // profile matches on isMyScore; another profile matches the first entry whose drop
                // equals data.drop, so equal drops resolve to the earliest index.
                val currentPlayerPosition = run {
                    data.listPrizePlace.forEachIndexed { index, prizePlace ->
                        if (if (isMyProfile) {
                                prizePlace.isMyScore
                            } else {
                                data.drop == prizePlace.drop.toLong()
                            }
                        ) {
                            return@run index
                        }
                    }
                    return@run -1
                }
                // orEmpty turns null into an empty list, so updateListAchievements takes its hide
                // branch.
                updateListAchievements(data.listAchievements.orEmpty())

                // No null case is needed here, so data.typeTournament is non-null at this point,
                // unlike the parameter of setupEmptyState.
                val tournamentName = when (data.typeTournament) {
                    TournamentType.DAY -> {
                        binding.ivBackground.setImageResource(R.drawable.rat_racing_daily_tournament_bg)
                        getString(R.string.rat_racing_player_progress_daily_tournament)
                    }

                    TournamentType.WEEK -> {
                        binding.ivBackground.setImageResource(R.drawable.rat_racing_weekly_tournament_bg)
                        getString(R.string.rat_racing_player_progress_weekly_tournament)
                    }

                    TournamentType.MONTH -> {
                        binding.ivBackground.setImageResource(R.drawable.rat_racing_monthly_tournament_bg)
                        getString(R.string.rat_racing_player_progress_monthly_tournament)
                    }
                }
                binding.tvTournamentName.text =
                    getString(R.string.rat_racing_player_progress_tournament_name, tournamentName)
                // The index is turned into a one-based place. Example: index 4 becomes place 5,
                // and -1 becomes 0, which setupPrizeWinningPlace treats as unranked.
                setupPrizeWinningPlace(
                    currentPlayerPosition + 1,
                    data.drop,
                    data.listPrizePlace,
                    data.typeTournament
                )
                // Receives the zero-based index, including -1 when the player is not in the list.
                binding.tvBonus.text =
                    RewardHelper.getFormattedFreeBet(data.typeTournament, currentPlayerPosition)
            }
            (parentFragment as? RatRacingFragment)?.checkNeedShowOnboarding(false)
        }
    }

    /**
     * Always hides vgBoost. The achievement view is hidden for null or empty input; otherwise it
     * is shown and handed the whole list.
     */
    override fun updateListAchievements(listAchievements: List<Achievement>?) {
        binding?.also { binding ->
            binding.vgBoost.isVisible = false
            if (listAchievements.isNullOrEmpty()) {
                binding.achievementView.isVisible = false
            } else {
                binding.achievementView.isVisible = true
                binding.achievementView.addAchievements(listAchievements)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupPrizeWinningPlace(
        playerRating: Int,
        drop: Long,
        listPrizePlace: List<PrizePlace>,
        type: TournamentType
    ) {
        // Example: MONTH at place 73 falls into the 51+ band, so the title names place 50 and the
        // amount is listPrizePlace[49].drop minus the player's drop; with 9000 there and a drop of
        // 4000, it shows 5000.
        binding?.also { binding ->
            binding.tvPlayerPlace.text = getPlayerPlaceString("$playerRating")
            // Player is unranked or outside the prize places of this tournament type
            val prizeWinningPlaceDrop: Long = if (
                ((playerRating >= 101 || playerRating == 0) && type == TournamentType.MONTH) ||
                ((playerRating >= 51 || playerRating == 0) && type == TournamentType.WEEK) ||
                ((playerRating >= 21 || playerRating == 0) && type == TournamentType.DAY)
            ) {
                // The place number written just above is replaced by "-" for unranked or non-prize
                // positions.
                binding.tvPlayerPlace.text = getPlayerPlaceString("-")
                binding.tvPlayerPlace.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                binding.vgPlayerPlace.setBackgroundResource(R.drawable.bg_corners_white_10)
                binding.vgPlayerPlace.background.setTint(ContextCompat.getColor(requireContext(), R.color.white_28ffffff))
                binding.tvPrizeWinningPlace.isVisible = true
                binding.tvPrizeWinningPlaceTitle.isVisible = true
                binding.tvPrizeWinningPlaceTitle.text =
                    getString(R.string.rat_racing_player_progress_prize_winning_place_title)
                // Gap to the last entry of listPrizePlace. With an empty list it falls back to the
                // player's own drop, giving 0. Example: last drop 5000 and player drop 1200 give
                // 3800.
                val twentiethPlacePrizeDrop: Long =
                    listPrizePlace.lastOrNull()?.drop?.toLong() ?: drop
                (twentiethPlacePrizeDrop - drop)
            } else if (playerRating >= 51) {
                binding.vgPlayerPlace.setBackgroundResource(R.drawable.bg_corners_white_10)
                binding.vgPlayerPlace.background.setTint(ContextCompat.getColor(requireContext(), R.color.white_28ffffff))
                binding.tvPlayerPlace.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                binding.tvPrizeWinningPlace.isVisible = true
                binding.tvPrizeWinningPlaceTitle.isVisible = true
                binding.tvPrizeWinningPlaceTitle.text =
                    getString(R.string.rat_racing_player_progress_left_to_the_top, 50)
                // Index 49 is place 50; if the list is shorter, the target falls back to 0L.
                val twentiethPlacePrizeDrop: Long =
                    listPrizePlace.getOrNull(49)?.drop?.toLong() ?: 0L
                (twentiethPlacePrizeDrop - drop)
            } else if (playerRating >= 21) {
                binding.vgPlayerPlace.setBackgroundResource(R.drawable.bg_corners_white_10)
                binding.vgPlayerPlace.background.setTint(ContextCompat.getColor(requireContext(), R.color.white_28ffffff))
                binding.tvPlayerPlace.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                binding.tvPrizeWinningPlace.isVisible = true
                binding.tvPrizeWinningPlaceTitle.isVisible = true
                binding.tvPrizeWinningPlaceTitle.text =
                    getString(R.string.rat_racing_player_progress_left_to_the_top, 20)
                // Index 19 is place 20, with the same 0L fallback when the list is shorter.
                val twentiethPlacePrizeDrop: Long =
                    listPrizePlace.getOrNull(19)?.drop?.toLong() ?: 0L
                (twentiethPlacePrizeDrop - drop)
            } else if (playerRating >= 11) {
                binding.vgPlayerPlace.setBackgroundResource(R.drawable.bg_corners_white_10)
                binding.vgPlayerPlace.background.setTint(ContextCompat.getColor(requireContext(), R.color.white_28ffffff))
                binding.tvPlayerPlace.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                binding.tvPrizeWinningPlace.isVisible = true
                binding.tvPrizeWinningPlaceTitle.isVisible = true
                binding.tvPrizeWinningPlaceTitle.text =
                    getString(R.string.rat_racing_player_progress_left_to_the_top, 10)
                // Index 9 is place 10.
                val twentiethPlacePrizeDrop: Long =
                    listPrizePlace.getOrNull(9)?.drop?.toLong() ?: 0L
                (twentiethPlacePrizeDrop - drop)
            } else if (playerRating >= 6) {
                binding.vgPlayerPlace.setBackgroundResource(R.drawable.bg_corners_white_10)
                binding.vgPlayerPlace.background.setTint(ContextCompat.getColor(requireContext(), R.color.white_28ffffff))
                binding.tvPlayerPlace.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                binding.tvPrizeWinningPlace.isVisible = true
                binding.tvPrizeWinningPlaceTitle.isVisible = true
                binding.tvPrizeWinningPlaceTitle.text =
                    getString(R.string.rat_racing_player_progress_left_to_the_top, 5)
                // Index 4 is place 5.
                val twentiethPlacePrizeDrop: Long = listPrizePlace.getOrNull(4)?.drop?.toLong() ?: 0L
                (twentiethPlacePrizeDrop - drop)
            } else if (playerRating >= 4) {
                binding.vgPlayerPlace.setBackgroundResource(R.drawable.bg_corners_white_10)
                binding.vgPlayerPlace.background.setTint(ContextCompat.getColor(requireContext(), R.color.white_28ffffff))
                binding.tvPlayerPlace.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                binding.tvPrizeWinningPlace.isVisible = true
                binding.tvPrizeWinningPlaceTitle.isVisible = true
                binding.tvPrizeWinningPlaceTitle.text =
                    getString(R.string.rat_racing_player_progress_left_to_the_top, 3)
                // Index 2 is place 3, the target for places 4 and 5.
                val twentiethPlacePrizeDrop: Long = listPrizePlace.getOrNull(2)?.drop?.toLong() ?: 0L
                (twentiethPlacePrizeDrop - drop)
            } else if (playerRating == 3) {
                binding.vgPlayerPlace.setBackgroundResource(R.drawable.bg_corners_white_10)
                // Third place keeps the rounded background but tints it pink and darkens the place
                // text.
                binding.vgPlayerPlace.background.setTint(ContextCompat.getColor(requireContext(), R.color.pink_e9a3b1))
                binding.tvPlayerPlace.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.gray_656877
                    )
                )
                binding.tvPrizeWinningPlace.isVisible = true
                binding.tvPrizeWinningPlaceTitle.isVisible = true
                binding.tvPrizeWinningPlaceTitle.text =
                    getString(R.string.rat_racing_player_progress_left_to_the_top, 2)
                val twentiethPlacePrizeDrop: Long = listPrizePlace.getOrNull(1)?.drop?.toLong() ?: 0L
                (twentiethPlacePrizeDrop - drop)
            } else if (playerRating == 2) {
                binding.vgPlayerPlace.setBackgroundResource(R.drawable.bg_corners_white_10)
                // Second place uses a gray tint with the same dark text as third.
                binding.vgPlayerPlace.background.setTint(ContextCompat.getColor(requireContext(), R.color.gray_CACACA))
                binding.tvPlayerPlace.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.gray_656877
                    )
                )
                binding.tvPrizeWinningPlace.isVisible = true
                binding.tvPrizeWinningPlaceTitle.isVisible = true
                binding.tvPrizeWinningPlaceTitle.text =
                    getString(R.string.rat_racing_player_progress_left_to_the_top, 1)
                val twentiethPlacePrizeDrop: Long = listPrizePlace.getOrNull(0)?.drop?.toLong() ?: 0L
                (twentiethPlacePrizeDrop - drop)
            } else if (playerRating == 1) {
                // First place replaces the background with a gold gradient drawable instead of
                // tinting. Later calls put the rounded background back through
                // setBackgroundResource, so no gold is left over. The gap views are hidden and the
                // amount is 0.
                binding.vgPlayerPlace.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_gold_gradient_radius_10
                )
                binding.tvPlayerPlace.setTextColor(
                    ContextCompat.getColor
                        (requireContext(), R.color.gray_656877)
                )
                binding.tvPrizeWinningPlace.isVisible = false
                binding.tvPrizeWinningPlaceTitle.isVisible = false
                0L
            } else {
                // Fallback for any place not matched above; the amount is 0 and the visibility and
                // colors are left as they were.
                0L
            }
            // Always written, even when the first-place branch has hidden the view, so the text
            // reads 0 followed by the ruble symbol in that case.
            val resultText = buildString {
                append(SumValueFormatter.format(prizeWinningPlaceDrop))
                append(" ")
                append(requireContext().getString(R.string.ruble_symbol))
            }
            binding.tvPrizeWinningPlace.text = resultText
        }
    }

    /**
     * Posted like setupViewByProfile and re-reads binding inside the block. Unlike
     * setupEmptyState, it always names the daily tournament and leaves the background image
     * unchanged.
     */
    override fun setupNotAuthState() {
        binding?.root?.post {
            binding?.also { binding ->
                binding.vgPlayerPlace.setBackgroundResource(R.drawable.bg_corners_white_10)
                binding.vgPlayerPlace.background.setTint(ContextCompat.getColor(requireContext(), R.color.white_28ffffff))
                binding.tvTournamentName.text = getString(
                    R.string.rat_racing_player_progress_tournament_name,
                    getString(R.string.rat_racing_player_progress_daily_tournament)
                )
                binding.ivArrow.isVisible = false
                binding.tvBtnHistory.isVisible = false
                binding.ivEye.isInvisible = true
                binding.tvBonusLabel.isVisible = false
                binding.tvBonus.isVisible = false
                binding.tvBetAmountLabel.isVisible = false
                binding.tvBetAmount.isVisible = false
                binding.achievementView.isVisible = false
                binding.tvBtnFaq.isInvisible = true
                // Both the title and the amount are hidden here, while setupEmptyState hides only
                // the amount.
                binding.tvPrizeWinningPlaceTitle.isVisible = false
                binding.tvPrizeWinningPlace.isVisible = false
                binding.tvPlayerPlace.text = getPlayerPlaceString("-")
                binding.tvPlayerPlace.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                binding.tvPhoneNumber.text =
                    requireContext().getString(R.string.rat_racing_player_progress_phone_not_access)
                switchToMain(false)
            }
        }
    }

    /**
     * Ignores isAuth and restarts the presenter so it reloads for the new auth state. This needs
     * the presenter to exist, so it must not arrive before onViewCreated.
     */
    override fun authStatusChanged(isAuth: Boolean) {
        presenter.stop()
        presenter.start()
    }

    override fun balanceChanged(balance: Balance) {
    }

    /**
     * Returns early without a binding; otherwise toggles the same four views that setupListeners
     * wired.
     */
    override fun setCanClickHeaderItems(canClick: Boolean) {
        with(binding ?: return) {
            tvBtnHistory.isEnabled = canClick
            vProgress.isEnabled = canClick
            ivEye.isEnabled = canClick
            tvBtnFaq.isEnabled = canClick
        }
    }

    override fun reloadAction() {
    }

    /**
     * The presenter is stopped before the binding is cleared, so no presenter work is left running
     * against the destroyed views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.stop()
        binding = null
    }

    /**
     * Wraps the given text, a number or "-", in the localized place template.
     */
    private fun getPlayerPlaceString(text: String): String {
        return requireContext().getString(R.string.rat_racing_player_progress_player_place, text)
    }

    /**
     * Returns null once the view is destroyed or before it is created, so callers must handle
     * null.
     */
    fun getProgressView(): View? {
        return binding?.vProgress
    }

    fun getEyeHideView(): View? {
        return binding?.ivEye
    }
}
