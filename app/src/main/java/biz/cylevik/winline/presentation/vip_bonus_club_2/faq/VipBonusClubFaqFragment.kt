/*
 * Fragment that shows the VIP bonus club FAQ under a custom toolbar, where both the title and the
 * navigation icon go back through onBackPressed and are guarded against repeated taps. The binding
 * lives from onCreateView to onDestroyView. onViewCreated sets up the toolbar, then posts creation
 * of a VipBonusClubFaqView into vgFaqContainer. onDestroyView clears and removes that view before
 * dropping the binding. The fragment also sends a tracker event, inflates a navigation menu and
 * colors the status bar.
 */
package biz.cylevik.winline.presentation.vip_bonus_club_2.faq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentVipBonusClubFaqBinding
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class VipBonusClubFaqFragment : BaseFragment() {

    companion object {
        const val TAG = "VipBonusClubFaqFragment"
        fun newInstance() = VipBonusClubFaqFragment()
    }

    override val isNeedOnResumeAction: Boolean = true

    override val needHideToolbarNavigationIcon: Boolean = true

    override val navigationColorResId: Int = R.color.black

    override val backgroundProfileResId: Int = R.color.gray_454647

    /**
     * Non-null only between onCreateView and onDestroyView; every access uses ?. so late calls do
     * nothing.
     */
    private var binding: FragmentVipBonusClubFaqBinding? = null
    /**
     * Set only after the block posted in showFaq has run, and null again after
     * clearVipBonusClubFaqView.
     */
    private var vipBonusClubFaqView: VipBonusClubFaqView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentVipBonusClubFaqBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            setupToolbar()
            showFaq()
        }
        // Sent on every onViewCreated, so recreating the view sends the event again.
        AnalyticsUtils.sendGlobalMyTrackerEvent("vc_rule")
    }

    private fun showFaq() {
        // Deferred with post on the root, so the FAQ view is built on a later main-thread pass;
        // until then vipBonusClubFaqView stays null.
        binding?.root?.post {
            val v = VipBonusClubFaqView(requireContext())
            binding?.vgFaqContainer?.addView(v)
            vipBonusClubFaqView = v
        }
    }

    private fun clearVipBonusClubFaqView() {
        vipBonusClubFaqView?.let {
            // Releases the FAQ view's helper and callback before detaching it, then drops the
            // reference so a second call does nothing.
            it.clearView()
            binding?.vgFaqContainer?.removeView(it)
            vipBonusClubFaqView = null
        }
    }

    private fun setupToolbar() {
        binding?.let {
            it.incToolbar.tvToolbarTitle.text = getString(R.string.coupon_back)
            it.incToolbar.tvToolbarTitle.setOnClickListener(
                ToolbarBackClickListener(ViewCompatUtils.DEFAULT_DELAY_MS, this)
            )
            it.incToolbar.ivToolbarNavigation.setOnClickListener(
                ToolbarNavigationClickListener(ViewCompatUtils.DEFAULT_DELAY_MS, this)
            )
        }
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        // If the status bar color may be changed, the bar is marked light. Otherwise this layout's
        // statusBar view is painted black_242424 and the bar is marked not light.
        val isLightStatusBar = if (canChangeStatusBarColor) {
            true
        } else {
            binding?.statusBar?.setBackgroundColor(
                DrawableUtils.getColor(
                    R.color.black_242424,
                    requireContext()
                )
            )
            false
        }
        this.isLightStatusBar = isLightStatusBar
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_profile_navigation, menu)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This must run before binding is nulled, because removing the FAQ view needs
        // vgFaqContainer from the binding.
        clearVipBonusClubFaqView()
        binding = null
    }
}
