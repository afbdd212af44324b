/*
 * A click listener that ignores repeat taps for delayMs and, when the fragment has a statId, opens
 * the statistics screen for it and then sends three analytics events. The first tap locks the
 * listener, finds the first match-day SportEvent in the fragment's adapter, works out where that
 * row's bottom edge sits on screen, and passes it with colour and panel state to the router. A
 * delayed post on the tapped view unlocks the listener afterwards.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.custom.customvideo

import android.view.View
import androidx.core.content.ContextCompat
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentVideoCustomFilteredEventsBinding
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class VideoCustomFilteredEventsFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure2x1(
    private val delayMs: Long,
    private val fragment: VideoCustomFilteredEventsFragment,
    private val binding: FragmentVideoCustomFilteredEventsBinding
) : View.OnClickListener {

        /**
         * Debounce flag: false from the accepted tap until the delayed post at the end of onClick
         * sets it back.
         */
        private var notClicked = true
        /**
         * Taps that arrive while notClicked is false are dropped without any work.
         */
        override fun onClick(v: View) {
            if (notClicked) {
                notClicked = false
                fragment.statId?.also {

                    val index =
                        fragment.adapter.items.indexOfFirst { it is SportEvent && it.isMatchDay }
                    val event: SportEvent? =
                        fragment.adapter.getItem(index) as? SportEvent

                    // Bottom edge of the match-day row on screen
                    var top = 0
                    if (index != -1) {
                        val itemView = binding.rvItems.layoutManager?.findViewByPosition(index)
                        // Screen y of the row plus its height. For example, a row at y=400 that is
                        // 120 tall gives top=520. If the row has no view (for instance it is
                        // scrolled off), the array stays zeroed and top ends up 0.
                        top = IntArray(2).apply {
                            itemView?.getLocationOnScreen(this)
                        }[1]
                        top += itemView?.height ?: 0
                    }

                    val isRolledUpCouponOpened = (fragment.activity as? MainActivity)
                        ?.isRolledUpCouponOpened() ?: false

                    // sportIds must not be empty, because first() throws on an empty list;
                    // firstPlayer falls back to an empty string when no match-day event was found.
                    fragment.router?.openStatistics(
                        it,
                        0,
                        fragment.sportIds.first(),
                        -1,
                        -1,
                        false,
                        null,
                        false,
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.gray_2f353a
                        ),
                        (fragment.activity as MainActivity).isMakeOrdinarPanelOpened(),
                        true,
                        top,
                        isRolledUpCouponOpened,
                        -1,
                        null,
                        event?.firstPlayer.orEmpty()
                    )

                    // event may be null here, so wc22 is then sent as "false" and the event id as
                    // the text "null".
                    val lineStat = fragment.presenter.getDataLineStat(event)
                    AnalyticsUtils.sendMyTrackerEvent(
                        "Line_stat", mapOf(
                            "champ" to lineStat.champ,
                            "sport" to lineStat.sport,
                            "state" to lineStat.state,
                            "wc22" to (event?.isWc2022 ?: false).toString()
                        )
                    )
                    AnalyticsUtils.sendGlobalMyTrackerEvent(
                        "Line_stat_event", mapOf(
                            "event" to event?.id.toString()
                        )
                    )
                    AnalyticsUtils.sendFirebaseEvent("STATISTIC_OPEN_TAP")

                }
                // The unlock is posted outside the statId block, so the listener reopens after
                // delayMs even when nothing was opened.
                v.postDelayed({
                    notClicked = true
                }, delayMs)
            }
        }
    }
