/*
 * Shows the statistics header for one X50 tour. The header has three panels for the open, in-game
 * and completed states, a description line about the user's coupon or the best coupons, and a
 * four-column chart of coupon counts by number of guessed events. In onViewCreated the fragment
 * builds a presenter from Koin, the tour id, the bet id and itself, then starts it. The presenter
 * calls back into showTourInfo, updateTimer and the two showStatisticInfo methods. A parent
 * triggers loadDataForMyCoupon and loadDataForBestCoupon, which need the presenter, so they are
 * only usable between onViewCreated and onDestroyView.
 */
package biz.cylevik.winline.presentation.x5.header.statistic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import biz.cylevik.base.BaseFragment
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.FragmentX50HeaderStatisticBinding
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.domain.x5.history.X5History
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import org.koin.android.ext.android.getKoin

/**
 * Acts as the View side of X50HeaderStatisticPresenter: the presenter decides what to show, and
 * this class only writes tour data into the binding and picks the wording.
 */
class X50HeaderStatisticFragment : BaseFragment(), X50HeaderStatisticPresenter.View {

    /**
     * Holds the binding only between onCreateView and onDestroyView, so the fragment does not keep
     * the view hierarchy alive after it is destroyed.
     */
    private var _binding: FragmentX50HeaderStatisticBinding? = null
    /**
     * Non-null accessor used everywhere else; it throws NullPointerException if any method reads
     * it before onCreateView or after onDestroyView has cleared _binding.
     */
    private val binding: FragmentX50HeaderStatisticBinding get() = _binding!!

    /**
     * Assigned only in onViewCreated, so calling loadDataForMyCoupon, loadDataForBestCoupon or
     * onDestroyView before that throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: X50HeaderStatisticPresenter

    /**
     * Read lazily from the arguments that newInstance writes; requireArguments throws if the
     * fragment was created with no arguments, and a missing key yields 0.
     */
    private val tourId: Int by lazy { requireArguments().getInt(TOUR_ID_KEY, 0) }
    /**
     * Same as tourId: resolved on first access, which happens when the presenter is built in
     * onViewCreated.
     */
    private val betId: Int by lazy { requireArguments().getInt(BET_ID_KEY, 0) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentX50HeaderStatisticBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are installed before the presenter starts, so the first counts the presenter
        // pushes already keep the paired text sizes in step.
        setupViews()

        // A new presenter is made for every view creation, so a recreated view gets its own
        // presenter bound to the new binding.
        presenter = X50HeaderStatisticPresenter(getKoin(), tourId, betId, view = this)
        presenter.start()
    }

    private fun setupViews() {
        with(binding) {
            // When the variants count text changes size, the players count in the same panel gets
            // the same size, so the two numbers look alike.
            tvVariantsCountOpen.setOnTextSizeChangedListener { _, textSize ->
                tvPlayersCountOpen.textSize = textSize
            }

            // Same size pairing for the in-game panel.
            tvVariantsCountInGame.setOnTextSizeChangedListener { _, textSize ->
                tvPlayersCountInGame.textSize = textSize
            }

            // Same size pairing for the completed panel.
            tvVariantsCountCompleted.setOnTextSizeChangedListener { _, textSize ->
                tvPlayersCountCompleted.textSize = textSize
            }
        }
    }

    override fun showTourInfo(tour: X5Tour) {
        // Exactly one panel is made visible and the other two are hidden; any other state leaves
        // the visibility and text from the previous call as they were.
        when (tour.state) {
            X5Tour.State.OPEN -> {
                binding.vgOpenTour.visibility = View.VISIBLE
                binding.vgInGameTour.visibility = View.GONE
                binding.vgCompletedTour.visibility = View.GONE

                showOpenTourInfo(tour)
            }
            X5Tour.State.IN_GAME -> {
                binding.vgInGameTour.visibility = View.VISIBLE
                binding.vgOpenTour.visibility = View.GONE
                binding.vgCompletedTour.visibility = View.GONE

                showInGameTourInfo(tour)
            }
            X5Tour.State.COMPLETED -> {
                binding.vgCompletedTour.visibility = View.VISIBLE
                binding.vgOpenTour.visibility = View.GONE
                binding.vgInGameTour.visibility = View.GONE

                showCompletedTourInfo(tour)
            }
            else -> {/*no op*/}
        }
    }

