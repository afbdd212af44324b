/*
 * A filtered-events screen for one championship, built on FilteredEventsFragment, that adds its
 * own presenter, toolbar, profile menu and cyber-style colouring. The presenter is created from
 * the screen type as Data.OfChamp. After the view is created, the toolbar is shown and an
 * open-screen event is sent. Event updates from the base class also switch between the
 * championship list and an empty-state message and stop the championship-open timer. Bet and event
 * clicks run the base handling first and then report analytics through the presenter.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.eventofchamp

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

class FilteredEventsOfChampFragment : FilteredEventsFragment() {

    override val isNeedOnResumeAction: Boolean = true

    /**
     * White in cyber style, otherwise gray; backgroundProfileResId below uses the same pair.
     */
    override val navigationColorResId: Int? get() = if (isCyberStyle) {
        R.color.white
    } else {
        R.color.gray_454647
    }

    /**
     * Never null in either branch, which the !! in onPrepareOptionsMenu relies on.
     */
    override val backgroundProfileResId: Int? get() = if (isCyberStyle) {
        R.color.white
    } else {
        R.color.gray_454647
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, the fragment's onCreateOptionsMenu and onPrepareOptionsMenu are not
        // called.
        setHasOptionsMenu(true)
    }

    /**
     * screenType must be Data.OfChamp, otherwise the cast throws ClassCastException.
     */
    override fun createPresenter(): FilteredEventsPresenter {
        return FilteredEventsOfChampionshipPresenter(
                getKoin(),
                screenType as Data.OfChamp,
                betsInCouponPresenter = betsInCouponPresenter,
                view = this
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.incToolbar.toolbar.visibility = View.VISIBLE
        presenter.sendOpenScreenEvent()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_profile_navigation, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        if (isCyberStyle) {
            // If the menu has no profile item or it has no action view, nothing is tinted.
            val profileView = menu.findItem(R.id.navigation_profile)?.actionView

            profileView?.apply {
                findViewById<FreebetCounterView>(R.id.freebetCounter)
                        .setImageColor(
                                ContextCompat.getColor(requireContext(), backgroundProfileResId!!)
                        )
            }
        }
    }

    /**
     * Applies the same colour to both the toolbar and the root, and switches the activity's bottom
     * bar style when the activity is a MainActivity. Only the cyber branch recolours the
     * empty-state text, setting it to white.
     */
    fun setupCyberStyleIfNeed() {
        if (isCyberStyle) {
            binding.incToolbar.toolbar.setBackgroundColor(
                    DrawableUtils.getColor(R.color.cyber_style_purple, requireContext())
            )
            binding.root.setBackgroundColor(
                    DrawableUtils.getColor(R.color.cyber_style_purple, requireContext())
            )
            (act as? MainActivity)?.changeBottomToCyberStyle()
            binding.tvChampsIsEmpty.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.white)
            )
        } else {
            binding.incToolbar.toolbar.setBackgroundColor(
                    DrawableUtils.getColor(R.color.gray_E2E6EE, requireContext())
            )
            binding.root.setBackgroundColor(
                    DrawableUtils.getColor(R.color.gray_E2E6EE, requireContext())
            )
            (act as? MainActivity)?.changeBottomToDefaultStyle()
        }
    }

    override fun isCyberStyleEnabled() = isCyberStyle

    override fun updateEvents(items: List<Any>, countScrollDownItems: Int) {
        super.updateEvents(items, countScrollDownItems)
        // After the view is destroyed the binding is not used, so the method returns here and the
        // timer below is not stopped.
        if (view == null) return
        if (items.isEmpty()) {
            binding.rvChamps.isVisible = false
            binding.tvChampsIsEmpty.isVisible = true
            binding.tvChampsIsEmpty.text = getString(R.string.empty_champ_state_text)
        } else {
            // Switches only when the list is hidden. For example, an empty update followed by two
            // non-empty ones changes visibility on the first non-empty update only.
            if (binding.rvChamps.isVisible.not()) {
                binding.rvChamps.isVisible = true
                binding.tvChampsIsEmpty.isVisible = false
            }
        }
        // Runs on every update that reaches this point, whether the list is empty or not.
        TimerHelper.stop(TimerHelper.Tag.OPEN_CHAMPIONSHIP)
    }

    override fun onBetClick(
            adapterPosition: Int,
            line: LineWithMarket,
            numberOutcome: Int,
            removeCallback: (SportEvent) -> Unit
    ) {
        super.onBetClick(adapterPosition, line, numberOutcome, removeCallback)
        // Sends the outcome analytics after the base class has handled the bet, passing the same
        // line and outcome number.
        presenter.sendOutComeEvent(line, numberOutcome)
    }

    override fun onEventClick(
            adapterPosition: Int,
            isAllButtonsBlocked: Boolean,
            moreParameter: String,
            removeCallback: ((SportEvent) -> Unit)?
    ) {
        super.onEventClick(adapterPosition, isAllButtonsBlocked, moreParameter, removeCallback)
        // Reports the move to the event detail screen after the base class has handled the click.
        presenter.sendOpenEventDetailScreenEvent()
    }
}
