/*
 * Shows a tournament reward as a list row inside a delegate-based RecyclerView adapter, with
 * loading state driven by payloads. A full bind fills in the background image, name, reward icon,
 * sum and place, and resets the row to idle. A partial bind with a Payload only switches between
 * the take button and a looping Lottie loader. Click handlers are attached once when the holder is
 * created. They read the holder's current item when clicked, so they follow rebinding and pass the
 * last bound reward to the constructor callbacks.
 */
package biz.cylevik.winline.presentation.tournaments.main.tabs.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.getDrawable
import biz.cylevik.base.extension.loadDrawable
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.data.custom_tournaments.TournamentBonusType
import biz.cylevik.winline.data.custom_tournaments.UserTournamentsInfo
import biz.cylevik.winline.databinding.ItemTournamentRewardBinding
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import com.airbnb.lottie.LottieDrawable
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class TournamentRewardDelegate(
    private val context: Context,
    internal val onRewardClick : (UserTournamentsInfo.Reward) -> Unit,
    internal val onTournamentClick: (UserTournamentsInfo.Reward) -> Unit
) : AbsListItemAdapterDelegate<UserTournamentsInfo.Reward, Any, TournamentRewardDelegate.Holder>() {

    private val iconFreeBet by lazy { getDrawable(R.drawable.ic_tournament_freebet, context) }
    private val iconMoney by lazy { getDrawable(R.drawable.ic_tournament_money, context) }
    private val bgDefault by lazy { getDrawable(R.drawable.bg_tournament_item, context) }
    /**
     * Template for the background URL; the %s is filled with the reward's tournamentId at bind
     * time, and bgDefault is passed to loadDrawable alongside it.
     */
    private val bgTournament = "https://cdn.example/resources/images/app_ct/small%s.png"

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is UserTournamentsInfo.Reward
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding =
            ItemTournamentRewardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Listeners are set here only once, not per bind, so they must read holder.item lazily; a
        // click before the first bind would hit the uninitialized lateinit item.
        return Holder(binding).apply {
            this.binding.root.onClickDebounce {
                AnalyticsUtils.sendGlobalMyTrackerEvent("br_bonus_intour")
                onTournamentClick(item)
            }
            this.binding.tvTakeReward.onClickDebounce {
                AnalyticsUtils.sendGlobalMyTrackerEvent("br_bonus_take")
                onRewardClick(item)
            }
        }
    }

    override fun onBindViewHolder(
        item: UserTournamentsInfo.Reward,
        holder: Holder,
        payloads: MutableList<Any>
    ) {
        holder.item = item
        // Payloads only toggle the loading state and skip reloading images and text. If both
        // payloads arrive together, LOAD wins because it is checked first.
        if (payloads.isNotEmpty()) {
            when {
                payloads.contains(Payload.LOAD) -> {
                    holder.binding.run {
                        tvTakeReward.isVisible = false
                        pbLoad.isVisible = true
                        // The loader loops until resetAnimation cancels it, on STOP_LOADING or on
                        // the next full bind.
                        pbLoad.repeatCount = LottieDrawable.INFINITE
                        pbLoad.playAnimation()
                    }
                }
                payloads.contains(Payload.STOP_LOADING) -> {
                    resetAnimation(holder)
                }
            }
        } else holder.binding.run {
            // A recycled holder may still be showing the loader from another row, so every full
            // bind returns it to the idle state first.
            resetAnimation(holder)
            val urlTournament = String.format(bgTournament, item.tournamentId)
            ivBackground.loadDrawable(urlTournament, bgDefault)
            tvTournament.text = item.tournamentName
            if (item.type == TournamentBonusType.FREE_BET)
                ivRewardType.setImageDrawable(iconFreeBet)
            else ivRewardType.setImageDrawable(iconMoney)
            tvRewardSum.text = SumValueFormatter.format(item.sum)
            tvPlace.text = SumValueFormatter.format(item.place) + "\u00A0"
        }
    }

    private fun resetAnimation(holder: Holder) {
        holder.binding.run {
            tvTakeReward.isVisible = true
            pbLoad.isVisible = false
            // Listeners are removed before cancelling, so any listener attached to the loader does
            // not react to this cancel.
            if (pbLoad.isAnimating) {
                pbLoad.removeAllAnimatorListeners()
                pbLoad.cancelAnimation()
            }
        }
    }

    /**
     * Sent as a change payload for a row, and handled by the partial branch of onBindViewHolder.
     */
    enum class Payload {
        LOAD, STOP_LOADING
    }

    class Holder(
        val binding: ItemTournamentRewardBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Set on every bind, full or partial, and read by the click lambdas.
         */
        lateinit var item: UserTournamentsInfo.Reward
    }
}
