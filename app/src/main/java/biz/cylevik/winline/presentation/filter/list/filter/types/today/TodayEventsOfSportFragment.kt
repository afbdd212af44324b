/*
 * Shows today's events for one sport on top of the shared filtered-events fragment, swapping in a
 * today-specific presenter and adding analytics calls after the base click and open handling. The
 * inherited isCyberStyle flag picks white-on-purple or gray colors for the toolbar, the root view,
 * the host bottom bar and the profile menu icon. The profile icon tint in onPrepareOptionsMenu
 * needs onCreate to enable the options menu and onCreateOptionsMenu to inflate the profile menu
 * first. The open-today timer is stopped each time the base class delivers an event list.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.today

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.filter.list.filter.FilteredEventsFragment
import biz.cylevik.winline.presentation.filter.list.filter.FilteredEventsPresenter
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.mainscreen.FreebetCounterView
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.helper.TimerHelper
import org.koin.android.ext.android.getKoin

class TodayEventsOfSportFragment : FilteredEventsFragment() {

    /**
     * Both color getters return white in cyber style and gray otherwise; backgroundProfileResId is
     * what tints the profile icon.
     */
    override val navigationColorResId: Int
        get() = if (isCyberStyle) R.color.white else R.color.gray_454647

    /**
     * The type is nullable because of the override, but this getter never returns null, so the !!
     * in onPrepareOptionsMenu cannot throw.
     */
    override val backgroundProfileResId: Int?
        get() = if (isCyberStyle) R.color.white else R.color.gray_454647


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag the menu callbacks below are not invoked, so the profile item is
        // neither inflated nor tinted.
        setHasOptionsMenu(true)
    }

    override fun createPresenter(): FilteredEventsPresenter {
        // The cast requires screenType to be the Today data type; any other screen type throws
        // ClassCastException here.
        return TodayEventsOfSportPresenter(getKoin(), screenType as FilteredEventsFragment.Data.Today, betsInCouponPresenter = betsInCouponPresenter, view = this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.incToolbar.toolbar.isVisible = true

        // Sent on every view creation, so a view rebuilt from the back stack reports the screen
        // open again.
        presenter.sendOpenScreenEvent()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_profile_navigation, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        if (isCyberStyle) {
            // If the profile item or its action view is missing, the safe calls skip the tint
            // rather than fail.
            menu.findItem(R.id.navigation_profile)?.actionView?.let {
                it.findViewById<FreebetCounterView>(R.id.freebetCounter)
                    .setImageColor(
                        ContextCompat.getColor(
                            requireContext(),
                            backgroundProfileResId!!
                        )
                    )
            }
        }
    }

    override fun isCyberStyleEnabled(): Boolean {
        return isCyberStyle
    }

    override val isNeedOnResumeAction get() = true

    /**
     * Call after the view binding exists, because every step here writes to views or to the host
     * activity.
     */
    fun setupCyberStyleIfNeed() = with(binding) {
        if (isCyberStyle) {
            incToolbar.toolbar.setBackgroundColor(
                DrawableUtils.getColor(
                    R.color.cyber_style_purple,
                    requireContext()
                )
            )
            root.setBackgroundColor(
                DrawableUtils.getColor(
                    R.color.cyber_style_purple,
                    requireContext()
                )
            )

            // Only a MainActivity host has its bottom bar restyled; any other host is left
            // unchanged.
            act.let {
                if (it is MainActivity) {
                    it.changeBottomToCyberStyle()
                }
            }

            // The empty-list text is recolored only in this branch; the default branch leaves
            // whatever color it already has.
            binding.tvChampsIsEmpty.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        } else {
            incToolbar.toolbar.setBackgroundColor(
                DrawableUtils.getColor(
                    R.color.gray_E2E6EE,
                    requireContext()
                )
            )
            root.setBackgroundColor(
                DrawableUtils.getColor(
                    R.color.gray_E2E6EE,
                    requireContext()
                )
            )

            act.let {
                if (it is MainActivity) {
                    it.changeBottomToDefaultStyle()
                }
            }
        }
    }

    override fun onBetClick(
        adapterPosition: Int,
        line: LineWithMarket,
        numberOutcome: Int,
        removeCallback: (SportEvent) -> Unit
    ) {
        super.onBetClick(adapterPosition, line, numberOutcome, removeCallback)
        // The outcome event is sent after the base handling, using the same line and outcome
        // index.
        presenter.sendOutComeEvent(line, numberOutcome)
    }

    override fun onEventClick(
        adapterPosition: Int,
        isAllButtonsBlocked: Boolean,
        moreParameter: String,
        removeCallback: ((SportEvent) -> Unit)?
    ) {
        super.onEventClick(adapterPosition, isAllButtonsBlocked, moreParameter, removeCallback)

        presenter.sendOpenEventDetailScreenEvent()
    }

    override fun updateEvents(items: List<Any>, countScrollDownItems: Int) {
        super.updateEvents(items, countScrollDownItems)

        // The stop call runs on every list update, including later refreshes, not only the first
        // load.
        TimerHelper.stop(TimerHelper.Tag.OPEN_TODAY)
    }
}
