/*
 * Shows the loyalty screen as a RecyclerView backed by a DelegationAdapter whose delegates draw
 * spacing, the user's level, expandable sub-headers and a rules link. The delegates and adapter
 * are wired in onViewCreated before the presenter is created and started, so the list is ready
 * when updateLoyalty delivers items. Through the View interface the presenter reads balance from
 * curBalance and can show or hide the registration banner. The presenter is stopped in
 * onDestroyView.
 */
package biz.cylevik.winline.presentation.loyalty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import biz.cylevik.base.BaseFragment
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.browse
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.loyalty.adapter.LoyaltyRulesDelegate
import biz.cylevik.winline.presentation.loyalty.adapter.LoyaltySpaceDelegate
import biz.cylevik.winline.presentation.loyalty.adapter.LoyaltySubHeaderDelegate
import biz.cylevik.winline.presentation.loyalty.adapter.UserLoyaltyLevelDelegate
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.ScreenEvent

import kotlinx.android.synthetic.main.fragment_loyalty.*

import org.koin.android.ext.android.getKoin

class LoyaltyFragment : BaseFragment(), LoyaltyPresenter.View {

    /**
     * Assigned in onViewCreated; onDestroyView calls stop on it, so it has to exist by then.
     */
    private lateinit var presenter: LoyaltyPresenter
    /**
     * There is one adapter per fragment instance, and it is reattached to rvLoyalty each time the
     * view is created.
     */
    private val adapter = DelegationAdapter()

    override val nedBindToolbar = true
    override val enableBackNavigation = true
    override var backgroundColorResId = R.color.grey_333436

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_loyalty, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AnalyticsUtils.reportScreen(ScreenEvent.ProfileBonusClub())

        // A sub-header click replaces the item at its position with a copy whose isExpanded is
        // flipped, so false becomes true and true becomes false, instead of changing the item in
        // place.
        adapter.delegatesManager
            .addDelegate(LoyaltySpaceDelegate(requireContext()))
            .addDelegate(UserLoyaltyLevelDelegate(requireContext()))
            .addDelegate(
                LoyaltySubHeaderDelegate(requireContext()) { position, item ->
                    adapter.replace(item.copy(isExpanded = !item.isExpanded), position)
                }
            )
            .addDelegate(
                LoyaltyRulesDelegate(requireContext()) {
                    // If context is null when the click arrives, no browser is opened.
                    context?.browse(getString(R.string.loyalty_rules_url))
                }
            )

        rvLoyalty.layoutManager = LinearLayoutManager(requireContext())
        rvLoyalty.adapter = adapter

        // router is nullable, so with no router the click does nothing.
        btnRegister.onClickDebounce {
            router?.openRegistration()
        }

        presenter = LoyaltyPresenter(
            di = getKoin(),
            view = this
        )

        // Started only after the adapter is attached, so the items it pushes can be drawn.
        presenter.start()
    }

    override val balance get() = curBalance

    override fun updateLoyalty(items: List<Any>) {
        // Replaces every item, so sub-header expansion toggled earlier survives only if the new
        // items carry it.
        adapter.replaceAll(items)
    }

    override fun showRegistrationBanner() {
        // Views are reached with ?. so that calls arriving after the view is gone are ignored.
        registrationBanner?.visibility = View.VISIBLE
        context?.let {
            appBar?.setBackgroundColor(
                ContextCompat.getColor(it, R.color.black_7)
            )
        }
    }

    override fun hideRegistrationBanner() {
        // Clearing the background undoes the color set in showRegistrationBanner.
        appBar?.background = null
        registrationBanner?.visibility = View.GONE
    }

    override fun onDestroyView() {
        // The presenter is stopped before super.onDestroyView runs.
        presenter.stop()
        super.onDestroyView()
    }

    companion object {
        const val TAG = "LoyaltyFragment"
        fun newInstance(): LoyaltyFragment = LoyaltyFragment()
    }
}
