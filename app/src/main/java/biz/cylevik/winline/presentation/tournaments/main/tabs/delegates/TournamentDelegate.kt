/*
 * Renders tournament cards in a RecyclerView through an AdapterDelegates delegate. Each Item
 * carries the tab the card appears on, the tournament data and optional user and history info, and
 * onBindViewHolder picks which card sections are visible for that tab. Click listeners are
 * attached once per holder and read whatever item the holder holds at click time, forwarding
 * actions to Callback. On the MY, IN_GAME and SOON tabs the Holder runs a CountDownTimer toward
 * the start or end and, on finish, asks the callback to refresh that position; detaching or
 * rebinding the view cancels it. HISTORY items also accept partial Payload updates that toggle a
 * reward loading animation.
 */
package biz.cylevik.winline.presentation.tournaments.main.tabs.delegates

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.getDrawable
import biz.cylevik.base.extension.getQuantityStringRu
import biz.cylevik.base.extension.loadDrawable
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.data.custom_tournaments.PrizeType
import biz.cylevik.winline.data.custom_tournaments.TournamentData
import biz.cylevik.winline.data.custom_tournaments.TournamentHistoryData
import biz.cylevik.winline.data.custom_tournaments.UserTournamentsInfo
import biz.cylevik.winline.databinding.ItemTournamentBinding
import biz.cylevik.winline.presentation.utils.LocaleProvider
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import com.airbnb.lottie.LottieDrawable
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

