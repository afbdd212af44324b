/*
 * Binds one history list row per tour, with two layouts: one for the user's own entry (a tour with
 * its bet history) and one for a tour in general. onBindViewHolder picks the path from
 * Item.isMyTours, fills the card from the tour state, applies the annulled styling, then builds a
 * list of per-event state items and passes it to the holder's own inner adapter. Holders are
 * reused, so each bind path sets or resets the visibility, text, margin and alpha of the views it
 * owns. Each holder is created with its click handler and its inner event strip, and a bind must
 * set holder.item before any click can reach openTour.
 */
package biz.cylevik.winline.presentation.x5.history_x50.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.gone
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.extension.show
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemX50HistoryTourBinding
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.domain.x5.history.X5History
import biz.cylevik.winline.presentation.utils.SumValueFormatter

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import java.time.format.DateTimeFormatter

/**
 * Adapter delegate for Item rows; openTour receives the row's current Item on a debounced tap of
 * the whole card.
 */
class X50HistoryTourDelegate(
    private val openTour: (Item) -> Unit
) : AbsListItemAdapterDelegate<X50HistoryTourDelegate.Item, Any, X50HistoryTourDelegate.Holder>() {

    /**
     * Formatter for the tour's start date: two-digit day and month separated by a dot.
     * DateTimeFormatter is immutable, so one instance is shared across all binds.
     */
    private val tourDateFormat = DateTimeFormatter.ofPattern("dd.MM")

    /**
     * Formatter for the bet time in the own-tour layout: the tour pattern followed by a space and
     * 24-hour hours and minutes.
     */
    private val betDateFormat = DateTimeFormatter.ofPattern("dd.MM HH:mm")

    /**
     * Any Item in the list is handled here; own and general rows share this view type and differ
     * only in how they are bound.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    /**
     * Inflates without attaching to the parent, as RecyclerView needs, and sets up the inner event
     * list once per holder, so every later bind can call replaceAll straight away.
     */
    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemX50HistoryTourBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Holder(binding, openTour).apply {
            initRvEvents()
        }
    }

    /**
     * Takes one of two paths, each of which fills the card and then replaces the event strip
     * contents.
     */
    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        // Stored first so the click listener set in Holder.init always opens the row now shown,
        // not the one this holder showed before it was reused.
        holder.item = item
        // Only the own-tour COMPLETED path with a guessed five-event result calls show() on this
        // payout view, so it is reset on every bind; without this a reused holder would keep an
        // old payout on an unrelated row.
        holder.binding.tvX5Payout.gone()
        if (item.isMyTours) {
            // An own-tour row without history returns here, so no part of the card or the event
            // strip is bound for it.
            val history = item.history ?: return
            bindMyTours(holder, item.tour, history)

            // Per-event WIN, LOOSE or NOT_PLAYED states, worked out by matching the user's picks
            // against the tour results.
            val eventStateItems = getEventsStateListFoMyTours(history, item.tour)
            holder.replaceAll(eventStateItems)
        } else {
            // General rows have no user picks, so the strip is built from counts alone.
            bindAllTours(holder, item)
            val eventStateItems =
                getEventsStateListForAllTours(
                    item.tour.guessedEventsCount,
                    item.tour.eventsCount
                )
            holder.replaceAll(eventStateItems)
        }
    }

    /**
     * Fills the card for the user's own entry. The state branch sets the label, message, the four
     * info slots with their separators and the best-coupon blocks. bindAnnulledTour then overrides
     * the label and opacity, and the bet number, time and sum are written last.
     */
    private fun bindMyTours(holder: Holder, tour: X5Tour, history: X5History) {
        val binding = holder.binding
        val context = binding.root.context
        // Five-event histories use a separate title string; both strings get the tour's in-type
        // number as text.
        binding.tvTourNumber.text = if (history.isFiveEventsHistory()) {
            context.getString(R.string.x50_history_tour_number_x5, "${tour.inTypeNumeration}")
        } else {
            context.getString(R.string.x50_history_tour_number, "${tour.inTypeNumeration}")
        }

        // A missing start date writes an empty string, so a reused holder never shows the date of
        // another tour.
        tour.rawStartDate?.let {
            binding.tvTourDate.text = tourDateFormat.format(it)
        } ?: run {
            binding.tvTourDate.text = ""
        }

        // Each branch sets every info slot it uses and calls gone() on the rest. OPEN uses two
        // slots with one separator, IN_GAME uses four and COMPLETED three; a new branch or slot
        // must do the same or old values from reuse will show through.
        when (tour.state) {
            X5Tour.State.OPEN -> {
                binding.tvTourState.text =
                    context.getString(R.string.x50_history_tour_state_open)
                binding.vgDescription.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = 8f.dp }
                binding.vgBestCoupon.gone()
                binding.vgCompletedDescription.gone()
                binding.tvMessage.show()
                binding.tvMessage.text =
                    context.getString(R.string.x50_history_tour_description_open_in_game)
                binding.vgInfo1.show()
                binding.vgInfo2.show()
                binding.vgInfo3.gone()
                binding.vgInfo4.gone()
                binding.vSeparator1.show()
                binding.vSeparator2.gone()
                binding.vSeparator3.gone()
                binding.tvInfo1.text =
                    context.getString(R.string.x50_history_events_count)
                binding.tvInfo1Count.text = tour.eventsCount.toString()
                binding.tvInfo2.text =
                    context.getString(R.string.x50_history_variants)
                binding.tvInfo2Count.text = history.variantsCount.toString()
                binding.ivCube.gone()
            }

            X5Tour.State.IN_GAME -> {
                binding.tvTourState.text =
                    context.getString(R.string.x50_history_tour_state_in_game)
                binding.vgDescription.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = 8f.dp }
                binding.vgBestCoupon.gone()
                binding.vgCompletedDescription.gone()
                binding.tvMessage.show()
                binding.tvMessage.text =
                    context.getString(R.string.x50_history_tour_description_open_in_game)
                binding.vgInfo1.show()
                binding.vgInfo2.show()
                binding.vgInfo3.show()
                binding.vgInfo4.show()
                binding.vSeparator1.show()
                binding.vSeparator2.show()
                binding.vSeparator3.show()
                binding.tvInfo1.text =
                    context.getString(R.string.x50_history_events_count)
                binding.tvInfo1Count.text = tour.eventsCount.toString()
                binding.tvInfo2.text =
                    context.getString(R.string.x50_history_played_count)
                binding.tvInfo2Count.text = tour.playedCount.toString()
                binding.tvInfo3.text =
                    context.getString(R.string.x50_history_guessed_count)
                // Counted against the user's picks held in the history, while the COMPLETED branch
                // below takes the count from history.userGuessedCount() with no arguments.
                binding.tvInfo3Count.text = tour.userGuessedCount(
                    userResults = history.userSelectedEvents
                ).toString()
                binding.tvInfo4.text =
                    context.getString(R.string.x50_history_variants)
                binding.tvInfo4Count.text = history.variantsCount.toString()
                binding.ivCube.gone()
            }

            X5Tour.State.COMPLETED -> {
                binding.tvTourState.text =
                    context.getString(R.string.x50_history_tour_state_completed)
                // Set first and shown again only by the branches that write a message, so a
                // completed card has no message unless one of them applies.
                binding.tvMessage.gone()
                binding.vgInfo1.show()
                binding.vgInfo2.show()
                binding.vgInfo3.show()
                binding.vgInfo4.gone()
                binding.vSeparator1.show()
                binding.vSeparator2.show()
                binding.vSeparator3.gone()
                binding.tvInfo1.text =
                    context.getString(R.string.x50_history_events_count)
                binding.tvInfo1Count.text = tour.eventsCount.toString()
                binding.tvInfo2.text =
                    context.getString(R.string.x50_history_guessed_count)
                binding.tvInfo2Count.text = history.userGuessedCount().toString()
                binding.tvInfo3.text =
                    context.getString(R.string.x50_history_variants)
                binding.tvInfo3Count.text = history.variantsCount.toString()

                // Guessed results split by event count: five-event histories show the payout sum
                // in tvX5Payout, the others show ivCube and the win text instead.
                if (history.isUserGuessedResult()) {
                    if (history.isFiveEventsHistory()) {
                        binding.ivCube.gone()
                        binding.tvMessage.gone()
                        binding.tvX5Payout.show()
                        binding.tvX5Payout.text = context.getString(
                            R.string.x50_history_payout_value,
                            SumValueFormatter.format(history.payoutSum)
                        )
                    } else {
                        binding.ivCube.show()
                        binding.tvMessage.show()
                        binding.tvMessage.text =
                            context.getString(R.string.x50_history_win_description)
                    }
                    binding.vgBestCoupon.gone()
                    binding.vgCompletedDescription.gone()
                    binding.vgDescription.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = 8f.dp }
                } else {
                    binding.ivCube.gone()
                    binding.vgBestCoupon.gone()
                    binding.vgCompletedDescription.gone()
                    binding.tvMessage.gone()
                    // With no guessed result, the card shows the payout only if it is positive,
                    // and then only as a best-coupon win or an annulled refund. A positive sum
                    // that fits neither leaves both blocks hidden and does not change the
                    // description margin.
                    val payoutSum = history.payoutSum
                    if (payoutSum > 0.0) {
                        val isUserCouponBest = history.isUserCouponBest(tour)
                        if (isUserCouponBest) {
                            // The best-coupon block takes the space above the description, so its
                            // top margin drops to zero. The 8dp paths set it back, since a reused
                            // holder keeps the last value.
                            binding.vgDescription.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = 0 }
                            binding.vgBestCoupon.show()
                            binding.tvTourInfo1.text =
                                context.getString(
                                    R.string.x50_history_payout_value,
                                    SumValueFormatter.format(payoutSum)
                                )
                            binding.tvTourInfo2.text =
                                context.getString(R.string.x50_history_for_best_coupon)
                        } else if (tour.isAnnulled()) {
                            binding.vgDescription.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = 0 }
                            binding.vgBestCoupon.show()
                            binding.tvTourInfo1.text =
                                context.getString(
                                    R.string.x50_history_payout_value,
                                    SumValueFormatter.format(payoutSum)
                                )
                            binding.tvTourInfo2.text =
                                context.getString(R.string.x50_history_return_cash)
                        }
                    } else {
                        binding.vgDescription.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = 8f.dp }
                        // For a zero or negative payout, the user's top-players percentage for the
                        // history's top category is shown only when above zero. The number is put
                        // into the string with toString(), so a fractional value keeps its
                        // decimals.
                        val topPercent = history.getTopPlayersPercent(history.topCategory.toDouble())
                        if (topPercent > 0) {
                            binding.tvMessage.show()
                            binding.tvMessage.text =
                                context.getString(
                                    R.string.x50_history_top_percent,
                                    topPercent.toString()
                                )
                        } else
                            binding.tvMessage.gone()

                    }
                }
            }
        }
        // Runs after the state branch so that an annulled tour's label replaces the one the branch
        // just set.
        bindAnnulledTour(holder, tour)

        // The bet fields are filled the same way in every state; betDate must be a temporal type
        // that carries hours and minutes for the pattern above.
        binding.tvBetId.text = "№" + history.betId.toString()
        binding.tvBetDate.text = betDateFormat.format(history.betDate)
        val betSumFormatted = SumValueFormatter.format(history.betSum)
        binding.tvBetSum.text = context.getString(R.string.x50_history_bet_sum, betSumFormatted)
    }

    /**
     * Fills the card for a tour with no user data, using tour-wide counts. In COMPLETED the player
     * and variant counts go through SumValueFormatter, while IN_GAME uses plain toString().
     */
    private fun bindAllTours(holder: Holder, item: Item) {
        val binding = holder.binding
        val context = binding.root.context
        when (item.tour.state) {
            X5Tour.State.OPEN -> {
                binding.tvTourState.text =
                    context.getString(R.string.x50_history_tour_state_open)
                binding.vgBestCoupon.gone()
                binding.vgCompletedDescription.gone()
                binding.tvMessage.show()
                binding.tvMessage.text =
                    context.getString(R.string.x50_history_tour_description_open_in_game)
                binding.vgInfo1.show()
                binding.vgInfo2.show()
                binding.vgInfo3.gone()
                binding.vgInfo4.gone()
                binding.vSeparator1.show()
                binding.vSeparator2.gone()
                binding.vSeparator3.gone()
                binding.tvInfo1.text =
                    context.getString(R.string.x50_history_events_count)
                binding.tvInfo1Count.text = item.tour.eventsCount.toString()
                binding.tvInfo2.text =
                    context.getString(R.string.x50_history_variants)
                binding.tvInfo2Count.text = item.tour.variantsCount.toString()
                binding.vgDescription.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = 8f.dp }
                binding.ivCube.gone()
            }

            X5Tour.State.IN_GAME -> {
                binding.tvTourState.text =
                    context.getString(R.string.x50_history_tour_state_in_game)
                binding.vgBestCoupon.gone()
                binding.vgCompletedDescription.gone()
                binding.tvMessage.show()
                binding.tvMessage.text =
                    context.getString(R.string.x50_history_tour_description_open_in_game)
                binding.vgInfo1.show()
                binding.vgInfo2.show()
                binding.vgInfo3.show()
                binding.vgInfo4.show()
                binding.vSeparator1.show()
                binding.vSeparator2.show()
                binding.vSeparator3.show()
                binding.tvInfo1.text =
                    context.getString(R.string.x50_history_events_count)
                binding.tvInfo1Count.text = item.tour.eventsCount.toString()
                binding.tvInfo2.text =
                    context.getString(R.string.x50_history_players)
                binding.tvInfo2Count.text = item.tour.couponsCount.toString()
                binding.tvInfo3.text =
                    context.getString(R.string.x50_history_variants)
                binding.tvInfo3Count.text = item.tour.variantsCount.toString()
                binding.tvInfo4.text =
                    context.getString(R.string.x50_history_applicants)
                binding.tvInfo4Count.text = item.tour.applicantsCount.toString()
                binding.vgDescription.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = 8f.dp }
                binding.ivCube.gone()
            }

            // A completed tour shows all four slots. The description sits flush with a top margin
            // of zero, and the message starts hidden; only the branch with no best-coupon payout
            // and a positive best-coupon count shows it again.
            X5Tour.State.COMPLETED -> {
                binding.tvTourState.text =
                    context.getString(R.string.x50_history_tour_state_completed)
                binding.vgInfo1.show()
                binding.vgInfo2.show()
                binding.vgInfo3.show()
                binding.vgInfo4.show()
                binding.vSeparator1.show()
                binding.vSeparator2.show()
                binding.vSeparator3.show()
                binding.tvInfo1.text =
                    context.getString(R.string.x50_history_events_count)
                binding.tvInfo1Count.text = item.tour.eventsCount.toString()
                binding.tvInfo2.text =
                    context.getString(R.string.x50_history_players)
                binding.tvInfo2Count.text = SumValueFormatter.format(item.tour.couponsCount)
                binding.tvInfo3.text =
                    context.getString(R.string.x50_history_variants)
                binding.tvInfo3Count.text = SumValueFormatter.format(item.tour.variantsCount)
                binding.tvInfo4.text =
                    context.getString(R.string.x50_history_guessed_count)
                binding.tvInfo4Count.text = item.tour.guessedEventsCount.toString()
                binding.vgDescription.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = 0 }
                binding.tvMessage.gone()
                // Winning coupons take priority over best coupons. The count picks the wording:
                // exactly 1 uses the single-win text, and any larger count uses the per-coupon
                // text.
                if (item.tour.winCouponsCount() > 0) {
                    binding.ivCube.show()
                    binding.vgBestCoupon.gone()
                    binding.vgCompletedDescription.show()
                    binding.tvCompletedTourInfo1.text =
                        context.getString(
                            R.string.x50_history_win_coupons_count,
                            item.tour.winCouponsCount().toString()
                        )
                    if (item.tour.winCouponsCount() == 1)
                        binding.tvCompletedTourInfo2.text =
                            context.getString(R.string.x50_history_win_description)
                    else
                        binding.tvCompletedTourInfo2.text =
                            context.getString(R.string.x50_history_win_description_every)
                } else {
                    binding.ivCube.gone()
                    // With no winning coupons, the best-coupon payout is shown only when the
                    // payout and the best-coupon count are both positive. For example, 3 best
                    // coupons with a payout of 500 show the count and the per-coupon payout text,
                    // while a single best coupon shows the plain payout text.
                    val betBestCouponSum = item.tour.bestCouponPayoutSum
                    if (betBestCouponSum > 0) {
                        if (item.tour.bestCouponsCount > 0) {
                            binding.vgBestCoupon.gone()
                            binding.vgCompletedDescription.show()
                            binding.tvCompletedTourInfo1.text =
                                context.getString(
                                    R.string.x50_history_best_coupons_count,
                                    item.tour.bestCouponsCount.toString()
                                )
                            if (item.tour.bestCouponsCount == 1)
                                binding.tvCompletedTourInfo2.text =
                                    context.getString(
                                        R.string.x50_history_payout_value,
                                        SumValueFormatter.format(betBestCouponSum.toDouble())
                                    )
                            else
                                binding.tvCompletedTourInfo2.text =
                                    context.getString(
                                        R.string.x50_history_payout_value_every,
                                        SumValueFormatter.format(betBestCouponSum.toDouble())
                                    )
                        } else {
                            binding.vgBestCoupon.gone()
                            binding.vgCompletedDescription.gone()
                        }
                    } else {
                        // A zero or negative payout with a positive best-coupon count shows the
                        // count in the message alone; with a count of zero the message stays
                        // hidden from the earlier gone() call.
                        binding.vgBestCoupon.gone()
                        binding.vgCompletedDescription.gone()
                        if (item.tour.bestCouponsCount > 0) {
                            binding.tvMessage.show()
                            binding.tvMessage.text = context.getString(
                                R.string.x50_history_best_coupons_count,
                                item.tour.bestCouponsCount.toString()
                            )
                        }
                    }
                }


            }
        }
        // Applied after the state branch so that the annulled label wins. The tour number and date
        // below do not depend on the order.
        bindAnnulledTour(holder, item.tour)
        // General rows always use the plain tour-number string, with no five-event variant.
        binding.tvTourNumber.text = context.getString(
            R.string.x50_history_tour_number,
            "${item.tour.inTypeNumeration}"
        )

        item.tour.rawStartDate?.let {
            binding.tvTourDate.text = tourDateFormat.format(it)
        } ?: run {
            binding.tvTourDate.text = ""
        }
    }

    /**
     * Shared by both layouts. An annulled tour gets its own state label and half opacity on the
     * root, and any other tour gets opacity 1f, so a reused holder does not stay faded.
     */
    private fun bindAnnulledTour(holder: X50HistoryTourDelegate.Holder, tour: X5Tour) {
        val binding = holder.binding
        if (tour.isAnnulled()) {
            binding.tvTourState.text =
                binding.root.context.getString(R.string.x50_history_tour_state_annulled)
            binding.vgX50HistoryRoot.alpha = 0.5f
        } else
            binding.vgX50HistoryRoot.alpha = 1f
    }

    /**
     * Builds exactly tour.eventsCount items, one for each index; a zero or negative count gives an
     * empty strip.
     */
    private fun getEventsStateListFoMyTours(
        history: X5History,
        tour: X5Tour
    ): List<X50HistoryEventStateDelegate.Item> {
        val eventStateItems = mutableListOf<X50HistoryEventStateDelegate.Item>()
        // Completed tours are judged against the history's recorded results; tours still open or
        // in play use the tour's current odds list.
        val tourOddsResults =
            if (tour.state == X5Tour.State.COMPLETED) history.tourResult else tour.oddsList
        for (ordinal in 0 until tour.eventsCount) {
            // A result list shorter than eventsCount yields null for the missing indexes, which
            // become NOT_PLAYED. For example, 5 events with 3 results gives NOT_PLAYED at indexes
            // 3 and 4.
            val oddsResult = tourOddsResults.getOrNull(ordinal)
            if (oddsResult != null && oddsResult.isPlayed) {
                // The pick is found by the result's eventOrdinal rather than by the loop index, so
                // results need not be stored in event order; only the first pick with that ordinal
                // is used.
                val userEvent = history.userSelectedEvents.firstOrNull {
                    it.eventOrdinal == oddsResult.eventOrdinal
                }
                // A played event counts as WIN when the user picked the line that came in or when
                // the event was cancelled, but only if the user has a pick for it. A played event
                // with no pick is LOOSE.
                if (
                    userEvent != null && (
                            userEvent.linesOrdinal.contains(oddsResult.lineOrdinal) ||
                                    oddsResult.isEventCanceled
                            )
                ) {
                    // Every item carries the total event count as well as its state.
                    eventStateItems.add(
                        X50HistoryEventStateDelegate.Item(
                            X50HistoryEventStateDelegate.EventState.WIN,
                            tour.eventsCount
                        )
                    )
                } else
                    eventStateItems.add(
                        X50HistoryEventStateDelegate.Item(
                            X50HistoryEventStateDelegate.EventState.LOOSE,
                            tour.eventsCount
                        )
                    )
            } else eventStateItems.add(
                X50HistoryEventStateDelegate.Item(
                    X50HistoryEventStateDelegate.EventState.NOT_PLAYED,
                    tour.eventsCount
                )
            )
        }
        return eventStateItems
    }

    // The first guessedEventsCount events are shown as won, the rest as lost
    private fun getEventsStateListForAllTours(
        guessedEventsCount: Int,
        tourEventsCount: Int
    ): List<X50HistoryEventStateDelegate.Item> {
        val eventStateItems = mutableListOf<X50HistoryEventStateDelegate.Item>()
        // Only WIN and LOOSE appear here, never NOT_PLAYED. With 3 guessed out of 5 the strip is
        // WIN, WIN, WIN, LOOSE, LOOSE; a guessed count above the total makes every item WIN.
        for (index in 0 until tourEventsCount) {
            if (index < guessedEventsCount) {
                eventStateItems.add(
                    X50HistoryEventStateDelegate.Item(
                        X50HistoryEventStateDelegate.EventState.WIN,
                        tourEventsCount
                    )
                )
            } else
                eventStateItems.add(
                    X50HistoryEventStateDelegate.Item(
                        X50HistoryEventStateDelegate.EventState.LOOSE,
                        tourEventsCount
                    )
                )
        }
        return eventStateItems
    }

    /**
     * Holds the row binding and a separate inner adapter for the horizontal event strip of this
     * row.
     */
    class Holder(
        val binding: ItemX50HistoryTourBinding,
        openTour: (Item) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Left unset until the first bind, so a tap before onBindViewHolder would find it
         * uninitialized; the listener reads it only when clicked.
         */
        lateinit var item: Item

        /**
         * Runs before the adapter property below is initialized; it only registers the listener
         * and does not touch the adapter.
         */
        init {
            itemView.onClickDebounce {
                openTour(item)
            }
        }

        /**
         * Each holder owns its own adapter, so the event lists of different rows never share
         * state.
         */
        val adapter: DelegationAdapter = DelegationAdapter()

        /**
         * Must be called once, before replaceAll. onCreateViewHolder does this, and the delegate
         * is registered on the adapter only here.
         */
        fun initRvEvents() {
            binding.rvExodus.layoutManager =
                LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
            binding.rvExodus.adapter = adapter
            adapter.delegatesManager.addDelegate(
                X50HistoryEventStateDelegate()
            )
        }

        /**
         * Hands the whole list to the inner adapter; each bind supplies a full new list rather
         * than changing the old one.
         */
        fun replaceAll(items: List<X50HistoryEventStateDelegate.Item>) {
            adapter.replaceAll(items)
        }
    }

    /**
     * history may be null; own rows need it in order to be bound, and general rows never read it.
     */
    data class Item(
        val history: X5History?,
        val tour: X5Tour,
        val isMyTours: Boolean,
    )
}