    /**
     * Public entry point for the host; it only forwards to the presenter, which answers through
     * showStatisticInfoMyCoupon.
     */
    fun loadDataForMyCoupon() {
        presenter.loadDataForMyCoupon()
    }

    /**
     * Public entry point for the host; the presenter answers through showStatisticInfoBestCoupons.
     */
    fun loadDataForBestCoupon() {
        presenter.loadDataForBestCoupon()
    }

    /**
     * Picks one wording in priority order: a guessed result wins, then best coupon with a payout,
     * then a top-percent rank from 5 to 30, then the plain guessed count. A null history hides the
     * description.
     */
    override fun showStatisticInfoMyCoupon(tour: X5Tour, myHistory: X5History?) {
        if (myHistory != null) {
            binding.tvDescriptionCompleted.visibility = View.VISIBLE
            if (myHistory.isUserGuessedResult()) {
                binding.tvDescriptionCompleted.text = getString(R.string.x50_header_statistic_you_win)
            } else if (myHistory.isUserCouponBest(tour) && tour.bestCouponPayoutSum > 0) {
                binding.tvDescriptionCompleted.text =
                    getString(R.string.x50_header_statistic_best_coupon_payout,
                        myHistory.userGuessedCount().toString(),
                        tour.eventsCount.toString(),
                        SumValueFormatter.format(tour.bestCouponPayoutSum.toDouble()))
            } else {
                // The percent is computed once and used both for the range test and as the text
                // argument.
                val topPlayersPercent = myHistory.getTopPlayersPercent(tour)
                // The range is inclusive at both ends. For example, 12 or 30 gives the top
                // wording, while 3 or 31 gives the plain guessed-count wording.
                if (topPlayersPercent in 5..30) {
                    binding.tvDescriptionCompleted.text =
                        getString(R.string.x50_header_statistic_you_top,
                            myHistory.userGuessedCount().toString(),
                            tour.eventsCount.toString(),
                            topPlayersPercent.toString())
                } else {
                    binding.tvDescriptionCompleted.text =
                        getString(R.string.x50_header_statistic_you_guessed,
                            myHistory.userGuessedCount().toString(),
                            tour.eventsCount.toString())
                }
            }
        } else {
            // With no history for the user, the description is hidden rather than cleared.
            binding.tvDescriptionCompleted.visibility = View.GONE
        }
    }