class TournamentDelegate(
    private val context: Context,
    internal val callback: Callback,
) : AbsListItemAdapterDelegate<TournamentDelegate.Item, Any, TournamentDelegate.Holder>() {

    /**
     * Actions the host implements; the delegate only reports clicks and timer expiry and never
     * changes list data itself.
     */
    interface Callback {
        fun openTournament(
            tournamentId: Int?,
            isHistory: Boolean,
            participantCount: Int,
        )

        fun registerInTournament(item: Item)
        fun takeReward(reward: UserTournamentsInfo.Reward)
        /**
         * Called from a finished countdown with the adapter position captured when the timer was
         * set up, so the host can reload that card.
         */
        fun updateTournamentByPosition(position: Int)
    }

    /**
     * Selects the branch in onBindViewHolder; only HISTORY shows a fixed end date instead of a
     * countdown and accepts partial payload binds.
     */
    enum class Tab {
        MY,
        IN_GAME,
        SOON,
        HISTORY
    }

    /**
     * Honoured only for HISTORY items; a payload bind for any other tab falls through to a full
     * bind.
     */
    enum class Payload {
        LOAD,
        STOP_LOADING,
        REWARD_WAS_RECEIVED
    }

    /**
     * A plain class, not a data class, so it has no generated equals. The three euro flags decide
     * the footer text at the end of onBindViewHolder.
     */
    class Item(
        val tab: Tab,
        val tournamentData: TournamentData,
        val userTournamentsInfo: UserTournamentsInfo?,
        val historyData: TournamentHistoryData?,

        val isRegularEuroTournament: Boolean,
        val isVipEuroTournament: Boolean,
        val isUserInVIPEuroTournament: Boolean,
    )

    /**
     * The %s is filled with the tournament id, so id 42 gives a path ending in small42.png.
     */
    private val backgroundUrl: String = "https://tournaments.example/resources/images/app_ct/small%s.png"
    /**
     * Prize icons are created on first use and then reused by every card this delegate binds.
     */
    private val iconFreeBet: Drawable? by lazy {
        getDrawable(R.drawable.ic_tournament_freebet, context)
    }
    private val iconFreeBetAndMoney: Drawable? by lazy {
        getDrawable(R.drawable.ic_tournament_freebet_and_money, context)
    }
    private val iconMoney: Drawable? by lazy {
        getDrawable(R.drawable.ic_tournament_money, context)
    }

    /**
     * Claims every Item whatever its tab, so one delegate serves all four tabs.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemTournamentBinding.inflate(layoutInflater, parent, false)
        // Listeners are set once per holder and read holder.item when clicked, so they act on the
        // most recently bound item and do nothing if no item has been bound yet.
        return Holder(binding, callback).apply {
            binding.tvTakePart.onClickDebounce {
                val tournament = item ?: return@onClickDebounce
                callback.registerInTournament(tournament)
            }
            binding.root.onClickDebounce {
                // Without a tournament id the click is ignored; a null participant count is sent
                // as 0.
                val tournamentId =
                    item?.tournamentData?.id ?: return@onClickDebounce
                // The second argument is true only for the HISTORY tab.
                callback.openTournament(
                    tournamentId,
                    item?.tab == Tab.HISTORY,
                    item?.tournamentData?.participantCount ?: 0
                )
            }
            binding.tvTakeReward.onClickDebounce {
                // Only a reward whose tournamentId matches this card's id is passed on; with no
                // match the click does nothing.
                val reward =
                    item?.userTournamentsInfo?.rewards?.find { it.tournamentId == item?.tournamentData?.id }
                        ?: return@onClickDebounce
                callback.takeReward(reward)
            }
        }
    }

    override fun onBindViewHolder(
        item: Item,
        holder: Holder,
        payloads: MutableList<Any>
    ) {
        // Assigned before either bind path so click listeners and payload handling see the current
        // item.
        holder.item = item
        val binding = holder.binding
        // History items only get partial updates for the reward loading state
        if (item.tab == Tab.HISTORY && payloads.isNotEmpty()) {
            payloads.forEach { payload ->
                when (payload) {
                    Payload.LOAD -> {
                        binding.tvTakeReward.isVisible = false

                        binding.pbLoad.isVisible = true
                        binding.pbLoad.repeatCount = LottieDrawable.INFINITE
                        binding.pbLoad.playAnimation()
                    }

                    Payload.STOP_LOADING -> {
                        binding.tvTakeReward.isVisible = true

                        binding.pbLoad.isVisible = false
                        // Listeners are removed and the animation is cancelled only when it is
                        // still running.
                        if (binding.pbLoad.isAnimating) {
                            binding.pbLoad.removeAllAnimatorListeners()
                            binding.pbLoad.cancelAnimation()
                        }
                    }

                    // After a reward is taken the reward group is hidden, and place and
                    // registration appear only when history data exists.
                    Payload.REWARD_WAS_RECEIVED -> {
                        binding.vgBottom.isVisible = true
                        binding.tvTakePart.isVisible = false
                        binding.vgPlace.isVisible = item.historyData != null
                        binding.vgIsRegistered.isVisible = item.historyData != null
                        binding.vgTakeReward.isVisible = false
                    }
                }
            }
            return
        }

        // Requests the id-specific image, passing the local bg_tournament_item drawable as the
        // second argument.
        binding.ivBackground.loadDrawable(
            backgroundUrl.format(item.tournamentData.id),
            getDrawable(R.drawable.bg_tournament_item, context)
        )

        binding.tvTournament.text = item.tournamentData.name

        // The when is exhaustive over PrizeType, so adding a prize type will not compile until it
        // gets an icon here.
        val prizeIcon = when (item.tournamentData.prize) {
            PrizeType.MONEY -> iconMoney
            PrizeType.FREE_BETS -> iconFreeBet
            PrizeType.MONEY_AND_FREE_BETS -> iconFreeBetAndMoney
        }
        binding.ivPrizeType.setImageDrawable(prizeIcon)
        // A null prize fund or winners count is shown as 0; the winners count is followed by a
        // non-breaking space.
        binding.tvPrizeSum.text = SumValueFormatter.format((item.tournamentData.prizeFund ?: 0))
        binding.tvWinnersCount.text =
            (SumValueFormatter.format((item.tournamentData.winnersCount ?: 0)) + "\u00A0")
        // HISTORY cards show an end date rather than a countdown, so the clock icon is hidden
        // there.
        binding.ivClock.isVisible = item.tab != Tab.HISTORY
        // Holders are recycled, so each branch sets visibility for every group it uses; a view
        // hidden for an earlier item would otherwise stay hidden.
        when (item.tab) {
            Tab.MY -> {
                binding.vgTakeReward.isVisible = false
                holder.setupPlaceByUserInfo(item)
                // The position is captured now and reported unchanged when the timer finishes,
                // even if the list shifts in between.
                holder.setupTimerByTournamentState(item, holder.bindingAdapterPosition)
                binding.tvTakePart.isVisible = false
                binding.vgPlace.isVisible = true
            }
            Tab.IN_GAME -> {
                holder.setupPlaceByUserInfo(item)
                holder.setupTimerByTournamentState(item, holder.bindingAdapterPosition)
                binding.vgTakeReward.isVisible = false
                val userTournamentInfo = item.userTournamentsInfo
                // With no user info, the join button, registration mark and place are all hidden.
                if (userTournamentInfo == null) {
                    binding.tvTakePart.isVisible = false
                    binding.vgIsRegistered.isVisible = false
                    binding.vgPlace.isVisible = false
                } else {
                    // The user counts as joined only if a registration for this same id has
                    // isRegistered set; then the join button is hidden and place plus registration
                    // mark are shown.
                    val isUserInThisTournament = userTournamentInfo
                        .registrations.find { filter ->
                            filter.tournamentId == item.tournamentData.id && filter.isRegistered
                        } != null
                    binding.tvTakePart.isVisible = !isUserInThisTournament
                    binding.vgIsRegistered.isVisible = isUserInThisTournament
                    binding.vgPlace.isVisible = isUserInThisTournament
                }
            }
            Tab.SOON -> {
                holder.setupPlaceByUserInfo(item)
                holder.setupTimerByTournamentState(item, holder.bindingAdapterPosition)
                binding.vgTakeReward.isVisible = false
                val userTournamentInfo = item.userTournamentsInfo
                if (userTournamentInfo == null) {
                    binding.tvTakePart.isVisible = false
                    binding.vgPlace.isVisible = false
                    binding.vgIsRegistered.isVisible = false
                } else {
                    val isUserInThisTournament = userTournamentInfo
                        .registrations.find { filter ->
                            filter.tournamentId == item.tournamentData.id && filter.isRegistered
                        } != null
                    binding.tvTakePart.isVisible = !isUserInThisTournament
                    binding.vgPlace.isVisible = isUserInThisTournament
                    binding.vgIsRegistered.isVisible = isUserInThisTournament
                }
            }
            Tab.HISTORY -> {
                holder.setupPlaceByHistory(item)
                holder.setupEndDate(item)
                binding.tvTakePart.isVisible = false
                binding.vgPlace.isVisible = item.historyData != null
                binding.vgIsRegistered.isVisible = item.historyData != null
                // The take-reward group is shown only when the user has a reward for this
                // tournament id.
                binding.vgTakeReward.isVisible =
                    item.userTournamentsInfo?.rewards?.find { it.tournamentId == item.tournamentData.id } != null
            }
        }

        // Checked in this order: VIP euro tournament for a VIP user, regular euro tournament for a
        // VIP user (whole footer hidden), any other regular euro tournament, then the plain
        // participant count. For example, isRegularEuroTournament true with
        // isUserInVIPEuroTournament true hides vgBottom.
        if (item.isVipEuroTournament && item.isUserInVIPEuroTournament) {
            binding.tvAllUsersTitle.text = context.getString(R.string.tournaments_item_all_users_for_euro)
            binding.vgBottom.isVisible = true
            binding.tvTitleForVipInRegularEuroTour.isGone = true
            binding.tvParticipantCount.text =
                context.getString(R.string.tournament_euro_for_only_for_vip_title)
        } else if (item.isRegularEuroTournament && item.isUserInVIPEuroTournament) {
            binding.vgBottom.isVisible = false
            binding.tvTitleForVipInRegularEuroTour.isVisible = true
        } else if (item.isRegularEuroTournament) {
            binding.tvAllUsersTitle.text = context.getString(R.string.tournaments_item_all_users_for_euro)
            binding.vgBottom.isVisible = true
            binding.tvTitleForVipInRegularEuroTour.isGone = true
            binding.tvParticipantCount.text = context.getString(R.string.tournament_euro_for_all_user_title)
        } else {
            binding.tvAllUsersTitle.text = context.getString(R.string.tournaments_item_all_users)
            binding.vgBottom.isVisible = true
            binding.tvTitleForVipInRegularEuroTour.isGone = true
            binding.tvParticipantCount.text =
                SumValueFormatter.format(item.tournamentData.participantCount)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Cancels the countdown once the card leaves the window; it starts again only on the next
        // bind.
        if (holder is Holder) {
            holder.clearTimer()
        }
    }

    class Holder(
        val binding: ItemTournamentBinding,
        internal val callback: Callback
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Day, month and two-digit year in the app's default locale, used only for HISTORY end
         * dates.
         */
        private val endDateFormat: DateTimeFormatter =
            DateTimeFormatter.ofPattern("dd.MM.yy", LocaleProvider.DEFAULT_LOCALE)
        /**
         * A holder keeps at most one timer; clearTimer drops the old one before a new one is
         * created.
         */
        private var countDownTimer: CountDownTimer? = null

        var item: Item? = null

        fun setupTimerByTournamentState(item: Item, itemPosition: Int) {
            // Any earlier timer is cancelled first. With no end date the method returns early and
            // leaves vgTimer's visibility as the last bind set it.
            clearTimer()
            val now = LocalDateTime.now()
            var destinationDate = item.tournamentData.endDate ?: return
            binding.vgTimer.isVisible = true
            // A tournament that has already ended gets static text with a four-digit year and no
            // timer.
            if (now.isAfter(destinationDate)) {
                val destinationDateString = destinationDate.format(
                    DateTimeFormatter.ofPattern("dd.MM.yyyy")
                )
                binding.tvTimer.text = binding.root.context.getString(
                    R.string.tournament_is_over_title,
                    destinationDateString
                )
                return
            }
            // Count down to the start while the tournament hasn't begun, otherwise to its end
            var isStartDate = false
            // A start date still in the future becomes the countdown target; otherwise the end
            // date stays the target.
            item.tournamentData.startDate?.let { startDate ->
                if (now.isBefore(startDate)) {
                    destinationDate = startDate
                    isStartDate = true
                }
            }
            val millsUntilDestination =
                now.until(destinationDate, ChronoUnit.MILLIS)
            setupTimer(millsUntilDestination, isStartDate, itemPosition)
        }

        private fun setupTimer(millsLeft: Long, isStartDate: Boolean, itemPosition: Int) {
            // Ticks every second and rewrites the text with the time left, expressed in the
            // largest whole unit.
            countDownTimer = object : CountDownTimer(millsLeft, 1000) {
                override fun onTick(millsUntilFinished: Long) {
                    binding.vgTimer.isVisible = true
                    binding.tvTimer.text = formatMilliseconds(millsUntilFinished, isStartDate)
                }

                override fun onFinish() {
                    // Posted through the root view's message queue with the position captured at
                    // setup.
                    binding.root.post { callback.updateTournamentByPosition(itemPosition) }
                }
            }.start()
        }

        /**
         * Picks the largest unit with a non-zero whole count. For example, 90,000,000 ms (25
         * hours) gives 1 day, 5,400,000 ms gives 1 hour, and 90,000 ms gives 1 minute.
         */
        fun formatMilliseconds(milliseconds: Long, isStartDate: Boolean): String? {
            val duration = Duration.ofMillis(milliseconds)

            // Each value is a truncated total rather than a remainder; hours and minutes are used
            // only when the larger units are zero.
            val days = duration.toDays()
            val hours = duration.toHours()
            val minutes = duration.toMinutes()

            return when {
                days > 0 -> {
                    val descriptionId = if (isStartDate) {
                        R.plurals.tournaments_start_date_day_left
                    } else {
                        R.plurals.tournaments_end_date_day_left
                    }
                    binding.root.context.getQuantityStringRu(
                        descriptionId,
                        days.toInt(),
                        days.toString()
                    )
                }

                hours > 0 -> {
                    val descriptionId = if (isStartDate) {
                        R.plurals.tournaments_start_date_hours_left
                    } else {
                        R.plurals.tournaments_end_date_hours_left
                    }
                    binding.root.context.getQuantityStringRu(
                        descriptionId,
                        hours.toInt(),
                        hours.toString()
                    )
                }

                else -> {
                    // Anything under two minutes, including zero, is shown as 1 minute, so the
                    // text never reads zero minutes.
                    val minutesLeft = if (minutes < 2) {
                        1
                    } else {
                        minutes.toInt()
                    }
                    val descriptionId = if (isStartDate) {
                        R.plurals.tournaments_start_date_minutes_left
                    } else {
                        R.plurals.tournaments_end_date_minutes_left
                    }
                    binding.root.context.getQuantityStringRu(
                        descriptionId,
                        minutesLeft,
                        minutesLeft.toString()
                    )
                }
            }
        }

        /**
         * HISTORY cards show a fixed end date; a null end date hides the timer group.
         */
        fun setupEndDate(item: Item) {
            val endDate = item.tournamentData.endDate
            if (endDate == null) {
                binding.vgTimer.isVisible = false
                return
            }
            binding.vgTimer.isVisible = true
            binding.tvTimer.text = binding.root.context.getString(
                R.string.tournament_history_end_time,
                endDate.format(endDateFormat)
            )
        }

        fun setupPlaceByUserInfo(item: Item) {
            // Matches by tournamentsId; when there is no user info or no matching place, 0 is
            // passed and the card shows a dash.
            val place = item.userTournamentsInfo?.places?.find {
                it.tournamentsId == item.tournamentData.id
            }
            setupPlace(place?.place ?: 0)
        }

        fun setupPlaceByHistory(item: Item) {
            val place = item.historyData?.place
            setupPlace(place ?: 0)
        }

        private fun setupPlace(placeInt: Int) {
            // Zero or a negative place shows "-", while place 3 shows "#3".
            val placeStr = if (placeInt > 0) "#" + SumValueFormatter.format(placeInt) else "-"
            binding.tvPlace.text = placeStr
        }

        /**
         * Can be called repeatedly; it does nothing when no timer is set.
         */
        fun clearTimer() {
            countDownTimer?.cancel()
            countDownTimer = null
        }
    }
}
