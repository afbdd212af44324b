/*
 * Shows the first screen of a KYC onboarding flow and reports its open, continue and close
 * analytics events. The source given to newInstance is read lazily from the arguments and sent
 * with the open event in onCreate. Tapping the button sets isOpenNewFragment before the router
 * opens passport scanning, so onDestroyView skips the close event when the view goes away because
 * the user moved forward. onViewCreated clears the flag, so coming back and then leaving by back
 * is reported as a close again.
 */
package biz.cylevik.winline.presentation.smart_id.kyc_flow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentSmartOnboardingFirstBinding
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class SmartOnboardingFirstFragment : BaseFragment() {

    override val isNeedProcessSetUserVisibleHint: Boolean = true
    override val isNeedOnResumeAction: Boolean = true
    override val needHideToolbarNavigationIcon: Boolean = true
    override val needCloseAfterDeAuth: Boolean = true

    override val navigationColorResId: Int? = R.color.black
    override val backgroundProfileResId: Int? = R.color.gray_454647
    override val needHideBottomNavigation: Boolean = true

    /**
     * requireArguments throws if no bundle was set; a bundle without the key gives an empty
     * string.
     */
    private val source: String by lazy {
        requireArguments().getString(EXTRA_SOURCE, "")
    }

    var isOpenNewFragment: Boolean = false
    /**
     * Set only between onCreateView and onDestroyView; outside that span the safe calls in
     * setupViews do nothing.
     */
    private var binding : FragmentSmartOnboardingFirstBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore(
            "kyc_main_open",
            mapOf("Source" to source)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSmartOnboardingFirstBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A rebuilt view starts as not navigated forward, or a later back exit would send no close
        // event.
        isOpenNewFragment = false

        setupViews()
    }

    private fun setupViews() {
        binding?.apply {
            tvToolbarTitle.text = getString(R.string.coupon_back)
            // The title, labelled with the back string, works as the back button.
            tvToolbarTitle.onClickDebounce { onBackPressed() }
            tvBtn.onClickDebounce {
                isOpenNewFragment = true
                router?.openScanPassportFragment()

                AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore("kyc_main_continue")
            }
        }
    }

    override fun bindStatusBar() {
        super.bindStatusBar()

        // Set after super so this value replaces whatever the base class applied.
        isLightStatusBar = true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_profile_navigation, menu)
    }

    override fun onDestroyView() {
        // Continue then leaving sends only kyc_main_continue; back or another exit sends
        // kyc_main_close.
        if (!isOpenNewFragment) {
            AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore("kyc_main_close")
        }

        binding = null
        super.onDestroyView()
    }

    companion object {

        const val EXTRA_SOURCE = "biz.cylevik.winline.extras.EXTRA_SOURCE"

        fun newInstance(source: String): SmartOnboardingFirstFragment {
            return SmartOnboardingFirstFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_SOURCE, source)
                }
            }
        }

        const val TAG = "SmartOnboardingFirstFragment"
    }
}