    /**
     * Winning coupons take precedence over best coupons. The payout wording needs both a positive
     * best-coupon count and a positive payout. This method makes the description visible and
     * sets its text.
     */
    override fun showStatisticInfoBestCoupons(tour: X5Tour) {
        binding.tvDescriptionCompleted.visibility = View.VISIBLE
        // Computed once so that the test and the plural choice use the same value.
        val winCouponsCount = tour.winCouponsCount()

        if (winCouponsCount > 0) {
            // Exactly one winning coupon uses the singular string; two or more pass the count into
            // the plural string.
            if (winCouponsCount == 1) {
                binding.tvDescriptionCompleted.text =
                    getString(R.string.x50_header_statistic_player_win_one)
            } else {
                binding.tvDescriptionCompleted.text =
                    getString(R.string.x50_header_statistic_player_win_many,
                        winCouponsCount.toString())
            }
        } else {
            // Both counts must be positive for the payout wording. For example, 3 best coupons and
            // payout 0 go to the no-payout branch below.
            if (tour.bestCouponsCount > 0 && tour.bestCouponPayoutSum > 0) {
                if (tour.bestCouponsCount == 1) {
                    binding.tvDescriptionCompleted.text =
                        getString(R.string.x50_header_statistic_best_coupon_payout_one,
                            tour.guessedEventsCount.toString(),
                            tour.eventsCount.toString(),
                            SumValueFormatter.format(tour.bestCouponPayoutSum.toDouble()))
                } else {
                    binding.tvDescriptionCompleted.text =
                        getString(R.string.x50_header_statistic_best_coupon_payout_many,
                            tour.bestCouponsCount.toString(),
                            tour.guessedEventsCount.toString(),
                            tour.eventsCount.toString(),
                            SumValueFormatter.format(tour.bestCouponPayoutSum.toDouble()))
                }
            } else {
                // Only a count of exactly 1 takes the singular form, so a bestCouponsCount of 0
                // reaching here is shown with the plural string and "0" as the count.
                if (tour.bestCouponsCount == 1) {
                    binding.tvDescriptionCompleted.text =
                        getString(R.string.x50_header_statistic_best_coupon_one,
                            tour.guessedEventsCount.toString(),
                            tour.eventsCount.toString())
                } else {
                    binding.tvDescriptionCompleted.text =
                        getString(R.string.x50_header_statistic_best_coupon_many,
                            tour.bestCouponsCount.toString(),
                            tour.guessedEventsCount.toString(),
                            tour.eventsCount.toString())
                }
            }
        }
    }

    /**
     * Fills the open panel with the tour number and counts; the countdown text in the same panel
     * is written separately by updateTimer.
     */
    private fun showOpenTourInfo(tour: X5Tour) {
        with(binding) {
            tvTourStateOpen.text =
                getString(R.string.x50_header_statistic_open_tour_number, tour.inTypeNumeration.toString())
            tvVariantsCountOpen.text = SumValueFormatter.format(tour.variantsCount)
            tvPlayersCountOpen.text = SumValueFormatter.format(tour.couponsCount)
        }
    }

    /**
     * The presenter calls this repeatedly with preformatted text; the fragment does no time
     * arithmetic.
     */
    override fun updateTimer(time: String) {
        binding.tvTimerOpen.text = time
    }

    /**
     * Fills the in-game panel. playedCount and eventsCount are passed as the two arguments of the
     * played-count string, and applicantsCount goes through SumValueFormatter like the other
     * counts.
     */
    private fun showInGameTourInfo(tour: X5Tour) {
        with(binding) {
            tvTourStateInGame.text =
                getString(R.string.x50_header_statistic_in_game_tour_number, tour.inTypeNumeration.toString())
            tvVariantsCountInGame.text = SumValueFormatter.format(tour.variantsCount)
            tvPlayersCountInGame.text = SumValueFormatter.format(tour.couponsCount)
            tvPlayedCount.text =
                getString(R.string.x50_header_statistic_played_count,
                    tour.playedCount.toString(),
                    tour.eventsCount.toString())
            tvCouponsCountInGame.text = SumValueFormatter.format(tour.applicantsCount)
        }
    }

    /**
     * Fills the completed panel, chooses the winner label and then builds the four-column chart.
     */
    private fun showCompletedTourInfo(tour: X5Tour) {
        with(binding) {
            tvTourStateCompleted.text =
                getString(R.string.x50_header_statistic_completed_tour_number, tour.inTypeNumeration.toString())
            tvVariantsCountCompleted.text = SumValueFormatter.format(tour.variantsCount)
            tvPlayersCountCompleted.text = SumValueFormatter.format(tour.couponsCount)

            // With zero winners, the label switches to the played wording. tvWinnerCount then
            // shows eventsCount as both arguments, because the local named bestCouponsCount holds
            // eventsCount as text.
            val winnersCount = tour.winnersCount
            if (winnersCount == 0) {
                val bestCouponsCount = tour.eventsCount.toString()
                tvWinner.text = getString(R.string.x50_header_statistic_played)
                tvWinnerCount.text =
                    getString(R.string.x50_header_statistic_played_count,
                        bestCouponsCount,
                        tour.eventsCount.toString())
            } else {
                // With winners, the raw count is shown without SumValueFormatter.
                tvWinner.text = getString(R.string.x50_header_statistic_winner)
                tvWinnerCount.text = winnersCount.toString()
            }

            // The columns depend only on the tour, not on the user's history, so they are drawn on
            // every completed-state update.
            showColumns(tour)
        }
    }

    /**
     * Draws a window of four consecutive guessed-event levels. Each column gets a label "level of
     * eventsCount", a coupon count from getCouponsCountForEvents and a coloured background. The
     * window sits around guessedEventsCount when no coupon won, and ends at eventsCount when one
     * did.
     */
    private fun showColumns(tour: X5Tour) {
        // No winning coupons: the window is placed relative to the highest guessed count.
        if (tour.winCouponsCount() == 0) {
            val maxEventsCount = tour.guessedEventsCount
            // This branch and the one below differ only in how they treat guessed counts of 1 and
            // above. Here any count of 2 or more uses the same layout.
            if (tour.bestCouponPayoutSum > 0) {
                // Guessed 0: the labels read 0, 1, 2 and 3. Only column 1 asks the tour for a
                // count, and columns 2 to 4 show maxEventsCount, which is "0" here, with red then
                // empty backgrounds.
                if (maxEventsCount == 0) {
                    binding.tvColumn1Text.text = getString(R.string.x50_header_statistic_played_count,
                        maxEventsCount.toString(),
                        tour.eventsCount.toString())
                    binding.tvColumn2Text.text = getString(R.string.x50_header_statistic_played_count,
                        (maxEventsCount + 1).toString(),
                        tour.eventsCount.toString())
                    binding.tvColumn3Text.text = getString(R.string.x50_header_statistic_played_count,
                        (maxEventsCount + 2).toString(),
                        tour.eventsCount.toString())
                    binding.tvColumn4Text.text = getString(R.string.x50_header_statistic_played_count,
                        (maxEventsCount + 3).toString(),
                        tour.eventsCount.toString())

                    binding.tvColumn1Count.text = tour.getCouponsCountForEvents(maxEventsCount).toString()
                    binding.tvColumn2Count.text = maxEventsCount.toString()
                    binding.tvColumn3Count.text = maxEventsCount.toString()
                    binding.tvColumn4Count.text = maxEventsCount.toString()

                    binding.vgColumn1Background.background =
                        AppCompatResources.getDrawable(requireContext(), R.drawable.bg_x50_statistic_red)
                    binding.vgColumn2Background.background =
                        AppCompatResources.getDrawable(requireContext(), R.drawable.bg_x50_statistic_empty)
                    binding.vgColumn3Background.background =
                        AppCompatResources.getDrawable(requireContext(), R.drawable.bg_x50_statistic_empty)
                    binding.vgColumn4Background.background =
                        AppCompatResources.getDrawable(requireContext(), R.drawable.bg_x50_statistic_empty)
                }

                // Guessed 1: the labels read 0, 1, 2 and 3, each column has its own coupon count,
                // and the backgrounds are red, orange, empty, empty.
                if (maxEventsCount == 1) {
                    binding.tvColumn1Text.text = getString(R.string.x50_header_statistic_played_count,
                        (maxEventsCount - 1).toString(),
                        tour.eventsCount.toString())
                    binding.tvColumn2Text.text = getString(R.string.x50_header_statistic_played_count,
                        maxEventsCount.toString(),
                        tour.eventsCount.toString())
                    binding.tvColumn3Text.text = getString(R.string.x50_header_statistic_played_count,
                        (maxEventsCount + 1).toString(),
                        tour.eventsCount.toString())
                    binding.tvColumn4Text.text = getString(R.string.x50_header_statistic_played_count,
                        (maxEventsCount + 2).toString(),
                        tour.eventsCount.toString())

                    binding.tvColumn1Count.text = tour.getCouponsCountForEvents(maxEventsCount - 1).toString()
                    binding.tvColumn2Count.text = tour.getCouponsCountForEvents(maxEventsCount).toString()
                    binding.tvColumn3Count.text = tour.getCouponsCountForEvents(maxEventsCount + 1).toString()
                    binding.tvColumn4Count.text = tour.getCouponsCountForEvents(maxEventsCount + 2).toString()

                    binding.vgColumn1Background.background =
                        AppCompatResources.getDrawable(requireContext(), R.drawable.bg_x50_statistic_red)
                    binding.vgColumn2Background.background =
                        AppCompatResources.getDrawable(requireContext(), R.drawable.bg_x50_statistic_orange)
                    binding.vgColumn3Background.background =
                        AppCompatResources.getDrawable(requireContext(), R.drawable.bg_x50_statistic_empty)
                    binding.vgColumn4Background.background =
                        AppCompatResources.getDrawable(requireContext(), R.drawable.bg_x50_statistic_empty)
                }

                // Guessed 2 or more puts the guessed level in column 3. For example, 4 gives
                // labels 2, 3, 4 and 5 with red, orange, yellow and empty backgrounds.
                if (maxEventsCount >= 2) {
                    binding.tvColumn1Text.text = getString(R.string.x50_header_statistic_played_count,
                        (maxEventsCount - 2).toString(),
                        tour.eventsCount.toString())
                    binding.tvColumn2Text.text = getString(R.string.x50_header_statistic_played_count,
                        (maxEventsCount - 1).toString(),
                        tour.eventsCount.toString())
                    binding.tvColumn3Text.text = getString(R.string.x50_header_statistic_played_count,
                        maxEventsCount.toString(),
                        tour.eventsCount.toString())
                    binding.tvColumn4Text.text = getString(R.string.x50_header_statistic_played_count,
                        (maxEventsCount + 1).toString(),
                        tour.eventsCount.toString())

                    binding.tvColumn1Count.text = tour.getCouponsCountForEvents(maxEventsCount - 2).toString()
                    binding.tvColumn2Count.text = tour.getCouponsCountForEvents(maxEventsCount - 1).toString()
                    binding.tvColumn3Count.text = tour.getCouponsCountForEvents(maxEventsCount).toString()
                    binding.tvColumn4Count.text = tour.getCouponsCountForEvents(maxEventsCount + 1).toString()

                    binding.vgColumn1Background.background =
                        AppCompatResources.getDrawable(requireContext(), R.drawable.bg_x50_statistic_red)
                    binding.vgColumn2Background.background =
                        AppCompatResources.getDrawable(requireContext(), R.drawable.bg_x50_statistic_orange)
                    binding.vgColumn3Background.background =
                        AppCompatResources.getDrawable(requireContext(), R.drawable.bg_x50_statistic_yellow)
                    binding.vgColumn4Background.background =
                        AppCompatResources.getDrawable(requireContext(), R.drawable.bg_x50_statistic_empty)
                }
            } else {
                // Zero payout with guessed 0 is drawn exactly like the payout case above.
                if (maxEventsCount == 0) {
                    binding.tvColumn1Text.text = getString(R.string.x50_header_statistic_played_count,
                        maxEventsCount.toString(),
                        tour.eventsCount.toString())
                    binding.tvColumn2Text.text = getString(R.string.x50_header_statistic_played_count,
                        (maxEventsCount + 1).toString(),
                        tour.eventsCount.toString())
                    binding.tvColumn3Text.text = getString(R.string.x50_header_statistic_played_count,
                        (maxEventsCount + 2).toString(),
                        tour.eventsCount.toString())
                    binding.tvColumn4Text.text = getString(R.string.x50_header_statistic_played_count,
                        (maxEventsCount + 3).toString(),
                        tour.eventsCount.toString())

                    binding.tvColumn1Count.text = tour.getCouponsCountForEvents(maxEventsCount).toString()
                    binding.tvColumn2Count.text = maxEventsCount.toString()
                    binding.tvColumn3Count.text = maxEventsCount.toString()
                    binding.tvColumn4Count.text = maxEventsCount.toString()

                    binding.vgColumn1Background.background =
                        AppCompatResources.getDrawable(requireContext(), R.drawable.bg_x50_statistic_red)
                    binding.vgColumn2Background.background =
                        AppCompatResources.getDrawable(requireContext(), R.drawable.bg_x50_statistic_empty)
                    binding.vgColumn3Background.background =
                        AppCompatResources.getDrawable(requireContext(), R.drawable.bg_x50_statistic_empty)
                    binding.vgColumn4Background.background =
                        AppCompatResources.getDrawable(requireContext(), R.drawable.bg_x50_statistic_empty)
                }

                // The upper bound depends on the tour. For example, with eventsCount 10, guessed
                // counts 1 to 8 land here, and 5 gives labels 4, 5, 6 and 7 with the guessed level
                // in column 2.
                if (maxEventsCount in 1..(tour.eventsCount - 2)) {
                    binding.tvColumn1Text.text = getString(R.string.x50_header_statistic_played_count,
                        (maxEventsCount - 1).toString(),
                        tour.eventsCount.toString())
                    binding.tvColumn2Text.text = getString(R.string.x50_header_statistic_played_count,
                        maxEventsCount.toString(),
                        tour.eventsCount.toString())
                    binding.tvColumn3Text.text = getString(R.string.x50_header_statistic_played_count,
                        (maxEventsCount + 1).toString(),
                        tour.eventsCount.toString())
                    binding.tvColumn4Text.text = getString(R.string.x50_header_statistic_played_count,
                        (maxEventsCount + 2).toString(),
                        tour.eventsCount.toString())

                    binding.tvColumn1Count.text = tour.getCouponsCountForEvents(maxEventsCount - 1).toString()
                    binding.tvColumn2Count.text = tour.getCouponsCountForEvents(maxEventsCount).toString()
                    binding.tvColumn3Count.text = tour.getCouponsCountForEvents(maxEventsCount + 1).toString()
                    binding.tvColumn4Count.text = tour.getCouponsCountForEvents(maxEventsCount + 2).toString()

                    binding.vgColumn1Background.background =
                        AppCompatResources.getDrawable(requireContext(), R.drawable.bg_x50_statistic_red)
                    binding.vgColumn2Background.background =
                        AppCompatResources.getDrawable(requireContext(), R.drawable.bg_x50_statistic_orange)
                    binding.vgColumn3Background.background =
                        AppCompatResources.getDrawable(requireContext(), R.drawable.bg_x50_statistic_empty)
                    binding.vgColumn4Background.background =
                        AppCompatResources.getDrawable(requireContext(), R.drawable.bg_x50_statistic_empty)
                }

                // Guessed one short of all events, e.g. 9 of 10, gives labels 7, 8, 9 and 10 with
                // red, red, orange and empty backgrounds. If guessedEventsCount is eventsCount or
                // more, none of the three branches runs and the columns keep what they showed
                // before.
                if (maxEventsCount == tour.eventsCount - 1) {
                    binding.tvColumn1Text.text = getString(R.string.x50_header_statistic_played_count,
                        (maxEventsCount - 2).toString(),
                        tour.eventsCount.toString())
                    binding.tvColumn2Text.text = getString(R.string.x50_header_statistic_played_count,
                        (maxEventsCount - 1).toString(),
                        tour.eventsCount.toString())
                    binding.tvColumn3Text.text = getString(R.string.x50_header_statistic_played_count,
                        maxEventsCount.toString(),
                        tour.eventsCount.toString())
                    binding.tvColumn4Text.text = getString(R.string.x50_header_statistic_played_count,
                        (maxEventsCount + 1).toString(),
                        tour.eventsCount.toString())

                    binding.tvColumn1Count.text = tour.getCouponsCountForEvents(maxEventsCount - 2).toString()
                    binding.tvColumn2Count.text = tour.getCouponsCountForEvents(maxEventsCount - 1).toString()
                    binding.tvColumn3Count.text = tour.getCouponsCountForEvents(maxEventsCount).toString()
                    binding.tvColumn4Count.text = tour.getCouponsCountForEvents(maxEventsCount + 1).toString()

                    binding.vgColumn1Background.background =
                        AppCompatResources.getDrawable(requireContext(), R.drawable.bg_x50_statistic_red)
                    binding.vgColumn2Background.background =
                        AppCompatResources.getDrawable(requireContext(), R.drawable.bg_x50_statistic_red)
                    binding.vgColumn3Background.background =
                        AppCompatResources.getDrawable(requireContext(), R.drawable.bg_x50_statistic_orange)
                    binding.vgColumn4Background.background =
                        AppCompatResources.getDrawable(requireContext(), R.drawable.bg_x50_statistic_empty)
                }
            }
        } else {
            // A winning coupon exists, so the window always ends at eventsCount. For example,
            // eventsCount 10 gives labels 7, 8, 9 and 10.
            val maxEventsCount = tour.eventsCount

            binding.tvColumn1Text.text = getString(R.string.x50_header_statistic_played_count,
                (maxEventsCount - 3).toString(),
                tour.eventsCount.toString())
            binding.tvColumn2Text.text = getString(R.string.x50_header_statistic_played_count,
                (maxEventsCount - 2).toString(),
                tour.eventsCount.toString())
            binding.tvColumn3Text.text = getString(R.string.x50_header_statistic_played_count,
                (maxEventsCount - 1).toString(),
                tour.eventsCount.toString())
            binding.tvColumn4Text.text = getString(R.string.x50_header_statistic_played_count,
                maxEventsCount.toString(),
                tour.eventsCount.toString())

            binding.tvColumn1Count.text = tour.getCouponsCountForEvents(maxEventsCount - 3).toString()
            binding.tvColumn2Count.text = tour.getCouponsCountForEvents(maxEventsCount - 2).toString()
            binding.tvColumn3Count.text = tour.getCouponsCountForEvents(maxEventsCount - 1).toString()
            binding.tvColumn4Count.text = tour.getCouponsCountForEvents(maxEventsCount).toString()

            binding.vgColumn1Background.background =
                AppCompatResources.getDrawable(requireContext(), R.drawable.bg_x50_statistic_red)
            binding.vgColumn2Background.background =
                AppCompatResources.getDrawable(requireContext(), R.drawable.bg_x50_statistic_orange)
            binding.vgColumn3Background.background =
                AppCompatResources.getDrawable(requireContext(), R.drawable.bg_x50_statistic_yellow)
            binding.vgColumn4Background.background =
                AppCompatResources.getDrawable(requireContext(), R.drawable.bg_x50_statistic_green)
            // The cup icon on column 4 is set only in this branch; the other branches do not
            // change ivColumn4.
            binding.ivColumn4.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_x50_cup))
        }
    }

    /**
     * The presenter is stopped while the binding still exists, and the binding is dropped only
     * afterwards; any view method that ran later would hit the null _binding and throw.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        presenter.stop()
        _binding = null
    }

    /**
     * Errors from the presenter are ignored, so the header keeps whatever it last displayed.
     */
    override fun showDefaultError(e: DefaultError) {
        // do nothing
    }

    companion object {
        /**
         * A public tag constant; nothing in this class reads it.
         */
        const val TAG = "X50HeaderStatisticFragmentTag"

        private const val TOUR_ID_KEY = "TOUR_ID_KEY"
        private const val BET_ID_KEY = "BET_ID_KEY"

        /**
         * The only place that writes the argument keys; the lazy tourId and betId properties read
         * them back when the view is created.
         */
        fun newInstance(tourId: Int, betId: Int): X50HeaderStatisticFragment {
            val fragment = X50HeaderStatisticFragment()
            val bundle = Bundle()
            bundle.putInt(TOUR_ID_KEY, tourId)
            bundle.putInt(BET_ID_KEY, betId)
            fragment.arguments = bundle
            return fragment
        }
    }

}
